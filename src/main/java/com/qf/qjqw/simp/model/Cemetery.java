/*
 * Holds one cemetery record as private fields behind plain getter and setter pairs, with no
 * validation, copying or logic between them; every setter stores its argument as given, including
 * null.
 */
package com.qf.qjqw.simp.model;

/**
 * 墓地
 */
public class Cemetery {
    /**
     * The id is kept as a String here, while the nested records in the other model classes of this
     * package keep id as an int, so moving an id between them needs an explicit parse or format.
     */
    private String id;
    private String cemetery_is_specia;
    /**
     * Both int counters default to 0 until a setter runs, so 0 can mean either an unset value or a
     * real zero.
     */
    private int cemetery_look;         //查看次数
    private int cemetery_type;         //墓地类别
    private String cemetery_name;      //墓地名字
    private String cemetery_bg;        //墓地背景
    private String cemetery_info;      //墓地简介
    private String music;              //墓地音乐

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCemetery_is_specia() {
        return cemetery_is_specia;
    }

    public void setCemetery_is_specia(String cemetery_is_specia) {
        this.cemetery_is_specia = cemetery_is_specia;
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

    public String getCemetery_bg() {
        return cemetery_bg;
    }

    public void setCemetery_bg(String cemetery_bg) {
        this.cemetery_bg = cemetery_bg;
    }

    public String getCemetery_info() {
        return cemetery_info;
    }

    public void setCemetery_info(String cemetery_info) {
        this.cemetery_info = cemetery_info;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }
}
