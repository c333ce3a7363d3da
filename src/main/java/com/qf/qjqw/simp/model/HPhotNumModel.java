/*
 * Carries a single int photoNum on top of BaseModel; it reads 0 until setPhotoNum is called.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class HPhotNumModel extends BaseModel {

    private int photoNum;

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }
}
