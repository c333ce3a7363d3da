/*
 * Shows the current user's cemeteries as a paged list with pull-to-refresh and load-more, and lets
 * the user open one in a web screen, delete one after confirming, or start creating a new one.
 * loadData registers with EventBus, builds the adapter over a list that every handler shares, and
 * fetches the first page. getMyCemetery appends each non-empty page and advances the page counter,
 * while dataInit resets the counter and empties the list before a full reload. A result from the
 * create screen triggers a reset and reload, and a result from the web screen triggers a fetch of
 * that cemetery's info. EventBus events of type 2 patch the matching row in place, and the
 * EventBus registration made in loadData is undone in onDestroyView.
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
import com.qf.qjqw.simp.activity.CreateCemeteryActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.CemeteryManageAdapter;
import com.qf.qjqw.simp.base.BaseFragment;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.Dict;
import com.qf.qjqw.simp.databinding.FragmentCreateManageBinding;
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

public class CreateManageFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, CemeteryManageAdapter.OnDelClickListener, View.OnClickListener {
    FragmentCreateManageBinding viewDataBinding;
    private CemeteryManageAdapter mCemeteryManageAdapter;
    /**
     * Rows shown by the adapter; it is handed to the adapter once in loadData and after that is
     * only changed in place (addAll, remove, clear, set), each change followed by a notify call.
     */
    private List<CemeteryManageModel.CemeteryManage> cemeteryManageList;

    /**
     * Next page to request; starts at 1, rises only after a non-empty page arrives and is set back
     * to 1 by dataInit, so after two loaded pages it is 3.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_manage, container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void loadData() {
        // Paired with the unregister call in onDestroyView; onEventBus receives events only
        // between the two calls.
        EventBus.getDefault().register(this);
        viewDataBinding.top.titleTextTitle.setText("创建管理");
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setText("创建");
        viewDataBinding.top.tvRight.setOnClickListener(this);
        //刷新
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        //加载更多
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);

        cemeteryManageList = new ArrayList<>();
        mCemeteryManageAdapter = new CemeteryManageAdapter(getActivity(), cemeteryManageList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(manager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap, converted to pixels, under every row so that rows appear
                // divided.
                outRect.bottom = LFormat.dp2px(getActivity(), 1.0F);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mCemeteryManageAdapter);
        mCemeteryManageAdapter.setOnDelClickListener(this);
        mCemeteryManageAdapter.setOnItemClickListener(this);

        // page is still 1 here, so this loads the first page into the empty list.
        getMyCemetery();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            // This request code is checked in onActivityResult, which rebuilds the list after a
            // cemetery is created.
            startActivityForResult(Dict.REFRESH_CREATE_MANAGE_LIST, CreateCemeteryActivity.class);
        }
    }


    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        // The query carries a token that is the MD5 of the user id, the timestamp and Config.MYKEY
        // joined as one string; the same now value is written into the query, so with user 7 and
        // now 1000 the hash input begins with "71000".
        long userId = LUserUtil.getInstance().getUser(getActivity()).getId();
        int myCemeteryId = cemeteryManageList.get(position).getId();
        long now = System.currentTimeMillis();
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + userId + "&cemetery_id=" + myCemeteryId + "&now=" + now + "&token=" + LFormat.string2MD5("" + userId + now + Config.MYKEY));
        // The id also goes into the extras map on its own, apart from the URL.
        mapValue.put("cemeteryId", "" + myCemeteryId);
        // This request code is checked in onActivityResult to fetch this cemetery's info again.
        startActivityForResult(Dict.REFRESH_CODE, WebInfoActivity.class, mapValue);
    }

    @Override
    public void OnDelClick(int position) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定删除该墓园吗?");
        // The delete request runs only on confirm, for the position captured when the delete
        // button was tapped.
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();

            delCemetery(position);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.toShow();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is not reset here, so the next page's rows are appended after the ones already
        // shown.
        getMyCemetery();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the fetch makes page 1 replace the list instead of being appended to
        // it.
        dataInit();
        getMyCemetery();
    }

    /**
     * Builds the delete request body for one cemetery id, tagged with the current user's id.
     */
    public JSONObject delCemeteryJSONObject(String id) throws JSONException {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("action", "app/api/cemetery/delCemetery");
        jsonobject.put("user_id", "" + LUserUtil.getInstance().getUser(getActivity()).getId());
        jsonobject.put("id", id);
        return jsonobject;
    }

    private void delCemetery(final int position) {
        // The dialog is dismissed on every path: on failure, after a success response (even if
        // parsing throws) and when building the request throws.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(delCemeteryJSONObject("" + cemeteryManageList.get(position).getId()), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel resultModel = fromJosn(result, null, BaseModel.class);
                        // The row is removed locally only when the server reports result 1,
                        // without reloading the list; any other result shows the server's message.
                        if (resultModel.result == 1) {
                            cemeteryManageList.remove(position);
                            mCemeteryManageAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), resultModel.msg, Toast.LENGTH_SHORT).show();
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
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("action", "app/api/cemetery/userCemeteryList");
        jsonobject.put("user_id", "" + LUserUtil.getInstance().getUser(getActivity()).getId());
        jsonobject.put("searchCont", "");
        jsonobject.put("page", "" + page);
        jsonobject.put("pageSize", "" + pageSize);
        return jsonobject;
    }

    private void getMyCemetery() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();

                    // Both finish calls are made because the same fetch serves the initial load,
                    // refresh and load-more.
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        CemeteryManageModel resultModel = fromJosn(result, null, CemeteryManageModel.class);
                        if (resultModel.result == 1) {

                            // A null or empty list leaves page unchanged, so the next load-more
                            // asks for the same page again.
                            if (resultModel.getList() != null && resultModel.getList().size() > 0) {
                                cemeteryManageList.addAll(resultModel.getList());
                                mCemeteryManageAdapter.notifyDataSetChanged();
                                // Example: after 20 rows arrive for page 2, page becomes 3 for the
                                // next load-more.
                                page++;
                            }

                        } else {
                            Toast.makeText(getActivity(), resultModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
            viewDataBinding.smartRefreshLayout.finishRefresh();
            viewDataBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Clears the rows and notifies the adapter at once, so the screen is empty until the reload
     * answers.
     */
    private void dataInit() {
        page = 1;
        cemeteryManageList.clear();
        mCemeteryManageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Dict.REFRESH_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // An empty or missing id skips the info fetch.
                String cemeteryId = data.getStringExtra("cemeteryId");
                if (!TextUtils.isEmpty(cemeteryId))
                    DataTask.getInstance().getCemeteryInfo("" + LUserUtil.getInstance().getUser(getActivity()).getId(), cemeteryId);
            }
        } else if (requestCode == Dict.REFRESH_CREATE_MANAGE_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("收到了123123123123213213");
                // After a cemetery is created the whole list is reloaded from page 1 so that the
                // new entry is included.
                dataInit();
                getMyCemetery();
            }
        }
    }


    @Subscribe
    public void onEventBus(EventEntity eventEntity) {
        // Only type 2 events are handled, and their payload is cast to CemeteryInfo.
        if (eventEntity.getType() == 2) {
            CemeteryInfoModel.CemeteryInfo cemeteryInfo = (CemeteryInfoModel.CemeteryInfo) eventEntity.getData();
            for (int i = 0; i < cemeteryManageList.size(); i++) {
                // Matches by id and updates just the first matching row, then stops the loop.
                if (cemeteryInfo.getId() == cemeteryManageList.get(i).getId()) {
                    CemeteryManageModel.CemeteryManage cemeteryManage = cemeteryManageList.get(i);
                    cemeteryManage.setCemetery_death_img(cemeteryInfo.getCemetery_death_img());
                    cemeteryManage.setCemetery_name(cemeteryInfo.getCemetery_name());
                    cemeteryManage.setDeceased_birthday(cemeteryInfo.getDeceased_birthday());
                    cemeteryManage.setDeceased_die_time(cemeteryInfo.getDeceased_die_time());
                    cemeteryManage.setCemetery_look(cemeteryInfo.getCemetery_look());
                    cemeteryManageList.set(i, cemeteryManage);
                    // Refreshes only the changed row, not the whole list.
                    mCemeteryManageAdapter.notifyItemRangeChanged(i, 1);
                    break;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
