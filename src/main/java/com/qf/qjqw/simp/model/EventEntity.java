/*
 * Pairs a payload of any type with an int type code; both are fixed at construction and only read
 * afterwards.
 */
package com.qf.qjqw.simp.model;

/**
 * EventBus 事件，type：1 微信支付结果，2 墓园详情，3 未读消息数
 */
public class EventEntity<T> {

    private T data;
    private int type;

    public EventEntity(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
