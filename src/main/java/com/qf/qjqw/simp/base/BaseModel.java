package com.qf.qjqw.simp.base;

/**
 * 接口返回的公共字段，result 为 1 表示成功
 */
public class BaseModel {

    public int result;
    public String msg;
}
