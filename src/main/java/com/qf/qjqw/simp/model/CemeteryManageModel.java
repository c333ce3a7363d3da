/*
 * Holds a list of cemetery summaries in a BaseModel subclass, one CemeteryManage per entry. The
 * fields mirror CemeteryInfoModel.CemeteryInfo without its collect flag and its photo and deceased
 * lists, and every accessor simply stores or returns the value given.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

/**
 * 我的墓地
 */

public class CemeteryManageModel extends BaseModel {

    public List<CemeteryManage> getList() {
        return list;
    }

    public void setList(List<CemeteryManage> list) {
        this.list = list;
    }

    /**
     * Null until setList is called; getList returns this same list, not a copy.
     */
    private List<CemeteryManage> list;

    /**
     * A non-static inner class, so an instance can only be created through an existing
     * CemeteryManageModel, as in model.new CemeteryManage(); each one keeps a hidden reference to
     * that outer object.
     */
    public class CemeteryManage{
        /**
         * id defaults to 0 until setId is called.
         */
        private int id;
        private int cemetery_look;         //查看次数
        private int cemetery_type;         //墓地类别
        private String cemetery_name;      //墓地名字
        private String cemetery_death_img;
        private String cemetery_bg;        //墓地背景
        private String cemetery_info;      //墓地简介
        /**
         * Cemetery names the matching field music, while here it is cemetery_music_url, so values
         * copied between the two classes need an explicit mapping.
         */
        private String cemetery_music_url; //墓地音乐

        /**
         * Dates are plain strings kept exactly as set, with no parsing.
         */
        private String deceased_birthday;
        private String deceased_die_time;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCemetery_look() {
            return cemetery_look;
        }

        public void setCemetery_look(int cemetery_look) {
            this.cemetery_look = cemetery_look;
        }

        public int getCemetery_type() {
            return cemetery_type;
        }

        public void setCemetery_type(int cemetery_type) {
            this.cemetery_type = cemetery_type;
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

        public String getCemetery_bg() {
            return cemetery_bg;
        }

        public void setCemetery_bg(String cemetery_bg) {
            this.cemetery_bg = cemetery_bg;
        }

        public String getCemetery_music_url() {
            return cemetery_music_url;
        }

        public void setCemetery_music_url(String cemetery_music_url) {
            this.cemetery_music_url = cemetery_music_url;
        }

        public String getCemetery_info() {
            return cemetery_info;
        }

        public void setCemetery_info(String cemetery_info) {
            this.cemetery_info = cemetery_info;
        }
    }
}
