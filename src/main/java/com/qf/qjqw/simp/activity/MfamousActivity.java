/*
 * Shows a searchable, paged list of featured cemetery entries loaded from the server action
 * cemeteryList with cemetery_is_specia set to 1. findViewById builds the list and loads page 1.
 * Refresh and search reset the page and list through dataInit before calling getData, while
 * load-more calls getData with the current page. Tapping a row opens WebInfoActivity for a result;
 * a collect tap toggles the row's collect state on the server. Rows are also patched in place when
 * a type-2 EventBus event carries matching cemetery info, so glorietteList is the one list that
 * load, toggle and event handling all write into.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.MfamousAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.Dict;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityMFamousBinding;
import com.qf.qjqw.simp.model.CemeteryInfoModel;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.EventEntity;
import com.qf.qjqw.simp.model.GlorietteModel;
import com.qf.qjqw.simp.network.DataTask;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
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
 * 名人馆
 */
public class MfamousActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, MfamousAdapter.OnCemeteryCollectListener {

    ActivityMFamousBinding viewDataBinding;
    private MfamousAdapter mMfamousAdapter;
    private List<GlorietteModel.Gloriette> glorietteList;

    /**
     * Next page to request: starts at 1, is reset to 1 by dataInit, and grows only after a
     * successful non-empty response, so an empty page leaves it unchanged and the next load-more
     * asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_m_famous);
        // Registers this screen in the application's activity list.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {

        // Registration happens before any data arrives so onEventBus can patch rows; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);

        viewDataBinding.top.titleTextTitle.setText("名人馆");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);

        glorietteList = new ArrayList<>();
        // The adapter is built over glorietteList, so later adds, clears and sets are followed by
        // notify calls rather than by a new adapter.
        mMfamousAdapter = new MfamousAdapter(this, glorietteList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(layoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 1dp gap below every row.
                outRect.bottom = LFormat.dp2px(MfamousActivity.this, 1);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mMfamousAdapter);

        // Initial load fetches page 1 with whatever text the search box holds.
        getData();

    }

    @Override
    public void setListener() {

        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        mMfamousAdapter.setOnItemClickListener(this);
        mMfamousAdapter.setOnCemeteryCollectListener(this);

        viewDataBinding.layoutSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.layout_search:
                // Search resets page and list first so results replace the old rows instead of
                // being appended; the query itself is read from etSearch in getJSONObject.
                dataInit();
                getData();
                break;
        }
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        long user_id = LUserUtil.getInstance().getUser(this).getId();
        int cemetery_id = glorietteList.get(position).getId();
        long now = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        // The token is the MD5 of user id, timestamp and key joined as strings; for user 7 at
        // now=123 the hashed input is "7123" followed by Config.MYKEY, and the same now is sent in
        // the URL.
        map.put("url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + user_id + "&cemetery_id=" + cemetery_id + "&now=" + now + "&token=" + LFormat.string2MD5(user_id + "" + now + "" + Config.MYKEY));
        map.put("cemeteryId", cemetery_id + "");
        // REFRESH_CODE ties the return to onActivityResult, which then asks for fresh info on the
        // returned cemeteryId.
        startActivityForResult(Dict.REFRESH_CODE, WebInfoActivity.class, false, map);
    }

    @Override
    public void onCemeteryCollect(final int position) {
        final String cemeteryId = glorietteList.get(position).getId() + "";
        // Flips the flag: "0" becomes "1" and any other value becomes "0".
        String isCollect = glorietteList.get(position).getIsCollect().equals("0") ? "1" : "0";
        takeCollect(position, cemeteryId, isCollect);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current page, appending to what is already shown.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        dataInit();
        getData();
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", "app/api/cemetery/cemeteryList");
        json.put("user_id", LUserUtil.getInstance().getUser(this).getId() + "");
        // The search text is trimmed before it is sent.
        json.put("searchCont", viewDataBinding.etSearch.getText().toString().trim());
        json.put("cemetery_is_specia", "1");
        json.put("page", page + "");
        json.put("pageSize", pageSize + "");
        return json;
    }

    public JSONObject takeCollectJSONObject(String cemeteryId, String collectState) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", "app/api/cemetery/collectOrCancelCemetery");
        json.put("user_id", LUserUtil.getInstance().getUser(this).getId() + "");
        json.put("cemetery_id", cemeteryId);
        json.put("collectState", collectState);
        return json;
    }

    /**
     * @param position
     * @param cemeteryId
     * @param collectState ：0 未收藏；1 已收藏
     */
    private void takeCollect(final int position, String cemeteryId, final String collectState) {
        try {
            // The local row is only changed in onSuccess when the server reports result 1; a
            // failure or a rejected result leaves the shown state as it was.
            getDataTask(takeCollectJSONObject(cemeteryId, collectState), new CallResultback() {
                @Override
                public void onFailure(String failure) {
                    onBaseFailure();

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel model = fromJosn(result, null, BaseModel.class);
                        if (model.result == 1) {
                            // The position captured at tap time is reused here to write the new
                            // state and redraw just that row.
                            glorietteList.get(position).setIsCollect(collectState);
                            mMfamousAdapter.notifyItemChanged(position);
                        } else {
                            Toast.makeText(MfamousActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {

        // Every path below, whether failure, success or an exception while building the request,
        // dismisses this dialog and ends both refresh and load-more so the pull spinner stops.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String failure) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        GlorietteModel model = fromJosn(result, null, GlorietteModel.class);
                        if (model.result == 1) {
                            if (null != model.getList() && model.getList().size() > 0) {
                                // Appends; on refresh or search the list was already emptied by
                                // dataInit, so the page replaces the old rows.
                                glorietteList.addAll(model.getList());
                                mMfamousAdapter.notifyDataSetChanged();
                                page++;
                            }
                        } else {
                            Toast.makeText(MfamousActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
     * 重新初始化
     */
    private void dataInit() {
        // Resetting page and clearing the list together keeps the next getData request consistent
        // with an empty screen.
        page = 1;
        glorietteList.clear();
        // Notifies right away so cleared rows vanish before the new page arrives.
        mMfamousAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen triggers a refresh of that entry.
        if (requestCode == Dict.REFRESH_CODE && resultCode == RESULT_OK) {
            String cemeteryId = data.getStringExtra("cemeteryId");
            // An empty or null id skips the request; this method does not touch the list, which is
            // updated later in onEventBus.
            if (!TextUtils.isEmpty(cemeteryId))
                DataTask.getInstance().getCemeteryInfo(LUserUtil.getInstance().getUser(this).getId() + "", cemeteryId);
        }
    }

    @Subscribe
    public void onEventBus(EventEntity eventEntity) {
        // Type 2 is the case handled here, and its payload is cast to CemeteryInfo.
        if (eventEntity.getType() == 2) {
            CemeteryInfoModel.CemeteryInfo cemeteryInfo = (CemeteryInfoModel.CemeteryInfo) eventEntity.getData();
            // Linear search by id that stops at the first match; no match leaves the list
            // unchanged.
            for (int i = 0; i < glorietteList.size(); i++) {
                if (cemeteryInfo.getId() == glorietteList.get(i).getId()) {
                    GlorietteModel.Gloriette gloriette = glorietteList.get(i);
                    gloriette.setCemetery_name(cemeteryInfo.getCemetery_name());
                    // The collect flag is turned into a string because rows store it as text
                    // compared against "0".
                    gloriette.setIsCollect(cemeteryInfo.getIsCollect() + "");
                    gloriette.setCemetery_death_img(cemeteryInfo.getCemetery_death_img());
                    gloriette.setDeceased_birthday(cemeteryInfo.getDeceased_birthday());
                    gloriette.setDeceased_die_time(cemeteryInfo.getDeceased_die_time());
                    glorietteList.set(i, gloriette);
                    // Redraws only the single changed row.
                    mMfamousAdapter.notifyItemRangeChanged(i, 1);
                    break;
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in findViewById.
        EventBus.getDefault().unregister(this);
    }
}
