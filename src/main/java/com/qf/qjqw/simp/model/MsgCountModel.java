/*
 * Holds a single read-only msgCount, zero until set.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class MsgCountModel extends BaseModel {

    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }
}
