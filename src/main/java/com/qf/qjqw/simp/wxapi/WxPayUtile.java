/*
 * Builds a WeChat PayReq from the prepay id given to the constructor and sends it through
 * MyApplication.iwxApi. Only orderId and attach are kept; the other constructor arguments are not
 * stored. Each doPay call makes a fresh nonce and a timestamp in seconds, so every request carries
 * its own signature.
 */
package com.qf.qjqw.simp.wxapi;

import android.content.Context;

import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.utils.LFormat;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.UUID;

/**
 * 微信支付：orderId 为服务端下单得到的预支付 id，商品信息已在下单时使用
 */
public class WxPayUtile {

    /**
     * 微信支付商户号
     */
    private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

    private String orderId;
    private String attach;

    public WxPayUtile(Context context, String orderId, String shopName, String imageUrl, String shopInfo,
                      String attach, String prices) {
        this.orderId = orderId;
        this.attach = attach;
    }

    public void doPay() {
        PayReq req = new PayReq();
        req.appId = Config.WX_APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = orderId;
        req.packageValue = "Sign=WXPay";
        // A random UUID without its dashes gives a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = attach;
        //按参数名排序拼接后取 MD5 大写
        req.sign = LFormat.string2MD5("appid=" + req.appId + "&noncestr=" + req.nonceStr
                + "&package=" + req.packageValue + "&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp).toUpperCase();
        MyApplication.iwxApi.sendReq(req);
    }
}
