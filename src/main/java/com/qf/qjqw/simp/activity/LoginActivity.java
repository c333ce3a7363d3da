/*
 * Runs the phone-and-password login screen, and skips it when a user is already stored by going
 * straight to MainActivity. The base class calls setContentView, findViewById and setListener in
 * that order, so the binding exists before the title and the listeners are set. A tap on login
 * checks the phone field for emptiness, then its format, then the password, and stops at the first
 * failure with a toast. Otherwise login sends the request built by getJSONObject through
 * getDataTask. A response with result 1 stores the returned user and replaces this screen with
 * MainActivity, and any other result shows the server's msg.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.databinding.ActivityLoginBinding;
import com.qf.qjqw.simp.model.MineModel;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LUserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要功能：手机号密码登录，已登录直接进入首页
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Assigned in setContentView and read by every later hook and by getJSONObject, so it is only
     * usable once onCreate has started the hooks.
     */
    ActivityLoginBinding viewDataBinding;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    public void findViewById() {
        viewDataBinding.top.titleTextTitle.setText("登录");
        viewDataBinding.top.layoutBack.setVisibility(View.GONE);
        // This runs inside onCreate, so with a saved user the screen finishes before it is shown,
        // though setListener still runs afterwards.
        if (LUserUtil.getInstance().getUser(this) != null) {
            jumpActivityAndFinish(MainActivity.class);
        }
    }

    @Override
    public void setListener() {
        viewDataBinding.tvLogin.setOnClickListener(this);
        viewDataBinding.tvRegister.setOnClickListener(this);
        viewDataBinding.tvForget.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login://登录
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
                login();
                break;
            case R.id.tv_register://注册
                Intent register = new Intent(this, RegForgetActivity.class);
                // The same screen serves both links and is told apart by the "type" extra: 1 here
                // for registration, 2 below for password reset.
                register.putExtra("type", 1);
                startActivity(register);
                break;
            case R.id.tv_forget://忘记密码
                Intent forget = new Intent(this, RegForgetActivity.class);
                forget.putExtra("type", 2);
                startActivity(forget);
                break;
        }
    }

    @Override
    public JSONObject getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "app/api/appPhoneLogin");
        // The values are trimmed the same way as in the checks in onClick, so the values sent are
        // the ones that passed validation.
        jsonObject.put("phoneNum", viewDataBinding.etPhone.getText().toString().trim());
        jsonObject.put("password", viewDataBinding.etPwd.getText().toString().trim());
        return jsonObject;
    }

    /**
     * 登录
     */
    private void login() {
        // The dialog is dismissed on every way out: the failure callback, the success callback
        // after parsing, and an exception while the request is built or sent.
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
                        MineModel model = fromJosn(result, null, MineModel.class);
                        // If parsing throws, the catch below only prints the trace, and the dialog
                        // is still dismissed after it.
                        if (model.result == 1) {
                            LUserUtil.getInstance().setUser(LoginActivity.this, model.getUser());
                            jumpActivityAndFinish(MainActivity.class);
                        } else {
                            Toast.makeText(LoginActivity.this, model.msg, Toast.LENGTH_SHORT).show();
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
}
