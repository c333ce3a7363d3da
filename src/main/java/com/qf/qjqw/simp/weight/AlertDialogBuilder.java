/*
 * Wraps an AppCompat AlertDialog.Builder behind plain setters, then toShow builds and shows the
 * dialog on the main looper. The setters only forward to the builder, so every setting must be
 * made before toShow.
 */
package com.qf.qjqw.simp.weight;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

/**
 * 对话框，toShow 可在任意线程调用，显示总在主线程
 */
public class AlertDialogBuilder {

    private AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setItems(String[] items, OnItemClickListener listener) {
        // The method reference adapts the custom listener to DialogInterface.OnClickListener,
        // passing on the dialog and the tapped item's index.
        builder.setItems(items, listener::OnItemClickListener);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void toShow() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            builder.show();
        } else {
            // Off the main thread the show is posted, so toShow returns before the dialog appears.
            new Handler(Looper.getMainLooper()).post(builder::show);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(DialogInterface dialog, int which);
    }
}
