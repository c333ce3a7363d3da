/*
 * Static helpers for sharing. Bitmaps become JPEG bytes and are recycled only after compress has
 * read them. Transaction tags append the current milliseconds to the given type.
 */
package com.qf.qjqw.simp.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具方法
 */
public class Util {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //缩略图不能超过 32K，用 JPEG
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
