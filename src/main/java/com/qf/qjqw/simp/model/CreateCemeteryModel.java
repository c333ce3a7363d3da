/*
 * Holds a single read-only integer id, zero until set.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class CreateCemeteryModel extends BaseModel {

    private int id;

    public int getId() {
        return id;
    }
}
