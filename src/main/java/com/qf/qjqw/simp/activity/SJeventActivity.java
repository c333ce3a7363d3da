/*
 * Shows a paged vertical list of event halls loaded from the server, with pull-to-refresh and
 * load-more. getData asks for page number page with 20 items, appends the results to the list
 * shown by the adapter, and moves page forward only when a non-empty list comes back. Refresh
 * first resets page to 1 and clears the list. Tapping an item opens WebInfoActivity on a detail
 * URL that carries the user id, the current time and an MD5 token built from both.
 */
package com.qf.qjqw.simp.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.adapter.SJeventAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivitySjEventBinding;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.GlorietteModel;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要功能  事件馆
 */
public class SJeventActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    ActivitySjEventBinding viewDataBinding;

    /**
     * The 1-based page the next getData call asks for; it moves forward only after a non-empty
     * page has been appended.
     */
    private int page = 1;
    private int pageSize = 20;

    private SJeventAdapter mSJeventAdapter;
    /**
     * The list handed to the adapter; getData appends to it and dataInit clears it, each time
     * followed by notifyDataSetChanged.
     */
    private List<GlorietteModel.Gloriette> glorietteList;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sj_event);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("事件馆");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);

        glorietteList = new ArrayList<>();
        mSJeventAdapter = new SJeventAdapter(this, glorietteList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(layoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 7 dp gap below every item, converted to pixels with LFormat.dp2px.
                outRect.bottom = LFormat.dp2px(SJeventActivity.this, 7);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mSJeventAdapter);

        // The first page is loaded as soon as the list is set up.
        getData();

    }

    @Override
    public void setListener() {
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        mSJeventAdapter.setOnItemClickListener(this);
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        //跳转H5详情
        long userId = LUserUtil.getInstance().getUser(this).getId();
        // position indexes glorietteList, the same list the adapter shows.
        int cemeteryId = glorietteList.get(position).getId();
        long now = System.currentTimeMillis();
        // The token is the MD5 of userId, now and Config.MYKEY joined as text; for userId 12 and
        // now 345 the input is "12345" followed by the key. The URL sends the same now value,
        // alongside the token.
        String token = LFormat.string2MD5("" + userId + now + Config.MYKEY);
        Map<String, Object> map = new HashMap<>();
        map.put("url",Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + userId + "&cemetery_id=" + cemeteryId + "&now=" + now + "&token=" + token);
        map.put("cemeteryId", cemeteryId + "");
        jumpActivity(WebInfoActivity.class, false, map);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page already points past the last page loaded, so this asks for the next one.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // dataInit must run first so that the request asks for page 1 and the results replace the
        // list rather than being added to it.
        dataInit();
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back://返回
                finishActivity();
                break;
        }
    }

    /**
     * 获取事件馆列表的请求参数
     */
    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/cemetery/cemeteryList");
        jsonObject.put("user_id", LUserUtil.getInstance().getUser(this).getId() + "");
        jsonObject.put("searchCont", "");
        jsonObject.put("cemetery_is_specia", "2");
        // page and pageSize are sent as strings.
        jsonObject.put("page", "" + page);
        jsonObject.put("pageSize", "" + pageSize);
        return jsonObject;
    }

    private void getData() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String strMsg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    // Both indicators are finished on every outcome, so whichever one, refresh or
                    // load-more, started the call stops spinning.
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        GlorietteModel glorietteModel = fromJosn(result, null, GlorietteModel.class);
                        if (glorietteModel.result == 1) {
                            // A null or empty list leaves page unchanged, so the next load-more
                            // asks for the same page again.
                            if (glorietteModel.getList()!=null && glorietteModel.getList().size()>0){
                                glorietteList.addAll(glorietteModel.getList());
                                mSJeventAdapter.notifyDataSetChanged();
                                page++;
                            }
                        } else {
                            Toast.makeText(SJeventActivity.this, glorietteModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBaseFailure();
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
     * 数据初始化
     */
    private void dataInit() {
        // Clears the list and tells the adapter at once, so the old items are gone while the first
        // page is loading.
        page = 1;
        glorietteList.clear();
        mSJeventAdapter.notifyDataSetChanged();
    }

}
