package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class HPhotNumModel extends BaseModel {

    /**
     * Primitive int, so an unset count reads as 0.
     */
    private int photoNum;

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }
}
