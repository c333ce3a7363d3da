/*
 * Defines four int constants with distinct values from 12 to 15, so code comparing against them
 * can tell each case apart; a new constant needs its own unused value.
 */
package com.qf.qjqw.simp.model;

public class Permission {
    /**
     * 手机SD卡写入权限
     */
    public static final int WRITE_EXTERNAL_STORAGE = 12;

    /**
     * 打开相机读写内存权限
     */
    public static final int CAMERA_AND_WE_STORAGE = 13;
    /**
     * GPS定位权限
     */
    public static final int ACCESS_FINE_LOCATION = 14;

    /**
     * 读取与定位权限
     */
    public static final int READ_AND_LOCATION = 15;
}
