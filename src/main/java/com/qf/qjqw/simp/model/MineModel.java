/*
 * Groups a UserInfo object with two int counts, cemeteryNum and collectNum, in a BaseModel
 * subclass; the counts read 0 and user reads null until their setters are called.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class MineModel extends BaseModel {

    private UserInfo user;
    private int cemeteryNum;
    private int collectNum;

    public int getCemeteryNum() {
        return cemeteryNum;
    }

    public void setCemeteryNum(int cemeteryNum) {
        this.cemeteryNum = cemeteryNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
