package com.qf.qjqw.simp;

/**
 * 数据绑定触发
 */
public class DataBindingTriggerClass {
}
