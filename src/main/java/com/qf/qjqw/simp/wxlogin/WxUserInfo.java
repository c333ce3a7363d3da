package com.qf.qjqw.simp.wxlogin;

/**
 * 微信 userinfo 接口的返回（暂无字段被使用）
 */
public class WxUserInfo {
}
