/*
 * Shows the splash background and routes the user to LoginActivity. On the first run, a flag kept
 * in the "qf_simp_share" preferences is missing, so a privacy dialog appears that cannot be
 * cancelled. Agreeing stores the flag as false and moves on to login. Declining closes the
 * activity, so the dialog appears again at the next launch. On later runs the background fades
 * from half to full opacity, and a handler opens login after a delay. Tapping the dialog text
 * opens a chooser that shows the user agreement or the privacy policy in WebInfoActivity.
 */
package com.qf.qjqw.simp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivitySplashBinding;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.utils.LFormat;
import com.qf.qjqw.simp.utils.LGlideUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseFragmentActivity implements View.OnClickListener {

    ActivitySplashBinding viewDataBinding;

    @Override
    public void setContentView() {
        // The binding is stored here and used by findViewById, so this must run before any view is
        // touched.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {

        LGlideUtils.getInstance().displayImage(this, R.mipmap.splash_bg_new, viewDataBinding.ivBg);

        // The preferences are private to the app, and one file name is shared by the read here and
        // the write on agreement.
        SharedPreferences share = getSharedPreferences("qf_simp_share", Context.MODE_PRIVATE);
        //判断是不是首次登录
        final boolean isFirst = share.getBoolean("isFirstRun", true);
        // The editor is created up front so that the positive-button lambda can capture it; it is
        // only written when the user agrees.
        final SharedPreferences.Editor editor = share.edit();

        if (isFirst) {
            final TextView msg = new TextView(this);
            // The underlined, coloured titles are only styling from the HTML; taps are handled by
            // the listener on the whole TextView.
            msg.setText(Html.fromHtml(LFormat.ToDBC("请您充分阅读并理解<u><font color=\"#00aaff\">《用户协议》</font></u>和<u><font color=\"#00aaff\">《隐私协议》</font></u><br>" +
                    "<strong>1、在您浏览使用时，我们会收集您的设备信息、操作日志等用于平台安全风控，并申请存储权限用于图片上传及缓存。</strong>" +
                    "<br><strong>2、在您使用上传图片、保存图片、分享、支付宝支付、微信支付等服务时，我们需要获取您的摄像头、相册、地理位置、存储空间、软件安装列表、MAC地址等权限，但该等权限均需要经您明示授权才会为实现功能或服务时使用。</strong><br>您可以在相关页面访问、修改、删除您的个人信息或管理您的授权")));
            msg.setPadding(LFormat.dp2px(this, 14f), LFormat.dp2px(this, 13f), LFormat.dp2px(this, 14f), 0);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            AlertDialog.Builder build = new AlertDialog.Builder(this);
            final TextView title = new TextView(this);
            title.setText(Html.fromHtml("<strong>用户隐私政策概要</strong>"));
            title.setPadding(LFormat.dp2px(this, 14f), LFormat.dp2px(this, 13f), LFormat.dp2px(this, 14f), 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            build.setCustomTitle(title);//设置自定义的标题
            build.setView(msg);//设置自定义的提示信息
            // Declining dismisses the dialog and finishes without writing the flag, so the next
            // launch is still treated as a first run.
            build.setNegativeButton("不同意并退出", (dlg, which) -> {
                dlg.dismiss();
                finish();
            });
            build.setPositiveButton("同意", (dlg, which) -> {
                // commit writes synchronously, so the flag is on disk before this activity is
                // finished by the jump.
                editor.putBoolean("isFirstRun", false);
                editor.commit();

                dlg.dismiss();

                jumpActivityAndFinish(LoginActivity.class);
            });

            // 点击非键盘区域弹框不消失
            build.setCancelable(false);

            // Because the builder was made non-cancellable, back presses and outside taps leave
            // the dialog open; only the two buttons close it.
            final AlertDialog dialog = build.create();
            dialog.show();

            // A tap anywhere on the message text opens a second dialog on top; item index 0 maps
            // to the user agreement and 1 maps to the privacy policy.
            msg.setOnClickListener(v -> {

                AlertDialog.Builder build1 = new AlertDialog.Builder(this);
                build1.setItems(new String[]{"用户协议", "隐私协议"}, (dialog1, which) -> {
                    dialog1.dismiss();
                    switch (which) {
                        case 0:
                            Intent intent0 = new Intent(SplashActivity.this, WebInfoActivity.class);
                            // Both agreement pages are built from Config.URL_SERVER plus a fixed
                            // path, and WebInfoActivity receives them through the "url" and
                            // "title" extras.
                            intent0.putExtra("url", Config.URL_SERVER + "/app/yonghu_xieyi.html");
                            intent0.putExtra("title", "用户协议");
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(SplashActivity.this, WebInfoActivity.class);
                            intent1.putExtra("url", Config.URL_SERVER + "/app/privacy_policy.html");
                            intent1.putExtra("title", "隐私协议");
                            startActivity(intent1);
                            break;
                    }
                });
                build1.create().show();
            });

            // These attributes are applied after show(). The width is 95% of the display.
            Window window = dialog.getWindow();
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is cast down after scaling; for example, a 1080 px wide display gives
            // (int)(1080 × 0.95) = 1026 px.
            p.width = (int) (display.getWidth() * 0.95);
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);
        } else {
            // This fade lasts 1000 ms, while the jump is delayed by 1100 ms, so the animation
            // finishes before login opens.
            AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
            animation.setDuration(1000);
            viewDataBinding.ivBg.startAnimation(animation);

            // The message code 0 is not inspected; any message reaching the handler schedules the
            // delayed jump.
            handler.sendEmptyMessage(0);

        }
    }

    @Override
    public void setListener() {

    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, here the main
     * thread, so handleMessage runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The delay uses a second main-thread Handler, so jumpActivityAndFinish runs 1100 ms
            // after the message is handled.
            new android.os.Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    jumpActivityAndFinish(LoginActivity.class);
                }
            }, 1100);    //延迟跳转
        }
    };

    @Override
    public void onClick(View v) {
        // Only the layout_back id is acted on; clicks from any other view fall through without
        // effect.
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
        }
    }


    @Override
    public JSONObject getJSONObject() throws JSONException {
        // No request body is built for this screen, so null is returned.
        return null;
    }
}
