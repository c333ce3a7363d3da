/*
 * Adds one String field, isEmploy, to BaseModel; it is a String rather than a boolean and stays
 * null until set.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class VerifyModel extends BaseModel {

    private String isEmploy;

    public String getIsEmploy() {
        return isEmploy;
    }

    public void setIsEmploy(String isEmploy) {
        this.isEmploy = isEmploy;
    }
}
