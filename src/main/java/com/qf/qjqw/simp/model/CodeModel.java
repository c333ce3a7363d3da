/*
 * Holds a single read-only sendCode string, null until set.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class CodeModel extends BaseModel {

    private String sendCode;

    public String getSendCode() {
        return sendCode;
    }
}
