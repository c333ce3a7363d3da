/*
 * Shows a paged income and expense list that supports pull-to-refresh and load-more. getIncome
 * requests the current page with a page size of 20 and appends the results. It advances page only
 * when a non-empty page arrives. A refresh first resets page to 1 and clears the list. Every
 * response path ends both the refresh and the load-more spinners.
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
import com.qf.qjqw.simp.adapter.IncomeDetailAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityIncomeDetailBinding;
import com.qf.qjqw.simp.model.IncomeDetailModel;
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

public class IncomDetailActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    ActivityIncomeDetailBinding viewDataBinding;

    /**
     * A 1-based number for the next page to request; it starts at 1 and is reset there by
     * dataInit.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Shared with the adapter, so it is only changed in place by addAll and clear, never replaced.
     */
    private List<IncomeDetailModel.IncomeDetail> incomeDetailList;
    private IncomeDetailAdapter mIncomeDetailAdapter;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_income_detail);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("收支明细");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);

        incomeDetailList = new ArrayList<>();

        mIncomeDetailAdapter = new IncomeDetailAdapter(this, incomeDetailList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(IncomDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(linearLayoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);

        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A 1dp bottom offset under each row acts as a divider.
                outRect.bottom = LFormat.dp2px(IncomDetailActivity.this, 1);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mIncomeDetailAdapter);

        // Loads the first page when the screen opens.
        getIncome();
    }

    @Override
    public void setListener() {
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
        // page already points past the last loaded page, so this fetches the next one.
        getIncome();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset must come first so the request carries page 1 and replaces the list instead of
        // adding to it.
        dataInit();
        getIncome();
    }

    //收支明细JSONObject
    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/user/orderList");
        jsonObject.put("user_id", LUserUtil.getInstance().getUser(IncomDetailActivity.this).getId() + "");
        // page and pageSize are sent as strings.
        jsonObject.put("page", page + "");
        jsonObject.put("pageSize", pageSize + "");
        return jsonObject;
    }

    private void getIncome() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String message) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        IncomeDetailModel model = fromJosn(result, null, IncomeDetailModel.class);
                        if (model.result == 1) {
                            // An empty or missing list leaves page unchanged: after pages 1 and 2,
                            // page is 3, and an empty page 3 keeps it at 3 for the next load-more.
                            if (model.getList() != null && model.getList().size() > 0) {
                                incomeDetailList.addAll(model.getList());

                                mIncomeDetailAdapter.notifyDataSetChanged();

                                page++;
                            }
                        } else {
                            Toast.makeText(IncomDetailActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    customProDialog.dismiss();
                    // Both spinners are finished whichever gesture started the request, since one
                    // method serves both.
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

    private void dataInit() {
        page = 1;
        // Clears before notifying so the adapter drops old rows while the first page loads.
        incomeDetailList.clear();
        mIncomeDetailAdapter.notifyDataSetChanged();
    }
}
