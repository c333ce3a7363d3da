/*
 * Shows a paged, searchable list of cemeteries fetched from the server, opens one in a web page on
 * tap and lets the user toggle its collect state. findViewById builds the list and adapter,
 * registers with EventBus and loads the first page. setListener then wires refresh, load-more,
 * item click, collect and search to the same getData/dataInit pair. page and glorietteList are the
 * shared paging state: dataInit resets both before a fresh load, while getData appends each
 * non-empty page and advances page. Rows are also patched in place from type-2 EventBus events
 * until onDestroy unregisters.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.qf.qjqw.simp.databinding.ActivitySrPrivateBinding;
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
 * 私人馆列表页
 */
public class SRprivateActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, MfamousAdapter.OnCemeteryCollectListener {
    ActivitySrPrivateBinding viewDataBinding;
    /**
     * Rows shown by the adapter; code here mutates this list and then notifies the adapter so the
     * view matches.
     */
    private List<GlorietteModel.Gloriette> glorietteList;
    private MfamousAdapter mMfamousAdapter;
    /**
     * Next page to request; starts at 1, advances only after a non-empty page arrives and goes
     * back to 1 in dataInit.
     */
    private int page = 1;
    /**
     * Sent with every list request as the number of rows wanted per page.
     */
    private int pageSize = 20;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sr_private);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        // Without this registration onEventBus never receives events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewDataBinding.top.titleTextTitle.setText("私人馆");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        glorietteList = new ArrayList<>();
        mMfamousAdapter = new MfamousAdapter(this, glorietteList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(linearLayoutManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Puts a 1 dp gap below every row, converted to pixels for the screen density.
                outRect.bottom = LFormat.dp2px(SRprivateActivity.this, 1);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mMfamousAdapter);
        // First load runs with page 1 and whatever text the search box holds at that moment.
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
                // Search clears the list and resets to page 1 first, so results for the new text
                // never mix with earlier rows; getJSONObject reads the text from etSearch.
                dataInit();
                getData();
                break;
        }
    }

    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        // Builds the detail URL from user id, cemetery id, the current time in milliseconds and a
        // token hashed from userId, now and Config.MYKEY joined as one string; for example, user 5
        // at time 1000 hashes "51000" followed by the key.
        long userId = LUserUtil.getInstance().getUser(SRprivateActivity.this).getId();
        int cemetery_id = glorietteList.get(position).getId();
        long now = System.currentTimeMillis();
        Map<String, String> params = new HashMap();
        params.put("url", Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=" + userId + "&cemetery_id=" + cemetery_id + "&now=" + now + "&token=" + LFormat.string2MD5(userId + "" + now + Config.MYKEY));
        params.put("cemeteryId", "" + cemetery_id);
        // Starting for a result with Dict.REFRESH_CODE is what lets onActivityResult react when
        // the detail screen returns.
        startActivityForResult(Dict.REFRESH_CODE, WebInfoActivity.class, false, params);
    }

    @Override
    public void onCemeteryCollect(int index) {
        // Toggles the state: a stored "0" requests "1", and any other value requests "0".
        takeCollect(index, "" + glorietteList.get(index).getId(), glorietteList.get(index).getIsCollect().equals("0") ? "1" : "0");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        dataInit();
        getData();
    }

    /**
     * collectState is the state being requested, not the current one; takeCollect sends it as is.
     */
    public JSONObject takeCollectJSONObject(String cemeteryId, String collectState) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/cemetery/collectOrCancelCemetery");
        jsonObject.put("user_id", "" + LUserUtil.getInstance().getUser(this).getId());
        jsonObject.put("cemetery_id", cemeteryId);
        jsonObject.put("collectState", collectState);
        return jsonObject;
    }

    /**
     * The row keeps its old state until the server answers; index is the row position captured
     * when the toggle was tapped.
     */
    private void takeCollect(int index, String cemeteryId, String collectState) {
        try {
            getDataTask(takeCollectJSONObject(cemeteryId, collectState), new CallResultback() {
                @Override
                public void onFailure(String error) {
                    onBaseFailure();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel model = fromJosn(result, null, BaseModel.class);
                        // Only a result of 1 commits the new state to the row and rebinds that
                        // single item; any other result shows the server message and leaves the
                        // row unchanged.
                        if (model.result == 1) {
                            glorietteList.get(index).setIsCollect(collectState);
                            mMfamousAdapter.notifyItemChanged(index);
                        } else {
                            Toast.makeText(SRprivateActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/cemetery/cemeteryList");
        jsonObject.put("user_id", "" + LUserUtil.getInstance().getUser(this).getId());
        jsonObject.put("searchCont", viewDataBinding.etSearch.getText().toString().trim());
        jsonObject.put("cemetery_is_specia", "0");
        jsonObject.put("page", "" + page);
        jsonObject.put("pageSize", "" + pageSize);
        return jsonObject;
    }

    /**
     * Every outcome (failure callback, success callback, or an exception while building the
     * request) dismisses the dialog and ends both refresh and load-more, so the refresh layout
     * never stays in its loading state.
     */
    private void getData() {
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
                        GlorietteModel model = fromJosn(result, null, GlorietteModel.class);
                        if (model.result == 1) {
                            // A null or empty page leaves page unchanged, so the next load-more
                            // asks for the same page again.
                            if (model.getList() != null && model.getList().size() > 0) {
                                glorietteList.addAll(model.getList());
                                mMfamousAdapter.notifyDataSetChanged();
                                // For example, after the first page arrives page becomes 2, and
                                // the next load-more requests rows 21 to 40 at pageSize 20.
                                page++;
                            }
                        } else {
                            Toast.makeText(SRprivateActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
     * makes the next getData start from the first page.
     */
    private void dataInit() {
        page = 1;
        glorietteList.clear();
        mMfamousAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the detail screen started from an item click, and only when it returned
        // RESULT_OK.
        if (requestCode == Dict.REFRESH_CODE && resultCode == RESULT_OK) {
            String cemeteryId = data.getStringExtra("cemeteryId");
            // A missing or empty cemeteryId extra skips the refresh request.
            if (!TextUtils.isEmpty(cemeteryId)) {
                // Asks DataTask for fresh info on this cemetery for the current user.
                DataTask.getInstance().getCemeteryInfo("" + LUserUtil.getInstance().getUser(this).getId(), cemeteryId);
            }
        }
    }

    @Subscribe
    public void onEventBus(EventEntity eventEntity) {
        // Other event types are ignored; type 2 carries a CemeteryInfo whose id selects the row to
        // patch.
        if (eventEntity.getType() == 2) {
            CemeteryInfoModel.CemeteryInfo cemeteryInfo = (CemeteryInfoModel.CemeteryInfo) eventEntity.getData();
            // Only the first row with a matching id is updated, and nothing changes if no row
            // matches.
            for (int i = 0; i < glorietteList.size(); i++) {
                if (cemeteryInfo.getId() == glorietteList.get(i).getId()) {
                    GlorietteModel.Gloriette gloriette = glorietteList.get(i);
                    gloriette.setCemetery_name(cemeteryInfo.getCemetery_name());
                    // Stored as a string because onCemeteryCollect compares the row's value with
                    // "0".
                    gloriette.setIsCollect("" + cemeteryInfo.getIsCollect());
                    gloriette.setCemetery_death_img(cemeteryInfo.getCemetery_death_img());
                    gloriette.setDeceased_birthday(cemeteryInfo.getDeceased_birthday());
                    gloriette.setDeceased_die_time(cemeteryInfo.getDeceased_die_time());
                    glorietteList.set(i, gloriette);
                    // Rebinds just this one row instead of the whole list.
                    mMfamousAdapter.notifyItemRangeChanged(i, 1);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
