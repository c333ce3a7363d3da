/*
 * Keeps the logged-in user and the server base path in two LMyUser stores. The user is saved as
 * Gson JSON under "my_user" and parsed again on each read. The base path falls back to
 * Config.URL_SERVER while none is stored, and each call opens a fresh LMyUser, so nothing is
 * cached in memory.
 */
package com.qf.qjqw.simp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.UserInfo;

public class LUserUtil {
   private static LUserUtil instance;

    public static LUserUtil getInstance(){
        if(instance==null)
            instance=new LUserUtil();
        return instance;
    }

    private LUserUtil() {
    }

    public UserInfo getUser(Context context){
        String strInfo = new LMyUser(context, LMyUser.USER).getData();
        // An empty or missing string yields null, so callers must handle having no user.
        if(!TextUtils.isEmpty(strInfo)){
            return new Gson().fromJson(strInfo, UserInfo.class);
        }
        else return null;
    }

    public void setUser(Context context, UserInfo info){
        new LMyUser(context, LMyUser.USER).setData(new Gson().toJson(info));
    }

    public void clearUser(Context context) {
        new LMyUser(context, LMyUser.USER).clearData();
    }


    public String getBasePath(Context context){
        String strBasePath = new LMyUser(context, LMyUser.BASE_PATH).getData();
        // Storing an empty string restores the default server as well.
        return TextUtils.isEmpty(strBasePath) ? Config.URL_SERVER : strBasePath;
    }


    public void setBasePath(Context context, String basePath){
        new LMyUser(context, LMyUser.BASE_PATH).setData(basePath);
    }
}
