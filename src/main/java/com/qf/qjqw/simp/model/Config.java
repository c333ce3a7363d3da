/*
 * Gathers app-wide settings as static fields; only Aes_Key is final, so the others can be
 * reassigned at runtime and every reader sees the change.
 */
package com.qf.qjqw.simp.model;

public class Config {

    public static String URL_SERVER = "https://api.example";
    public static String URL_PATH = "/appRoute/route";

    /**
     * aes 秘钥
     */
    public static final String Aes_Key ="YOUR_AES_KEY";
    /**
     * 数据秘钥
     */
    public static String MYKEY = "YOUR_DATA_KEY";
    /**
     * 微信 app id
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
}
