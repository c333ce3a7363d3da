/*
 * Shows a web page from the server in a WebView and lets that page drive native screens through a
 * JavaScript bridge named "qifu". findViewById reads the title, URL and cemetery id from the
 * launching intent, sets up and clears the WebView, then loads the URL. Bridge calls open other
 * activities, start Alipay or WeChat payments, or share to WeChat. Alipay results come back
 * through mHandler and WeChat results through the EventBus subscriber; on success, both call the
 * page's paySuccess(). The back button, the back key and the page's goBack() all exit the same
 * way, returning cemeteryId as the result when it is set.
 */
package com.qf.qjqw.simp.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alipay.sdk.app.PayTask;
import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.alipay.OrderInfoUtil2_0;
import com.qf.qjqw.simp.alipay.PayResult;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.Dict;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityWebinfoBinding;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.EventEntity;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.qf.qjqw.simp.weight.AlertDialogBuilder;
import com.qf.qjqw.simp.wxapi.Util;
import com.qf.qjqw.simp.wxapi.WxPayUtile;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Assigned in setContentView; findViewById, the bridge, the handler and the EventBus callback
     * all reach the views through it, so it must be set before any of them runs.
     */
    ActivityWebinfoBinding viewDataBinding;

    /**
     * url is kept after the first load so onActivityResult can reload the same page.
     */
    private String title, url;

    private WebSettings webSetting;

    /**
     * Marks the message that the Alipay worker thread posts to mHandler; handleMessage acts only
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * When non-empty, it is handed back to the caller as a "cemeteryId" extra with RESULT_OK on
     * exit, and goJisi passes it to the next screen.
     */
    private String cemeteryId;

    @Override
    public JSONObject getJSONObject() throws JSONException {
        return null;
    }

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_webinfo);
        // Registers with the subscriber, which stays registered until onDestroy unregisters it;
        // without this, WeChat payment results sent as EventEntity would not reach onEventBus.
        MyApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void findViewById() {
        // Any missing extra stays null; an empty title hides the whole top bar, including its back
        // button.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            cemeteryId = getIntent().getStringExtra("cemeteryId");
        }
        System.out.println("url====" + url);
        if (TextUtils.isEmpty(title)) {
            viewDataBinding.top.layoutAll.setVisibility(View.GONE);
        } else {
            viewDataBinding.top.layoutAll.setVisibility(View.VISIBLE);
            viewDataBinding.top.titleTextTitle.setText(title);
            viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
            viewDataBinding.top.layoutBack.setOnClickListener(this);
        }

        //获取webview设置
        webSetting = viewDataBinding.wbView.getSettings();
        webSetting.setJavaScriptEnabled(true);// 设置WebView属性,运行执行js脚本
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//启用或禁止WebView打开窗口的能力
        webSetting.setSupportZoom(true);//支持或禁止支持缩放
        webSetting.setBuiltInZoomControls(false);//设定缩放控件隐藏或显示
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //通过判断不同的版本号调用不同的方法
            webSetting.setUseWideViewPort(false);//将图片调整到适合webview的大小
            webSetting.setLoadWithOverviewMode(false);// 缩放至屏幕的大小
        } else {
            webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
            webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0上: insecure scripts stay out of the server's pages, which reach the qifu bridge
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setTextZoom(100);//设置文本的缩放百分比 默认为100
        // 不使用缓存，只从网络获取数据
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置 WebView 是否应该支持 DOM 存储 API。
        webSetting.setDomStorageEnabled(true);

        // These clears work with LOAD_NO_CACHE so that each opening starts with no history, form
        // data or cached files, and the page content comes fresh from the network.
        viewDataBinding.wbView.clearHistory();//清除访问历史记录
        viewDataBinding.wbView.clearFormData();//清除表单数据
        viewDataBinding.wbView.clearCache(true);//清空本地缓存
        // The loading dialog stays up until onPageFinished dismisses it.
        customProDialog.showProDialog("正在加载");
        viewDataBinding.wbView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the server's own pages open here, next to the qifu bridge; others go outside.
                if (url.startsWith(Config.URL_SERVER + "/")) return false;
                // A link outside the server is handed to whatever app can view it; if none can,
                // the exception is only logged. Returning true in either case stops the WebView
                // from loading the link itself.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                customProDialog.dismiss();
            }
        });
        // Page scripts call the methods of JsObject that carry @JavascriptInterface as
        // qifu.goBack(), qifu.toAlipay(...) and so on.
        viewDataBinding.wbView.addJavascriptInterface(new JsObject(), "qifu");//js 调用app
        viewDataBinding.wbView.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    /**
     * 和JS 互调的接口
     */
    class JsObject {
        /**
         * Ends the screen the same way as the back button and back key, so the caller receives
         * cemeteryId whichever path is used.
         */
        @JavascriptInterface
        public void goBack() {
            if (!TextUtils.isEmpty(cemeteryId)) {
                Intent i = new Intent();
                i.putExtra("cemeteryId", cemeteryId);
                setResult(Activity.RESULT_OK, i);
            }
            finishActivity();
        }

        @JavascriptInterface
        public void editCemetery(String data) {//编辑纪事
            System.out.println("cemeteryId==" + data);
            Map<String, Object> map = new HashMap<>();
            map.put("cemeteryId", data);
            // The REFRESH_WEB request code makes onActivityResult reload the page when the edit
            // screen returns RESULT_OK.
            startActivityForResult(Dict.REFRESH_WEB, EditCemeteryActivity.class, false, map);
        }

        @JavascriptInterface
        public void histPhoto(String cemeteryId, String canEdit) {//历史相册
            Map<String, Object> map = new HashMap<>();
            map.put("title", "历史相册");
            map.put("cemeteryId", cemeteryId);
            map.put("canEdit", canEdit);
            jumpActivity(HistoryPhotoActivity.class, false, map);
        }

        @JavascriptInterface
        public void toAlipay(String orderId, String key, String imagePath, String shopNames, String shopInfos, String prices) {
            //在这里调用支付
            String privateKey = key;
            boolean rsa2 = true;
            // The image path from the page is relative, so the user base path is prepended; rsa2
            // is passed to both parameter building and signing so they use the same signature
            // type.
            Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(orderId, LUserUtil.getInstance().getBasePath(WebInfoActivity.this) + imagePath, shopNames, shopInfos, prices, rsa2);
            String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
            String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
            // The final order string is the encoded parameters followed by "&" and the signature.
            final String orderInfo = orderParam + "&" + sign;
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebInfoActivity.this);
                    // payV2 returns its result map on this worker thread, so the map is posted to
                    // mHandler to be read on the main thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        @JavascriptInterface
        public void toWxPay(String orderId, String shopName, String imagePath, String shopInfo, String attach, String ramount) {//微信支付
            // The amount arrives as a decimal string in yuan and is converted to whole fen:
            // "12.34" becomes 1234, "0.125" becomes 12 because intValue drops the rest, and a
            // non-numeric string throws NumberFormatException.
            int rramount = new BigDecimal(ramount).movePointRight(2).intValue();
            String prices = rramount + "";
            WxPayUtile payUtile = new WxPayUtile(WebInfoActivity.this, orderId, shopName,
                    LUserUtil.getInstance().getBasePath(WebInfoActivity.this) + imagePath, shopInfo, attach, prices);
            payUtile.doPay();
        }

        @JavascriptInterface
        public void toShare(String title, String info, String url, String article) {
            AlertDialogBuilder builder = new AlertDialogBuilder(WebInfoActivity.this);
            // The item index is used directly as the share scene in shareToWx: 0 for a friend
            // chat, 1 for the timeline.
            builder.setItems(new String[]{"微信好友", "微信朋友圈"}, (dialog, which) -> {
                switch (which) {
                    case 0:
                        new Thread(() -> shareToWx(title, info, url, article, 0)).start();//缩略图下载不能在主线程
                        break;
                    case 1:
                        new Thread(() -> shareToWx(title, info, url, article, 1)).start();
                        break;
                }
            });
            builder.toShow();
        }

        @JavascriptInterface
        public void goJisi() {
            Map<String, Object> map = new HashMap<>();
            // Uses the cemeteryId from the launching intent rather than a value from the page.
            map.put("cemeteryId", cemeteryId);
            jumpActivity(SacredListActivity.class, false, map);
        }

        @JavascriptInterface
        public void myCollection() {//我的收藏

        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the WebView and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Tells the page the payment went through; every status other than "9000",
                        // including a cancel, falls to the failure toast.
                        viewDataBinding.wbView.loadUrl("javascript:paySuccess()");
                        Toast.makeText(WebInfoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001” 为交易取消
                        Toast.makeText(WebInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the top bar's back layout registers this listener, and only when a title was given.
        if (view.getId() == R.id.layout_back) {
            if (!TextUtils.isEmpty(cemeteryId)) {
                Intent i = new Intent();
                i.putExtra("cemeteryId", cemeteryId);
                setResult(Activity.RESULT_OK, i);
            }
            finishActivity();
        }
    }

    @Subscribe
    public void onEventBus(EventEntity event) {
        switch (event.getType()) {
            case 1:
                // The event data is parsed as an integer payment code; a non-numeric value throws
                // NumberFormatException, and events of other types are ignored.
                int WxPayType = Integer.parseInt(event.getData().toString());//微信支付
                // 0 means paid, -1 failed and -2 cancelled; any other code shows nothing.
                switch (WxPayType) {
                    case -2:
                        Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                        break;
                    case -1:
                        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        viewDataBinding.wbView.loadUrl("javascript:paySuccess()");
                        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                        break;
                }

        }
    }

    /**
     * Builds a WeChat web-page message that links to article, with url as the thumbnail image
     * address, and sends it to the scene given by type; it runs on a background thread because it
     * opens a network stream.
     */
    private void shareToWx(String title, String info, String url, String article, int type) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = article;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = info;
        try {
            // The try-with-resources closes the stream; an IOException is only logged, and the
            // message is then sent without a thumbnail.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // What isn't an image is shared without a thumbnail.
                if (bitmap != null) {
                    // The thumbnail is a fixed 120 by 120 pixels, filtered, whatever the source
                    // size.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    bitmap.recycle();
                    msg.thumbData = Util.bmpToByteArray(thumb, true);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Util.buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        MyApplication.iwxApi.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only request started with REFRESH_WEB is the edit screen from editCemetery;
        // reloading url shows the edited data.
        if (requestCode == Dict.REFRESH_WEB && resultCode == Activity.RESULT_OK) {
            viewDataBinding.wbView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setContentView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 捕获回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed with true so the default back handling does not also run; the
        // result is set just as in goBack and onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(cemeteryId)) {
                Intent i = new Intent();
                i.putExtra("cemeteryId", cemeteryId);
                setResult(Activity.RESULT_OK, i);
            }
            finishActivity();
            return true;
        }

        // Keys other than back keep their normal behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
