/*
 * Lists the current user's system messages one page at a time, with pull-to-refresh and load-more.
 * On creation it sends the first page request and, separately, a request that marks the user's
 * messages as read. getJSONObject reads the page and pageSize fields. A successful, non-empty
 * response is appended to systemMsgList, the list the adapter shares, and moves page forward. A
 * refresh calls dataInit to reset both before fetching. Both the back button and the back key set
 * RESULT_OK before finishing.
 */
package com.qf.qjqw.simp.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.adapter.SystemMsgAdapter;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivitySystemMsgBinding;
import com.qf.qjqw.simp.model.SystemMsgModel;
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

public class SystemMsgActivity extends BaseFragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    ActivitySystemMsgBinding viewDataBinding;

    /**
     * This is the 1-based page for the next request, and it advances only after a page arrives
     * with items.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * The adapter receives this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<SystemMsgModel.SystemMsg> systemMsgList;
    private SystemMsgAdapter mSystemMsgAdapter;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_system_msg);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("系统消息");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);

        systemMsgList = new ArrayList<>();
        mSystemMsgAdapter = new SystemMsgAdapter(this, systemMsgList);
        LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        viewDataBinding.recyclerview.setLayoutManager(llManager);
        viewDataBinding.recyclerview.setNestedScrollingEnabled(false);
        viewDataBinding.recyclerview.setHasFixedSize(true);
        viewDataBinding.recyclerview.setFocusable(false);
        viewDataBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets a 1 dp bottom offset, which leaves a thin gap between items.
                outRect.bottom = LFormat.dp2px(SystemMsgActivity.this, 1);
            }
        });
        viewDataBinding.recyclerview.setAdapter(mSystemMsgAdapter);

        // The two requests are sent back to back and do not depend on each other; readMsg's
        // response is only printed.
        getMsg();
        readMsg();
    }

    @Override
    public void setListener() {
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                setResult(Activity.RESULT_OK);
                finishActivity();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more reuses the current page value; if the last response was empty, the same page
        // is requested again.
        getMsg();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // dataInit must run before getMsg, so the request carries page 1 and the fresh results
        // replace the old ones instead of appending to them.
        dataInit();
        getMsg();
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", "app/api/user/msgList");
        // Every value is sent as a string through "" + concatenation, including the numeric user
        // id, page and pageSize.
        json.put("user_id", "" + LUserUtil.getInstance().getUser(this).getId());
        json.put("page", "" + page);
        json.put("pageSize", "" + pageSize);

        return json;
    }

    private void getMsg() {

        customProDialog.showProDialog("正在加载");

        try {
            getDataTask(getJSONObject(), new CallResultback() {

                @Override
                public void onFailure(String result) {
                    SystemMsgActivity.this.onBaseFailure();
                    customProDialog.dismiss();
                    // Both finishRefresh and finishLoadMore are called on every outcome, so
                    // whichever gesture started the load has its indicator stopped.
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        SystemMsgModel systemMsgModel = fromJosn(result, null, SystemMsgModel.class);
                        // Only result == 1 counts as success; any other value shows the server's
                        // msg text in a toast and leaves the list and page unchanged.
                        if (systemMsgModel.result == 1) {
                            // A null or empty list adds nothing and leaves page as it is; for
                            // example, page 3 returning no items keeps page at 3.
                            if (systemMsgModel.getList() != null && systemMsgModel.getList().size() > 0) {
                                systemMsgList.addAll(systemMsgModel.getList());
                                mSystemMsgAdapter.notifyDataSetChanged();

                                // Example: with pageSize 10, the first successful load appends up
                                // to 10 items and moves page from 1 to 2.
                                page++;
                            }
                        } else {
                            Toast.makeText(SystemMsgActivity.this, systemMsgModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed, and execution still falls through to
                        // the dialog and indicator cleanup below.
                        e.printStackTrace();
                    }
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                    viewDataBinding.smartRefreshLayout.finishLoadMore();
                }
            });
        } catch (Exception e) {
            // This catch also covers a JSONException thrown while building the request, so the
            // progress dialog and indicators never stay open.
            e.printStackTrace();
            customProDialog.dismiss();
            viewDataBinding.smartRefreshLayout.finishRefresh();
            viewDataBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The mark-read request carries only the action and the user id, with no page or message ids.
     */
    public JSONObject readMsgJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("action", "app/api/user/setUserMsgState");
        json.put("user_id", "" + LUserUtil.getInstance().getUser(this).getId());

        return json;
    }

    private void readMsg() {

        try {
            getDataTask(readMsgJSONObject(), new CallResultback() {

                @Override
                public void onFailure(String result) {
                    SystemMsgActivity.this.onBaseFailure();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("读取消息==" + result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets paging to the first page and empties the shared list, notifying the adapter so the
     * old rows disappear right away.
     */
    private void dataInit() {
        page = 1;
        systemMsgList.clear();
        mSystemMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finishActivity();
            // Returning true consumes the back key, so the default handling does not run after
            // finishActivity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
