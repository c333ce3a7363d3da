/*
 * A read-only user profile: a long id, an int sex code, and strings for image, name, birthday and
 * phone. With no setters and no constructor, fields change only through reflection.
 */
package com.qf.qjqw.simp.model;

public class UserInfo {

    private long id;
    private String user_img;
    private String user_name;
    //0 未设置，1 男，2 女
    private int user_sex;
    private String user_birthday;
    private String user_mobile_phone;

    public long getId() {
        return id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public String getUser_mobile_phone() {
        return user_mobile_phone;
    }
}
