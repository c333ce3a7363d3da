/*
 * Holds a list of IncomeDetail entries, each an int order_rmb with pay_time and order_info
 * strings, in a BaseModel subclass.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class IncomeDetailModel extends BaseModel {

    private List<IncomeDetail> list;

    public List<IncomeDetail> getList() {
        return list;
    }

    public void setList(List<IncomeDetail> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each entry must be made through an IncomeDetailModel instance;
     * order_rmb is an int and defaults to 0 when never set.
     */
    public class IncomeDetail{
        private int order_rmb;

        public int getOrder_rmb() {
            return order_rmb;
        }

        public void setOrder_rmb(int order_rmb) {
            this.order_rmb = order_rmb;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getOrder_info() {
            return order_info;
        }

        public void setOrder_info(String order_info) {
            this.order_info = order_info;
        }

        private String pay_time;
        private String order_info;

    }
}
