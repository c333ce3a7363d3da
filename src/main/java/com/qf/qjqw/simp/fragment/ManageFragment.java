/*
 * Shows the signed-in user's own cemeteries as a paged list with pull-to-refresh, and lets the
 * user open or delete each entry. loadData wires the RecyclerView and refresh listeners and
 * fetches the first page. Each successful fetch that returns rows appends them to the shared
 * cemeteryManageList and advances page; refresh resets both first. Tapping a row opens a signed
 * web page for result, and an OK result with a cemetery id starts a detail request. Type-2
 * EventBus events carrying updated details patch the matching row in place. The fragment registers
 * with EventBus in loadData and unregisters in onDestroyView, so those two calls must stay paired.
 */
package com.qf.qjqw.simp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.CemeteryManageAdapter;
import com.qf.qjqw.simp.base.BaseFragment;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.Dict;
import com.qf.qjqw.simp.databinding.FragmentManageBinding;
import com.qf.qjqw.simp.model.CemeteryInfoModel;
import com.qf.qjqw.simp.model.CemeteryManageModel;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.EventEntity;
import com.qf.qjqw.simp.network.DataTask;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.weight.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：管理
 */
public class ManageFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener, CemeteryManageAdapter.OnDelClickListener {

    FragmentManageBinding viewDataBinding;
    /**
     * Next page number to request. It starts at 1, is advanced only after a page returns at least
     * one row, and is reset to 1 by dataInit.
     */
    private int page = 1;
    /**
     * Rows requested per page, sent as the pageSize parameter.
     */
    private int pageSize = 20;
    private CemeteryManageAdapter mCemeteryManageAdapter;
    /**
     * Backing list shared by reference with the adapter, so every change to it here is followed by
     * an adapter notify call.
     */
    private List<CemeteryManageModel.CemeteryManage> cemeteryManageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field because loadData and the network callbacks reach the
        // refresh layout and the list through it.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage, container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void loadData() {
        // Registration must happen before a type-2 event is posted, or onEventBus will not receive
        // it; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        viewDataBinding.top.titleTextTitle.setText("墓园管理");
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        // The list is created before the adapter so that both hold the same instance.
        cemeteryManageList = new ArrayList<>();
        mCemeteryManageAdapter = new CemeteryManageAdapter(getActivity(), cemeteryManageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(linearLayoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on each notify.
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 1dp gap beneath every row, converted to pixels for the current screen
                // density.
                outRect.bottom = LFormat.dp2px(getActivity(), 1.0f);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mCemeteryManageAdapter);
        mCemeteryManageAdapter.setOnDelClickListener(this);
        mCemeteryManageAdapter.setOnItemClickListener(this);
        // Initial fetch of page 1; later pages come from onLoadMore.
        getMyCemetery(true);
    }

    /**
     * Builds the detail URL from user_id, cemetery_id, a millisecond timestamp and a token. The
     * token is the MD5 of userId, now and Config.MYKEY concatenated as strings; for userId 7 and
     * now 1000 the hashed input is "71000" followed by the key. The cemetery id is also passed on
     * its own as cemeteryId, and Dict.REFRESH_CODE lets onActivityResult recognise the return.
     */
    @Override
    public void OnItemClickListener(BaseRecyclerAdapter baseAdapter, int position) {
        //token:md5(user_id + now + Config.MYKEY)
        final long userId = LUserUtil.getInstance().getUser(getActivity()).getId();
        // position indexes cemeteryManageList directly, so it must match the adapter position in
        // that same list.
        int cemeteryId = cemeteryManageList.get(position).getId();
        long now = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + userId + "&cemetery_id="
                + cemeteryId + "&now=" + now + "&token=" + LFormat.string2MD5(userId + "" + now + Config.MYKEY));
        map.put("cemeteryId", cemeteryId + "");
        startActivityForResult(Dict.REFRESH_CODE, WebInfoActivity.class, map);
    }

    /**
     * Asks for confirmation first; only the positive button calls delCemetery, using the position
     * captured when the row was clicked.
     */
    @Override
    public void OnDelClick(int position) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定删除该墓园吗?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            delCemetery(position);
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.toShow();
    }

    /**
     * Requests the current page value, which already points past the last page that returned rows.
     * If the previous fetch returned nothing, page was not advanced, so the same page is requested
     * again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getMyCemetery(true);
    }

    /**
     * Resetting before fetching makes the reply fill an empty list from page 1 instead of
     * appending to the old rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        dataInit();
        getMyCemetery(true);
    }

    /**
     * 删除墓园参数JSONObject
     */
    public JSONObject delCemeteryJSONObject(String id) throws JSONException {
        // The cemetery id arrives as a string; user_id comes from the stored user and is also sent
        // as text.
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/cemetery/delCemetery");
        obj.put("user_id", LUserUtil.getInstance().getUser(getActivity()).getId() + "");
        obj.put("id", id);
        return obj;
    }

    /**
     * 描述：删除墓园
     */
    private void delCemetery(int position) {
        // The dialog is dismissed on failure, after success handling, and when building or sending
        // the request throws.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(delCemeteryJSONObject(cemeteryManageList.get(position).getId() + ""), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        // On result 1 the row is removed locally instead of reloading, so page is
                        // left unchanged; any other value shows the server's message.
                        if (baseModel.result == 1) {
                            cemeteryManageList.remove(position);
                            mCemeteryManageAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), baseModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    customProDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/cemetery/userCemeteryList");
        obj.put("user_id", LUserUtil.getInstance().getUser(getActivity()).getId() + "");
        obj.put("searchCont", "");
        // page and pageSize are sent as strings, alongside an empty searchCont.
        obj.put("page", page + "");
        obj.put("pageSize", pageSize + "");
        return obj;
    }

    /**
     * 获取我的墓园
     */
    private void getMyCemetery(boolean loading) {
        // The flag only controls the progress dialog; every caller in this class passes true.
        if (loading)
            customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    // Both finish calls run on every outcome, so neither the refresh header nor
                    // the load-more footer keeps spinning, whichever gesture started the request.
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        CemeteryManageModel cemeteryManageModel = fromJosn(result, null,
                                CemeteryManageModel.class);
                        if (cemeteryManageModel.result == 1) {
                            // A missing or empty list leaves page unchanged. With pageSize 20,
                            // after pages 1 and 2 each return 20 rows, page is 3 and the list
                            // holds 40 rows.
                            if (cemeteryManageModel.getList() != null && cemeteryManageModel.getList().size() > 0) {
                                cemeteryManageList.addAll(cemeteryManageModel.getList());
                                mCemeteryManageAdapter.notifyDataSetChanged();
                                page++;
                            }
                        } else {
                            Toast.makeText(getActivity(), cemeteryManageModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached even when parsing threw, since the catch above only logs.
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }
            });
        } catch (Exception e) {
            // Reached when building the request throws; it performs the same cleanup as the
            // callbacks.
            e.printStackTrace();
            customProDialog.dismiss();
            viewDataBinding.smartRefreshLayout.finishRefresh();
            viewDataBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Restores the first-page state used by onRefresh; notifying at once clears the visible rows
     * before the new response arrives.
     */
    private void dataInit() {
        page = 1;
        cemeteryManageList.clear();
        mCemeteryManageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail page opened from a row is handled, and only when it returns RESULT_OK.
        if (requestCode == Dict.REFRESH_CODE && resultCode == Activity.RESULT_OK) {
            //编辑成功后的墓园id
            String cemeteryId = data.getStringExtra("cemeteryId");
            // A missing or empty id skips the detail request, and the row keeps its old values.
            if (!TextUtils.isEmpty(cemeteryId)) {
                final long userId = LUserUtil.getInstance().getUser(getActivity()).getId();
                //用于获取最新的墓园详情
                DataTask.getInstance().getCemeteryInfo("" + userId, cemeteryId);
            }
        }
    }

    @Subscribe
    public void onEventBus(EventEntity entity) {
        // Events of other types are ignored. A type-2 payload is cast to CemeteryInfo, so a
        // payload of any other class would throw ClassCastException.
        if (entity.getType() == 2) {
            //墓园详情，回调修改后的信息刷新列表
            CemeteryInfoModel.CemeteryInfo cemeteryInfo =
                    (CemeteryInfoModel.CemeteryInfo) entity.getData();
            // Linear search by id; the first matching row gets its image, name, birthday, death
            // time and look fields copied from the event.
            for (int i = 0; i < cemeteryManageList.size(); i++) {
                if (cemeteryInfo.getId() == cemeteryManageList.get(i).getId()) {
                    CemeteryManageModel.CemeteryManage cemeteryManage = cemeteryManageList.get(i);
                    cemeteryManage.setCemetery_death_img(cemeteryInfo.getCemetery_death_img());
                    cemeteryManage.setCemetery_name(cemeteryInfo.getCemetery_name());
                    cemeteryManage.setDeceased_birthday(cemeteryInfo.getDeceased_birthday());
                    cemeteryManage.setDeceased_die_time(cemeteryInfo.getDeceased_die_time());
                    cemeteryManage.setCemetery_look(cemeteryInfo.getCemetery_look());
                    // Stores the same object back at its index; the setters above have already
                    // changed it in place.
                    cemeteryManageList.set(i, cemeteryManage);
                    // Redraws only that one row, and break stops after the first match.
                    mCemeteryManageAdapter.notifyItemRangeChanged(i, 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in loadData, so no events are delivered after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
