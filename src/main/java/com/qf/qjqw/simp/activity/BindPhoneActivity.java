/*
 * Binds a phone number to the logged-in user in three server steps: request a verification code,
 * check that the number is not already in use, then bind it to the user's id. The send-code reply
 * stores the code and the phone it was sent to, and starts a one-second Timer countdown that locks
 * the code button and the phone field. Submit compares the typed code and phone with those stored
 * values before calling verify(). A successful verify() hands off to bind(), which sets RESULT_OK
 * and finishes. onDestroy stops the timer.
 */
package com.qf.qjqw.simp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.base.BaseModel;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityBindPhoneBinding;
import com.qf.qjqw.simp.model.CodeModel;
import com.qf.qjqw.simp.model.VerifyModel;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：绑定手机号
 */
public class BindPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    ActivityBindPhoneBinding viewDataBinding;

    // 验证码的时间
    private Timer timer = null;

    /**
     * Code from the last successful send. It stays null until a send succeeds, so a submit before
     * that always fails the equals check in onClick.
     */
    private String sendCode;
    // 验证码所发往的手机号
    private String sendPhone;
    /**
     * Seconds left on the countdown. startTime resets it to 60 and each timer tick shows it and
     * then decrements it.
     */
    private int timeCount = 60;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("绑定手机号");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
    }

    @Override
    public void setListener() {
        viewDataBinding.tvCode.setOnClickListener(this);
        viewDataBinding.tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.tv_code:
                // The code button checks only the phone (empty, then format) before requesting a
                // code, and shows a toast and stops on the first failure.
                if (TextUtils.isEmpty(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LFormat.isMobileNum(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LFormat.isMobileNum(viewDataBinding.etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(viewDataBinding.etCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both values must match what the last send stored. If the user edits the phone
                // after getting a code, the old code is rejected even when typed correctly,
                // because sendPhone holds the number the code was sent to.
                if (!viewDataBinding.etCode.getText().toString().trim().equals(sendCode)
                        || !viewDataBinding.etPhone.getText().toString().trim().equals(sendPhone)) {
                    Toast.makeText(this, "输入的验证码有误!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is checked locally, so verify() is reached only after the typed code
                // and phone match the stored ones.
                verify();
                break;
        }
    }

    public JSONObject getCodeJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", "app/api/sendCode");
        object.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        return object;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone is read before the request so that sendPhone records the number actually sent,
        // even if the field changes while the request is in flight.
        final String phone = viewDataBinding.etPhone.getText().toString().trim();
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getCodeJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String resultStr) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        CodeModel model = fromJosn(result, null, CodeModel.class);
                        // A result of 1 means success. Only then are the code and phone stored and
                        // the countdown started; any other value shows the server's msg.
                        if (model.result == 1) {
                            sendCode = model.getSendCode();
                            sendPhone = phone;
                            startTime();
                            Toast.makeText(BindPhoneActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(BindPhoneActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
     * Disables the code button and the phone field, then ticks once a second. Locking the phone
     * field keeps the number from changing while the code is live.
     */
    private void startTime() {
        timeCount = 60;
        viewDataBinding.tvCode.setClickable(false);
        viewDataBinding.etPhone.setFocusable(false);
        viewDataBinding.etPhone.setFocusableInTouchMode(false);
        // If a timer already exists, only the count is reset and the existing task keeps running,
        // so two tasks never decrement at once.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread, so view updates are
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        // Trace: the first tick runs at once and shows "60秒", then the count is
                        // 59; after sixty ticks the count is 0, and the next tick, about 60
                        // seconds after sending, calls stopTime.
                        if (timeCount == 0) {
                            stopTime();
                        } else {
                            viewDataBinding.tvCode.setText(timeCount + "秒");
                            timeCount--;
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    /**
     * Cancels and clears the timer so a later startTime builds a new one, then restores the code
     * button text and the phone field's focus. It is also called from onDestroy.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (viewDataBinding.tvCode != null) {
            viewDataBinding.tvCode.setClickable(true);
            viewDataBinding.tvCode.setText("发送验证码");
        }
        if (viewDataBinding.etPhone != null) {
            viewDataBinding.etPhone.setFocusableInTouchMode(true);
            viewDataBinding.etPhone.setFocusable(true);
        }
    }

    /**
     * Asks the server whether the entered phone number is already taken. The reply is read as
     * VerifyModel.
     */
    public JSONObject verifyJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", "app/api/checkPhoneNum");
        object.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        return object;
    }

    /**
     * 验证手机号是否被占用
     */
    private void verify() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(verifyJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String resultStr) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        VerifyModel model = fromJosn(result, null, VerifyModel.class);
                        if (model.result == 1) {
                            // An isEmploy of "0" means the number is free. bind() is called
                            // without dismissing the dialog, because bind shows it again and
                            // dismisses it itself.
                            if (model.getIsEmploy().equals("0")) {
                                bind();
                            } else {
                                Toast.makeText(BindPhoneActivity.this, "该手机号已使用!", Toast.LENGTH_SHORT).show();
                                customProDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(BindPhoneActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
     * 绑定手机号
     */
    @Override
    public JSONObject getJSONObject() throws JSONException {
        // Request for the final bind, used by bind(). It sends the phone and the current user's id
        // as a string.
        JSONObject object = new JSONObject();
        object.put("action", "app/api/user/bindingPhone");
        object.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        object.put("user_id", LUserUtil.getInstance().getUser(this).getId() + "");
        return object;
    }

    /**
     * The last step of the chain. It runs only after verify() reports the number free.
     */
    private void bind() {
        customProDialog.showProDialog("正在加载");
        try {
            getDataTask(getJSONObject(), new CallResultback() {
                @Override
                public void onFailure(String resultStr) {
                    onBaseFailure();
                    customProDialog.dismiss();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        System.out.println("result==" + result);
                        BaseModel model = fromJosn(result, null, BaseModel.class);
                        if (model.result == 1) {
                            Toast.makeText(BindPhoneActivity.this, "绑定成功!", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the calling screen the phone is now bound. It is set
                            // before finishing so the caller receives it.
                            setResult(RESULT_OK);
                            finishActivity();
                        } else Toast.makeText(BindPhoneActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer thread stops posting updates to this activity after it
        // is destroyed.
        stopTime();
    }

}
