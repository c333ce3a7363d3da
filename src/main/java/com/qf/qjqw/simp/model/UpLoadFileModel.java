/*
 * Holds a single read-only fileUrl string, null until set.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

public class UpLoadFileModel extends BaseModel {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
