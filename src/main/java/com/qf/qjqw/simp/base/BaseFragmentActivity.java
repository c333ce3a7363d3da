/*
 * Base for the app's screens. onCreate makes the progress dialog and then runs the three setup
 * hooks in a fixed order, so findViewById and setListener can rely on customProDialog and on the
 * binding made in setContentView. It also wraps RetrofitUtil's encrypted and plain requests, Gson
 * parsing, a standard failure toast and navigation helpers. buildIntent is package-private, so
 * BaseFragment shares the same rule for turning a map into Intent extras.
 */
package com.qf.qjqw.simp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.RetrofitUtil;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.weight.CustomProDialog;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity 基类：onCreate 中依次调用 setContentView、findViewById、setListener
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    public CustomProDialog customProDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the hooks run, so each hook can use it.
        customProDialog = new CustomProDialog(this);
        setContentView();
        findViewById();
        setListener();
    }

    public abstract void setContentView();

    public abstract void findViewById();

    public abstract void setListener();

    public abstract JSONObject getJSONObject() throws JSONException;

    /**
     * 加密请求，para 为 JSONObject 或 BaseMap
     */
    public void getDataTask(Object para, CallResultback callResultback) throws JSONException {
        RetrofitUtil.getInstance().getDataTask(para, callResultback);
    }

    /**
     * 不加密的请求
     */
    public void getNoEncryDataTask(BaseMap para, CallResultback callResultback) throws JSONException {
        RetrofitUtil.getInstance().getNoEncryDataTask(para, callResultback);
    }

    public <T> T fromJosn(String json, Object obj, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    public void onBaseFailure() {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    public void finishActivity() {
        finish();
        // Called right after finish so that the custom back animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_back_input, R.anim.activity_back_out);
    }

    /**
     * LoginActivity calls this both from findViewById during onCreate and from a network callback.
     */
    public void jumpActivityAndFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    public void jumpActivity(Class<?> cls, boolean isFinish, Map<String, ?> map) {
        startActivity(buildIntent(this, cls, map));
        if (isFinish) finish();
    }

    public void startActivityForResult(int requestCode, Class<?> cls) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * The requestCode comes back in onActivityResult, and isFinish closes this screen right after
     * it starts the other one.
     */
    public void startActivityForResult(int requestCode, Class<?> cls, boolean isFinish, Map<String, ?> map) {
        startActivityForResult(buildIntent(this, cls, map), requestCode);
        if (isFinish) finish();
    }

    /**
     * map 的值按类型放入 extra：Integer 为 int，String 为 String，其他 Serializable 原样，null 跳过
     */
    static Intent buildIntent(Context context, Class<?> cls, Map<String, ?> map) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                // Unboxed so that the extra is stored as a primitive int and can be read with
                // getIntExtra.
                intent.putExtra(entry.getKey(), (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(entry.getKey(), (Serializable) value);
            }
        }
        return intent;
    }
}
