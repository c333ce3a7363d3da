/*
 * Shows a modal loading box built in code: a spinner above a white text line, on a rounded
 * translucent dark background, in a dialog with a transparent window. The dialog is built on the
 * first showProDialog and reused. Later calls only replace the text and show it if it is hidden,
 * and dismiss hides it.
 */
package com.qf.qjqw.simp.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：深色圆角框内一个转圈和一行文字，重复显示或关闭都无影响
 */
public class CustomProDialog {

    private Activity activity;
    private Dialog dialog;
    private TextView tvMsg;

    public CustomProDialog(Activity activity) {
        this.activity = activity;
    }

    public void showProDialog(String msg) {
        // Nothing is built or shown for a missing, finishing or destroyed activity. While this
        // returns early, tvMsg stays null too.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (dialog == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * density);
            layout.setBackground(bg);
            layout.addView(new ProgressBar(activity));
            tvMsg = new TextView(activity);
            tvMsg.setTextColor(Color.WHITE);
            tvMsg.setPadding(0, padding / 2, 0, 0);
            layout.addView(tvMsg);

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvMsg.setText(msg);
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        // Does nothing if the dialog was never built or is already hidden. The destroyed check
        // keeps dismiss away from the window of a destroyed activity.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) dialog.dismiss();
    }
}
