/*
 * Gives fragments the same helpers as BaseFragmentActivity: a progress dialog, network calls
 * through RetrofitUtil, Gson parsing, a failure toast, and navigation whose extras are built by
 * buildIntent. loadData runs in onViewCreated after the dialog exists, so subclasses can show the
 * dialog from loadData.
 */
package com.qf.qjqw.simp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.qf.qjqw.simp.network.RetrofitUtil;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.weight.CustomProDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment 基类：每次创建视图后调用一次 loadData
 */
public abstract class BaseFragment extends Fragment {

    public CustomProDialog customProDialog;
    //loadData 已执行
    public boolean isInit;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customProDialog = new CustomProDialog(getActivity());
        loadData();
        // Set only after loadData returns, so inside loadData it reads false the first time the
        // view is created and true on any later creation of the view.
        isInit = true;
    }

    public abstract void loadData();

    public abstract JSONObject getJSONObject() throws JSONException;

    public void getDataTask(Object para, CallResultback callResultback) throws JSONException {
        RetrofitUtil.getInstance().getDataTask(para, callResultback);
    }

    public <T> T fromJosn(String json, Object obj, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    public void onBaseFailure() {
        Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    public void jumpActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Extras come from the map under buildIntent's type rules, and isFinish also closes the host
     * Activity.
     */
    public void jumpActivity(Class<?> cls, boolean isFinish, Map<String, ?> map) {
        startActivity(BaseFragmentActivity.buildIntent(getActivity(), cls, map));
        if (isFinish) getActivity().finish();
    }

    public void startActivityForResult(int requestCode, Class<?> cls) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public void startActivityForResult(int requestCode, Class<?> cls, Map<String, ?> map) {
        startActivityForResult(BaseFragmentActivity.buildIntent(getActivity(), cls, map), requestCode);
    }
}
