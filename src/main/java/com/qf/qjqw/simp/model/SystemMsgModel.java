/*
 * Holds a list of SystemMsg entries, each with an int id, a title, body text and an add_time
 * string, in a BaseModel subclass.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class SystemMsgModel extends BaseModel {

    private List<SystemMsg> list;

    public List<SystemMsg> getList() {
        return list;
    }

    public void setList(List<SystemMsg> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each message needs an enclosing SystemMsgModel; id defaults to 0
     * and the three strings to null until set.
     */
    public class SystemMsg{
        private int id;
        private String msg_info;
        /**
         * add_time is kept as raw text, so any sorting or date display must parse it first.
         */
        private String add_time;

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        private String msg_title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMsg_info() {
            return msg_info;
        }

        public void setMsg_info(String msg_info) {
            this.msg_info = msg_info;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
