/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the intent to the shared
 * MyApplication.iwxApi, which calls back onResp. onResp posts the error code on the default
 * EventBus and closes the screen, and requests are ignored.
 */
package com.qf.qjqw.simp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.model.EventEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调，以 EventEntity type 1 发出 errCode
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.iwxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        MyApplication.iwxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new EventEntity<>(resp.errCode, 1));
        finish();
    }
}
