/*
 * Holds a list of Sacred entries in a BaseModel subclass; each entry records a user image, a
 * nickname, a time and a materials string, all stored as given.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class SacredModel extends BaseModel {

    /**
     * Null until setList is called; getList returns the same list object.
     */
    private List<Sacred> list;

    public List<Sacred> getList() {
        return list;
    }

    public void setList(List<Sacred> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so entries can only be created from an existing SacredModel
     * instance; sacrifice_time is a plain string with no parsing.
     */
    public class Sacred{
        private String sacrifice_user_img;
        private String sacrifice_nick_name;
        private String sacrifice_time;

        public String getSacrifice_user_img() {
            return sacrifice_user_img;
        }

        public void setSacrifice_user_img(String sacrifice_user_img) {
            this.sacrifice_user_img = sacrifice_user_img;
        }

        public String getSacrifice_nick_name() {
            return sacrifice_nick_name;
        }

        public void setSacrifice_nick_name(String sacrifice_nick_name) {
            this.sacrifice_nick_name = sacrifice_nick_name;
        }

        public String getSacrifice_time() {
            return sacrifice_time;
        }

        public void setSacrifice_time(String sacrifice_time) {
            this.sacrifice_time = sacrifice_time;
        }

        public String getSacrifice_materials() {
            return sacrifice_materials;
        }

        public void setSacrifice_materials(String sacrifice_materials) {
            this.sacrifice_materials = sacrifice_materials;
        }

        private String sacrifice_materials;
    }
}
