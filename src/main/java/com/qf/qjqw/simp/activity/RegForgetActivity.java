/*
 * A single screen handles both signing up and resetting a password, chosen by the int "type"
 * intent extra, where 1 means register. Sending a code first checks the phone field, asks the
 * server for a code, and keeps the returned code together with the phone number it was sent to.
 * Confirming checks the form against that stored pair, then asks the server whether the phone is
 * already registered; the answer and the mode decide whether commit (register) or resetPassword
 * runs. A one-second Timer counts down from 60 while the send button and phone field are locked,
 * and it is stopped on destroy. Each request shows the shared progress dialog and dismisses it
 * when it ends.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.databinding.ActivityRegForgetBinding;
import com.qf.qjqw.simp.model.CodeModel;
import com.qf.qjqw.simp.model.VerifyModel;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要功能：注册、修改密码
 */
public class RegForgetActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Assigned in setContentView; every other method reaches the views through it, so they rely on
     * it being set first.
     */
    ActivityRegForgetBinding viewDataBinding;

    private Timer timer = null;
    /**
     * Reset to 60 by startTime and lowered once per tick on the UI thread, so the button shows 60秒
     * down to 1秒 before the countdown ends at 0.
     */
    private int timeCount = 60;//发送验证码倒计时时间


    /**
     * Stays 0 when the extra is absent, so any value other than 1 means reset mode.
     */
    private int type;//1.注册   其他.重置密码

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_reg_forget);
    }

    @Override
    public void findViewById() {

        if (getIntent() != null) {
            // getIntExtra returns the default 0 when the intent has no "type" extra.
            type = getIntent().getIntExtra("type", 0);
        }

        if (type == 1) {
            viewDataBinding.title.titleTextTitle.setText("注册");
        } else {
            viewDataBinding.title.titleTextTitle.setText("重置密码");
        }
        viewDataBinding.title.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.title.layoutBack.setOnClickListener(this);
    }

    @Override
    public void setListener() {
        viewDataBinding.title.layoutBack.setOnClickListener(this);
        viewDataBinding.tvSendCode.setOnClickListener(this);
        viewDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back://返回
                // Goes back to the login screen rather than only finishing, with the same exit
                // animation the back key and a successful reset use.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.activity_back_input, R.anim.activity_back_out);
                break;
            case R.id.tv_send_code://发送验证码
                if (TextUtils.isEmpty(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed number must pass LFormat.isMobileNum before a code is requested, so
                // a badly formed number costs no request.
                if (!LFormat.isMobileNum(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
            case R.id.tv_confirm://确定
                if (TextUtils.isEmpty(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LFormat.isMobileNum(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.etPwd.getText().toString().trim())) {
                    Toast.makeText(this, "请输入登录密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is measured after trimming, so "12345" or " 12345 " is rejected and six
                // spaces count as empty above.
                if (viewDataBinding.etPwd.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, "密码不能少于六位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!viewDataBinding.etPwd.getText().toString().trim().equals(viewDataBinding.etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(this, "密码和确认密码不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.etCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code must match the one returned by the last successful send, and the phone
                // must be the one it went to. Before any send both stored values are null, so
                // equals is false and this toast shows.
                if (!viewDataBinding.etCode.getText().toString().trim().equals(sendCode)
                        || !viewDataBinding.etPhone.getText().toString().trim().equals(sendPhone)) {
                    Toast.makeText(this, "输入的验证码有误!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the phone check runs here; the register or reset request starts from its
                // callback.
                verify();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.activity_back_input, R.anim.activity_back_out);
                // Returning true consumes the back key so the default finish does not also run.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set only in getCode's success callback, from the code the server returned.
     */
    private String sendCode;
    // 验证码所发往的手机号
    private String sendPhone;

    /**
     * Register request body; both values are trimmed the same way the form checks trimmed them.
     */
    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/appPhoneRegister");
        jsonObject.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        jsonObject.put("password", viewDataBinding.etPwd.getText().toString().trim());
        return jsonObject;
    }

    /**
     * 注册
     */
    private void commit() {
        // Reached only from verify in register mode, while verify's dialog is still showing; this
        // call shows it again and dismisses it when the request ends.
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String strMsg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        // Result 1 means the account was created; any other value shows the
                        // server's msg and leaves the form in place.
                        if (baseModel.result == 1) {
                            finishActivity();
                            Toast.makeText(RegForgetActivity.this, "注册成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegForgetActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBaseFailure();
                    }
                    customProDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }

    }

    /**
     * Body for the phone check that verify sends; only the phone number is needed.
     */
    public JSONObject verifyJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/checkPhoneNum");
        jsonObject.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        return jsonObject;
    }

    /**
     * Decides the next request from the server's answer: register plus an unused number runs
     * commit, reset plus a used number runs resetPassword, and the other two cases only show a
     * toast.
     */
    private void verify() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(verifyJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String strMsg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        VerifyModel verifyModel = fromJosn(result, null, VerifyModel.class);
                        if (verifyModel.result == 1) {
                            //0为该手机号未被注册，可以使用  其他为已使用
                            if (verifyModel.getIsEmploy().equals("0")) {
                                if (type == 1) {
                                    // The dialog is not dismissed here because commit takes over
                                    // and dismisses it when its own request ends.
                                    commit();
                                } else {
                                    Toast.makeText(RegForgetActivity.this, "该手机号未注册!", Toast.LENGTH_SHORT).show();
                                    customProDialog.dismiss();
                                }
                            } else {
                                if (type == 1) {
                                    Toast.makeText(RegForgetActivity.this, "该手机号已使用!", Toast.LENGTH_SHORT).show();
                                    customProDialog.dismiss();
                                } else {
                                    resetPassword();
                                }
                            }
                        } else {
                            Toast.makeText(RegForgetActivity.this, verifyModel.msg,
                                    Toast.LENGTH_SHORT).show();
                            customProDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        customProDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            customProDialog.dismiss();
        }
    }

    /**
     * Reset request body; the new password is the trimmed field value.
     */
    public JSONObject retrJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/setPassword");
        jsonObject.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        jsonObject.put("password", viewDataBinding.etPwd.getText().toString().trim());
        return jsonObject;
    }

    private void resetPassword() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(retrJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String strMsg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel baseModel = fromJosn(result, null, BaseModel.class);
                        // On success it returns to login just like the back button, then shows the
                        // toast.
                        if (baseModel.result == 1) {
                            startActivity(new Intent(RegForgetActivity.this, LoginActivity.class));
                            finish();
                            overridePendingTransition(R.anim.activity_back_input, R.anim.activity_back_out);
                            Toast.makeText(RegForgetActivity.this, "修改密码成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegForgetActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the dialog is still dismissed below.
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

    public JSONObject getCodeJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/sendCode");
        jsonObject.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        return jsonObject;
    }

    private void getCode() {
        // The number is read before the request so sendPhone records the one the code was sent to.
        final String phone = viewDataBinding.etPhone.getText().toString().trim();
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getCodeJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String strMsg) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        CodeModel codeModel = fromJosn(result, null, CodeModel.class);
                        if (codeModel.result == 1) {
                            // Stores the pair that the confirm check compares against; a failed
                            // send leaves the previous pair in place.
                            sendCode = codeModel.getSendCode();
                            sendPhone = phone;
                            startTime();
                            Toast.makeText(RegForgetActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegForgetActivity.this, codeModel.msg, Toast.LENGTH_SHORT).show();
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

    /**
     * 开始计时
     */
    private void startTime() {
        // Restarting resets the count even if a timer already exists, since no second timer is
        // created while one runs.
        timeCount = 60;
        viewDataBinding.tvSendCode.setClickable(false);
        // Locking the phone field keeps the number from changing while the stored code is being
        // used.
        viewDataBinding.etPhone.setFocusable(false);
        viewDataBinding.etPhone.setFocusableInTouchMode(false);
        if (timer == null) {
            timer = new Timer();
            // Zero delay and a 1000 ms period; the task runs on the Timer's own thread, so view
            // updates are posted with runOnUiThread. The 61st tick, about 60 s in, sees 0 and
            // calls stopTime.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (timeCount == 0) {
                            stopTime();
                        } else {
                            viewDataBinding.tvSendCode.setText(timeCount + "秒");
                            timeCount--;
                        }
                    });
                }

            }, 0, 1000);
        }
    }

    /**
     * Cancels the timer and clears the field so a later startTime can create a new one, then
     * unlocks the send button and the phone field.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (viewDataBinding.tvSendCode != null) {
            viewDataBinding.tvSendCode.setClickable(true);
            viewDataBinding.tvSendCode.setText("发送验证码");
        }
        if (viewDataBinding.etPhone != null) {
            viewDataBinding.etPhone.setFocusableInTouchMode(true);
            viewDataBinding.etPhone.setFocusable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no later tick touches the views of a destroyed activity.
        stopTime();
    }


}
