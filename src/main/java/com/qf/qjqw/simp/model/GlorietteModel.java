/*
 * Holds a list of Gloriette entries in a BaseModel subclass. Each entry carries a cemetery's id,
 * name, images, deceased dates, a special-day string and a collect flag, all stored and returned
 * unchanged by their accessors.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class GlorietteModel extends BaseModel {

    /**
     * Null until setList runs; getList returns the stored list itself.
     */
    private List<Gloriette> list;

    public List<Gloriette> getList() {
        return list;
    }

    public void setList(List<Gloriette> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so creating one requires an enclosing GlorietteModel instance, as in
     * model.new Gloriette().
     */
    public class Gloriette{
        private int id;
        private String cemetery_name;
        /**
         * cemetery_death_img and cemetery_img are separate fields with separate accessors; setting
         * one leaves the other untouched.
         */
        private String cemetery_death_img;
        private String deceased_birthday;
        private String deceased_die_time;

        public String getCemetery_img() {
            return cemetery_img;
        }

        public void setCemetery_img(String cemetery_img) {
            this.cemetery_img = cemetery_img;
        }

        public String getCemetery_special_day() {
            return cemetery_special_day;
        }

        public void setCemetery_special_day(String cemetery_special_day) {
            this.cemetery_special_day = cemetery_special_day;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * isCollect is a String here, while CemeteryInfoModel.CemeteryInfo keeps it as an int, so
         * a value from one must be converted before comparing it with the other.
         */
        private String cemetery_img;
        private String cemetery_special_day;
        private String isCollect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCemetery_name() {
            return cemetery_name;
        }

        public void setCemetery_name(String cemetery_name) {
            this.cemetery_name = cemetery_name;
        }

        public String getCemetery_death_img() {
            return cemetery_death_img;
        }

        public void setCemetery_death_img(String cemetery_death_img) {
            this.cemetery_death_img = cemetery_death_img;
        }

        public String getDeceased_birthday() {
            return deceased_birthday;
        }

        public void setDeceased_birthday(String deceased_birthday) {
            this.deceased_birthday = deceased_birthday;
        }

        public String getDeceased_die_time() {
            return deceased_die_time;
        }

        public void setDeceased_die_time(String deceased_die_time) {
            this.deceased_die_time = deceased_die_time;
        }
    }
}
