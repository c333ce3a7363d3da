/*
 * Shows the current user's collected cemeteries in a paged, pull-to-refresh list and lets each row
 * switch its collect state. getCollect sends the query built by getJSONObject from the shared page
 * counter, appends what comes back to glorietteList, and advances page only when items arrive;
 * onRefresh first resets page and list through dataInit. Tapping a row opens WebInfoActivity with
 * a signed URL. On its return, DataTask.getCemeteryInfo is called for that cemetery. Separately,
 * an EventBus event of type 2 carrying a cemetery patches the matching row in place. The activity
 * registers with EventBus in findViewById and unregisters in onDestroy.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.qf.qjqw.simp.databinding.ActivityMyCollectBinding;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, MfamousAdapter.OnCemeteryCollectListener {
    /**
     * Assigned in setContentView; every view access below goes through it, so setContentView must
     * run before findViewById.
     */
    ActivityMyCollectBinding viewDataBinding;
    /**
     * Created in findViewById and handed to the adapter as the same instance, so it must only be
     * cleared, appended or edited in place, each time followed by an adapter notify call.
     */
    private List<GlorietteModel.Gloriette> glorietteList;
    private MfamousAdapter mMfamousAdapter;
    /**
     * 1-based number of the next page to request; it grows only after a non-empty page arrives,
     * and dataInit puts it back to 1.
     */
    private int page = 1;
    /**
     * Sent unchanged with every list request.
     */
    private int pageSize = 20;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_collect);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        // Pairs with the unregister in onDestroy; without it onEventBus never receives the type 2
        // updates.
        EventBus.getDefault().register(this);
        viewDataBinding.top.titleTextTitle.setText("我的收藏");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        //初始化列表信息
        glorietteList = new ArrayList<>();
        mMfamousAdapter = new MfamousAdapter(this, glorietteList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(manager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 1 dp gap under every row, converted to pixels, which acts as a separator
                // line.
                outRect.bottom = LFormat.dp2px(MyCollectActivity.this, 1);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mMfamousAdapter);
        // Loads the first page as soon as the list is set up.
        getCollect();
    }

    @Override
    public void setListener() {
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
        mMfamousAdapter.setOnItemClickListener(this);
        mMfamousAdapter.setOnCemeteryCollectListener(this);

    }

    @Override
    public void onClick(View view) {
        // The title bar back arrow ends the screen exactly as the hardware back key does in
        // onKeyDown, with RESULT_OK.
        if (view.getId() == R.id.layout_back) {
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    /**
     * 列表子项被点击事件回调
     *
     * @param adapter
     * @param position
     */
    @Override
    public void OnItemClickListener(BaseRecyclerAdapter adapter, int position) {
        // Example: user 7, cemetery 42 and time 1234 give token = MD5 of "71234" followed by
        // Config.MYKEY, and the URL carries user_id=7, cemetery_id=42 and now=1234.
        long user_id = LUserUtil.getInstance().getUser(MyCollectActivity.this).getId();
        int cemeteryId = glorietteList.get(position).getId();
        long time = System.currentTimeMillis();
        // The parts are joined with no separators before hashing, and the same time value goes
        // into both the hash and the now parameter.
        String token = LFormat.string2MD5("" + user_id + time + Config.MYKEY);
        String url = Config.URL_SERVER + "/web/cemetery/cemeteryInfo?" + "user_id=" + user_id + "&cemetery_id=" + cemeteryId + "&now=" + time + "&token=" + token;
        HashMap<String, String> urlMap = new HashMap<>();
        urlMap.put("url", url);
        urlMap.put("cemeteryId", "" + cemeteryId);
        // Uses Dict.REFRESH_CODE, the code onActivityResult checks; cemeteryId goes along with the
        // URL.
        startActivityForResult(Dict.REFRESH_CODE, WebInfoActivity.class, false, urlMap);
    }

    /**
     * 墓园收藏
     *
     * @param pos
     */
    @Override
    public void onCemeteryCollect(int pos) {
        // Sends the opposite state. A stored "0" sends "1", and any other value sends "0".
        takeCollect(pos, "" + glorietteList.get(pos).getId(), glorietteList.get(pos).getIsCollect().equals("0") ? "1" : "0");
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests whatever page number is currently held and appends it to the rows already
        // shown.
        getCollect();
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // dataInit must come first so the request asks for page 1 and the results land in an empty
        // list instead of after the old rows.
        dataInit();
        getCollect();
    }

    /**
     * collectState is the state wanted after the call, not the current one.
     */
    public JSONObject takeCollectJSONObject(String cemeteryId, String collectState) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/cemetery/collectOrCancelCemetery");
        obj.put("user_id", "" + LUserUtil.getInstance().getUser(MyCollectActivity.this).getId());
        obj.put("cemetery_id", cemeteryId);
        obj.put("collectState", collectState);
        return obj;
    }

    /**
     * 收藏，取消收藏接口
     */
    private void takeCollect(int position, String cemeteryId, String collectState) {
        try {
            getDataTask(takeCollectJSONObject(cemeteryId, collectState), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        // Only on result 1 is the local row switched to the state that was sent,
                        // and only that position is redrawn. Otherwise the server message is shown
                        // and the row keeps its old state.
                        if (baseModel.result == 1) {
                            glorietteList.get(position).setIsCollect(collectState);
                            mMfamousAdapter.notifyItemChanged(position);
                        } else {
                            Toast.makeText(MyCollectActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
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
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/cemetery/userCollectCemeteryList");
        obj.put("user_id", "" + LUserUtil.getInstance().getUser(MyCollectActivity.this).getId());
        obj.put("searchCont", "");
        obj.put("page", "" + page);
        obj.put("pageSize", "" + pageSize);
        return obj;
    }

    /**
     * 查询收藏列表接口
     */
    private void getCollect() {
        // This one method serves the first load, refresh and load-more. So every exit path
        // (failure, success, or an exception while building the request) dismisses the dialog and
        // ends both the refresh and the load-more indicators.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        GlorietteModel glorietteModel = fromJosn(result, null, GlorietteModel.class);
                        if (glorietteModel.result == 1) {
                            // An empty or absent list leaves page unchanged, so the next load-more
                            // asks for the same page again.
                            if (glorietteModel.getList() != null && glorietteModel.getList().size() > 0) {
                                // Appends rather than replaces; refresh relies on dataInit having
                                // cleared the list.
                                glorietteList.addAll(glorietteModel.getList());
                                mMfamousAdapter.notifyDataSetChanged();
                                // Example: after the first non-empty response page goes from 1 to
                                // 2, so the next load-more asks for page 2.
                                page++;
                            }
                        } else {
                            Toast.makeText(MyCollectActivity.this, glorietteModel.msg, Toast.LENGTH_SHORT).show();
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
     * The notify call makes the emptied list show at once while the refresh request is still
     * running.
     */
    private void dataInit() {
        page = 1;
        glorietteList.clear();
        mMfamousAdapter.notifyDataSetChanged();
    }

    /**
     * 返回键的监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed by returning true after setting RESULT_OK; every other key goes to
            // the superclass.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finishActivity();
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a return from the row screen started with REFRESH_CODE that ended with
        // RESULT_OK and carries a non-empty cemeteryId extra.
        if (requestCode == Dict.REFRESH_CODE && resultCode == RESULT_OK) {
            String cemeteryId = data.getStringExtra("cemeteryId");
            if (!TextUtils.isEmpty(cemeteryId)) {
                long user_id = LUserUtil.getInstance().getUser(MyCollectActivity.this).getId();
                DataTask.getInstance().getCemeteryInfo("" + user_id, cemeteryId);
            }
        }
    }

    @Subscribe
    public void onEventBus(EventEntity eventEntity) {
        // Only type 2 is handled; its payload is cast to CemeteryInfo, and other types are
        // ignored.
        switch (eventEntity.getType()) {
            case 2:
                CemeteryInfoModel.CemeteryInfo info = (CemeteryInfoModel.CemeteryInfo) eventEntity.getData();
                for (int i = 0; i < glorietteList.size(); i++) {
                    // Rows are matched by id; only the first match is updated and then the loop
                    // stops.
                    if (info.getId() == glorietteList.get(i).getId()) {
                        GlorietteModel.Gloriette gloriette = glorietteList.get(i);
                        gloriette.setCemetery_name(info.getCemetery_name());
                        // Concatenating with "" turns the numeric state into a string, e.g. 1
                        // becomes "1", the same form onCemeteryCollect compares against "0".
                        gloriette.setIsCollect("" + info.getIsCollect());
                        gloriette.setCemetery_death_img(info.getCemetery_death_img());
                        gloriette.setDeceased_birthday(info.getDeceased_birthday());
                        gloriette.setDeceased_die_time(info.getDeceased_die_time());
                        // The row was already edited in place, so this writes the same object
                        // back.
                        glorietteList.set(i, gloriette);
                        // Redraws only the one changed row.
                        mMfamousAdapter.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
