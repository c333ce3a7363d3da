/*
 * A mutable record for one photo-list entry. id defaults to 0, url to null, and both file and bind
 * start false until their setters run.
 */
package com.qf.qjqw.simp.model;

/**
 * 历史相册中的一项
 */
public class HisPhoto {

    private int id;
    //本地文件
    private boolean file;
    //已有图片，否则为添加占位项
    private boolean bind;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
