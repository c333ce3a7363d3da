/*
 * Stores one value in its own private SharedPreferences file, using the given name as both the
 * file name and the key. Strings and booleans share that single key, and every write is committed
 * synchronously before the method returns.
 */
package com.qf.qjqw.simp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LMyUser {
    public static final String USER = "my_user";
    public static final String BASE_PATH = "base_path";

    private String db_name;
    private SharedPreferences sp = null;
    public LMyUser(Context context,String name){
        db_name = name;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key and a stored empty string both count as no data.
     */
    public boolean dataExists(){
        if(sp.getString(db_name,"").equals(""))
            return false;
        return true;
    }

    public void setData(String data){
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putString(db_name, data);
        editor.commit();//提交修改
    }

    public String getData(){
        return sp.getString(db_name, "");
    }

    public void clearData(){
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        // Clears every key in the file, not only db_name.
        editor.clear();
        editor.commit();//提交修改
    }

    public void setBoData(boolean data){
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        editor.putBoolean(db_name, data);
        editor.commit();//提交修改
    }

    /**
     * Returns false when nothing has been stored.
     */
    public boolean getBoData(){
        return sp.getBoolean(db_name, false);
    }
}
