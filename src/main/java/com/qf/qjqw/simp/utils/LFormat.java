/*
 * Static helpers for character width, dp conversion, time, zero padding, phone checks, a message
 * dialog and MD5 hashing; none of them keeps state.
 */
package com.qf.qjqw.simp.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 格式、时间等工具方法
 */
public class LFormat {

    /**
     * 全角转半角
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.75 is 17.5, which becomes 18.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 毫秒数对应的小时 0-23
     */
    public static int getCurHour(String millis) {
        Calendar calendar = Calendar.getInstance();
        // Throws NumberFormatException if millis is not a whole number; the hour is taken in the
        // default time zone.
        calendar.setTimeInMillis(Long.parseLong(millis));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * yyyy-MM-dd 转毫秒，格式不对返回 0
     */
    public static long getMill(String date) {
        try {
            // Parses to local midnight in the default zone; parse ignores any text after the date.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getTodayMill() {
        // Returns the current instant, not the start of today.
        return System.currentTimeMillis();
    }

    /**
     * 一位数前补 0
     */
    public static String catchZero(String str) {
        // Only the length is checked: "5" gives "05", and an empty string gives "0".
        return str.length() < 2 ? "0" + str : str;
    }

    public static boolean isMobileNum(String mobile) {
        // Must match the whole string: 11 digits, starting with 1 and then 3 to 9.
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static void showPermisDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 32 位小写 MD5
     */
    public static String string2MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value positive and %032x pads leading zeros, so the result is
            // always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
