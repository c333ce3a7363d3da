/*
 * Holds the process-wide singletons: the application itself, set in onCreate, and the WeChat API
 * object registered with Config.WX_APP_ID. It also records the activities passed to addActivity,
 * so that exit can finish them together.
 */
package com.qf.qjqw.simp.common;

import android.app.Activity;
import android.app.Application;

import com.qf.qjqw.simp.model.Config;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static IWXAPI iwxApi;

    private List<Activity> activityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        iwxApi = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, true);
        iwxApi.registerApp(Config.WX_APP_ID);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭已记录的 Activity，不结束进程
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared after finishing, so the list drops its references to finished activities and a
        // second exit does nothing.
        activityList.clear();
    }
}
