/*
 * Fetches the signed-in user's profile and unread system-message count, renders them, and routes
 * each menu row to its screen or action. loadData installs the refresh header and click listeners,
 * then loads the profile with a progress dialog. Whenever the tab becomes visible, it reloads the
 * profile silently and re-counts messages. Screens opened with request code 888 trigger a profile
 * reload on RESULT_OK, and code 666 triggers a message re-count. Logout and account cancellation
 * both end by clearing the stored user, starting LoginActivity and calling the application's exit;
 * cancellation does so only after the server reports success.
 */
package com.qf.qjqw.simp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.activity.BindPhoneActivity;
import com.qf.qjqw.simp.activity.FeedBackActivity;
import com.qf.qjqw.simp.activity.IncomDetailActivity;
import com.qf.qjqw.simp.activity.LoginActivity;
import com.qf.qjqw.simp.activity.MyCollectActivity;
import com.qf.qjqw.simp.activity.PersonDataActivity;
import com.qf.qjqw.simp.activity.SystemMsgActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.base.BaseFragment;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.FragmentMineBinding;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.EventEntity;
import com.qf.qjqw.simp.model.MineModel;
import com.qf.qjqw.simp.model.MsgCountModel;
import com.qf.qjqw.simp.model.UserInfo;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LGlideUtils;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.weight.AlertDialogBuilder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：我的
 */
public class MineFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {

    /**
     * Kept as a field because the click handler and every network callback update views through
     * it.
     */
    FragmentMineBinding viewDataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void loadData() {
        // Material-style pull-to-refresh header; load-more is switched off because the page shows
        // one profile, not a list.
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        viewDataBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(this);
        // One listener handles all nine rows and dispatches on view id in onClick.
        viewDataBinding.layoutPerson.setOnClickListener(this);
        viewDataBinding.layoutMyCollect.setOnClickListener(this);
        viewDataBinding.layoutBindPhone.setOnClickListener(this);
        viewDataBinding.layoutIncomeDetail.setOnClickListener(this);
        viewDataBinding.layoutFeedback.setOnClickListener(this);
        viewDataBinding.layoutMsg.setOnClickListener(this);
        viewDataBinding.layoutAboutUs.setOnClickListener(this);
        viewDataBinding.layoutLogoff.setOnClickListener(this);
        viewDataBinding.layoutLogout.setOnClickListener(this);
        // The only call that shows the progress dialog; every later reload passes false.
        getMine(true);//获取我的信息
    }

    /**
     * Runs on every visibility change, but only becoming visible triggers the silent profile
     * reload and the unread-count fetch, so returning to the tab shows fresh values.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMine(false);//获取我的信息
            getMsgCount();//获取系统未读消息数量
        }
    }

    @Override
    public void onClick(View v) {
        // Rows whose screen can change displayed data use startActivityForResult with a code
        // checked in onActivityResult. Income detail and feedback use jumpActivity and never cause
        // a reload.
        switch (v.getId()) {
            //个人资料
            case R.id.layout_person:
                // Code 888 is shared by the profile, collection and bind-phone screens, since each
                // return needs the same profile reload.
                startActivityForResult(888, PersonDataActivity.class);
                break;

            //我的收藏
            case R.id.layout_my_collect:
                startActivityForResult(888, MyCollectActivity.class);
                break;

            //绑定手机号
            case R.id.layout_bind_phone:
                startActivityForResult(888, BindPhoneActivity.class);
                break;

            //收益明细
            case R.id.layout_income_detail:
                jumpActivity(IncomDetailActivity.class);
                break;

            //意见反馈
            case R.id.layout_feedback:
                jumpActivity(FeedBackActivity.class);
                break;

            //系统消息
            case R.id.layout_msg:
                // Code 666 makes a return from system messages with RESULT_OK re-fetch the unread
                // count.
                startActivityForResult(666, SystemMsgActivity.class);
                break;

            //关于我们
            case R.id.layout_about_us:
                // Opens the server's about page in WebInfoActivity under a fixed title.
                Map<String, String> map = new HashMap<>();
                map.put("title", "关于我们");
                map.put("url", Config.URL_SERVER + "/app/about_us.jsp");
                jumpActivity(WebInfoActivity.class, false, map);
                break;

            //账号注销
            case R.id.layout_logoff: {
                // Only the positive button calls getLogoff, which clears the user only after the
                // server confirms.
                AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("确定注销账号吗?");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    getLogoff();//账号注销
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.toShow();
                break;
            }

            //安全退出
            case R.id.layout_logout: {
                AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("确定退出登录吗?");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    //清除用户信息
                    LUserUtil.getInstance().clearUser(getActivity());
                    // The stored user is cleared before LoginActivity starts, and
                    // overridePendingTransition comes right after startActivity so its animations
                    // apply to that switch.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    MyApplication.getInstance().exit();
                    getActivity().overridePendingTransition(R.anim.activity_back_input,
                            R.anim.activity_back_out);
                });
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.toShow();
                break;
            }
        }
    }

    /**
     * 我的参数JSONObject
     */
    @Override
    public JSONObject getJSONObject() throws JSONException {
        // Request parameters for the profile; the current user id is sent as text.
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/user/userInfo");
        obj.put("user_id", LUserUtil.getInstance().getUser(getActivity()).getId() + "");
        return obj;
    }

    /**
     * 描述：获取我的
     */
    private void getMine(boolean loading) {
        // Refresh, visibility and activity results pass false, so their updates happen without the
        // dialog.
        if (loading)
            customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                    // Dismissing the dialog and finishing the refresh happen on every outcome,
                    // including the outer catch, so the header never stays spinning.
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        MineModel mineModel = fromJosn(result, null, MineModel.class);
                        // Only result 1 updates the views; otherwise the server's message is
                        // toasted and the old values stay on screen.
                        if (mineModel.result == 1) {
                            UserInfo userInfo = mineModel.getUser();
                            //头像
                            LGlideUtils.getInstance().displayCirImage(getActivity(), userInfo.getUser_img(),
                                    viewDataBinding.ivHead);
                            //名字
                            viewDataBinding.tvName.setText(userInfo.getUser_name());
                            //ID
                            viewDataBinding.tvId.setText("用户ID：" + userInfo.getId());
                            //收藏
                            viewDataBinding.tvMyCollect.setText(mineModel.getCollectNum() + "座墓园");
                            //手机号码
                            String phone = userInfo.getUser_mobile_phone();
                            // A null or empty phone is shown as an empty string.
                            viewDataBinding.tvBindPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                            // The bind-phone row stays clickable only while no phone is bound.
                            // setClickable(false) overrides the clickability that
                            // setOnClickListener gave it in loadData, so taps on a bound row do
                            // nothing.
                            if (!TextUtils.isEmpty(phone)) {
                                //已经绑定手机号
                                viewDataBinding.layoutBindPhone.setClickable(false);
                            } else {
                                //还未绑定手机号
                                viewDataBinding.layoutBindPhone.setClickable(true);
                            }
                        } else {
                            Toast.makeText(getActivity(), mineModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    customProDialog.dismiss();
                    viewDataBinding.smartRefreshLayout.finishRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
            viewDataBinding.smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 描述：获取系统未读消息数量参数JSONObject
     */
    public JSONObject getMsgJSONObject() throws JSONException {
        // Request parameters for the unread count, keyed by the current user id.
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/user/queryUserOnMsgCount");
        obj.put("user_id", LUserUtil.getInstance().getUser(getActivity()).getId() + "");
        return obj;
    }

    /**
     * 描述：获取系统未读消息数量
     */
    private void getMsgCount() {
        // No progress dialog is shown for this background count; on failure the dot and the
        // broadcast are left untouched.
        try {
            getDataTask(getMsgJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("未读消息数量==" + result);
                        MsgCountModel msgCountModel = fromJosn(result, null, MsgCountModel.class);
                        if (msgCountModel.result == 1) {
                            if (msgCountModel.getMsgCount() > 0) {
                                // The dot is shown for any count above zero: 3 unread shows it, 0
                                // hides it.
                                viewDataBinding.tvPointt.setVisibility(View.VISIBLE);
                            } else {
                                viewDataBinding.tvPointt.setVisibility(View.GONE);
                            }
                            //广播未读消息数量
                            EventEntity<Integer> eventEntity =
                                    new EventEntity<>(msgCountModel.getMsgCount(), 3);
                            // Posted as event type 3 even when the count is zero, so subscribers
                            // also receive a cleared count.
                            EventBus.getDefault().post(eventEntity);
                        } else {
                            Toast.makeText(getActivity(), msgCountModel.msg, Toast.LENGTH_SHORT).show();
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

    /**
     * 描述：注销账号参数JSONObject
     */
    public JSONObject getLogoffJSONObject() throws JSONException {
        // Request parameters for account cancellation, keyed by the current user id.
        JSONObject obj = new JSONObject();
        obj.put("action", "app/api/user/cancelUser");
        obj.put("user_id", LUserUtil.getInstance().getUser(getActivity()).getId() + "");
        return obj;
    }

    /**
     * 描述：注销账号
     */
    private void getLogoff() {
        // Called only from the confirmation dialog; on failure or a non-1 result the user stays
        // signed in.
        try {
            getDataTask(getLogoffJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String msg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("注销账号==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        if (baseModel.result == 1) {
                            //清除用户信息
                            LUserUtil.getInstance().clearUser(getActivity());
                            // Same sequence as manual logout: clear the stored user, open login,
                            // call exit, then apply the back animation.
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            MyApplication.getInstance().exit();
                            getActivity().overridePendingTransition(R.anim.activity_back_input,
                                    R.anim.activity_back_out);
                        } else {
                            Toast.makeText(getActivity(), baseModel.msg, Toast.LENGTH_SHORT).show();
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the profile, not the unread count; getMine's callbacks
        // finish the header.
        getMine(false);//获取我的
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //个人资料、我的收藏、绑定手机号
        if (requestCode == 888) {
            // Non-OK results from these three screens leave the profile as it is.
            if (resultCode == Activity.RESULT_OK) {
                getMine(false);//获取我的
            }
        } else if (requestCode == 666) {//系统消息
            // Re-fetching the count after the message screen also re-broadcasts it to EventBus
            // subscribers.
            if (resultCode == Activity.RESULT_OK) {
                getMsgCount();
            }
        }
    }
}
