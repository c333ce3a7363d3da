/*
 * Shows a paged list of sacrifice records for one cemetery, whose id arrives as the "cemeteryId"
 * intent extra. findViewById reads the id, builds the list and adapter and loads page 1.
 * Pull-to-refresh resets through dataInit and then reloads, while load-more calls getSacred to
 * append the next page. page and sacredList hold the paging state that getJSONObject and getSacred
 * share.
 */
package com.qf.qjqw.simp.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.SacredListAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivitySacredListBinding;
import com.qf.qjqw.simp.model.SacredModel;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 祭祀列表
 */
public class SacredListActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    ActivitySacredListBinding viewDataBinding;
    private List<SacredModel.Sacred> sacredList;
    private SacredListAdapter mSacredListAdapter;
    /**
     * Cemetery whose records are listed; read once from the intent and sent with every request.
     */
    private String cemeteryId;
    /**
     * Next page to request; starts at 1, advances only after a non-empty page arrives and goes
     * back to 1 in dataInit.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sacred_list);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("祭祀列表");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        if (getIntent() != null) {
            cemeteryId = getIntent().getStringExtra("cemeteryId");
        }
        sacredList = new ArrayList();
        mSacredListAdapter = new SacredListAdapter(SacredListActivity.this, sacredList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(linearLayoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Puts a 1 dp gap below every row, converted to pixels for the screen density.
                outRect.bottom = LFormat.dp2px(SacredListActivity.this, 1);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mSacredListAdapter);
        // Loads page 1 as soon as the list is set up.
        getSacred();
    }

    @Override
    public void setListener() {
        // Refresh and load-more both lead to getSacred; refresh calls dataInit first so page 1
        // replaces the list instead of being appended to it.
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getSacred();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        dataInit();
        getSacred();
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/cemetery/cemeterySacrificeList");
        jsonObject.put("user_id", "" + LUserUtil.getInstance().getUser(SacredListActivity.this).getId());
        jsonObject.put("cemetery_id", cemeteryId);
        jsonObject.put("page", "" + page);
        jsonObject.put("pageSize", "" + pageSize);
        return jsonObject;
    }

    /**
     * Every outcome (failure callback, success callback, or an exception while building the
     * request) dismisses the dialog and ends both refresh and load-more, so the refresh layout
     * never stays in its loading state.
     */
    private void getSacred() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String error) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        SacredModel model = fromJosn(result, null, SacredModel.class);
                        if (model.result == 1) {
                            // A null or empty page leaves page unchanged, so the next load-more
                            // asks for the same page again.
                            if (model.getList() != null && model.getList().size() > 0) {
                                sacredList.addAll(model.getList());
                                mSacredListAdapter.notifyDataSetChanged();
                                // For example, after the first 20 records arrive page becomes 2.
                                page++;
                            }
                        } else {
                            Toast.makeText(SacredListActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
     * Clearing and notifying before the new fetch removes stale rows at once, and resetting page
     * makes the next request start from the first page.
     */
    private void dataInit() {
        page = 1;
        sacredList.clear();
        mSacredListAdapter.notifyDataSetChanged();
    }

}
