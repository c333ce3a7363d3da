/*
 * Holds one deceased person's name, sex, birthday and death date as four Strings behind getter and
 * setter pairs, with no checks.
 */
package com.qf.qjqw.simp.model;

/**
 * 逝者
 */
public class Deceased {
    private String deceased_name; //逝者姓名
    private String deceased_sex;  //逝者性别
    /**
     * Both dates are kept as raw strings exactly as set, so callers must parse them themselves
     * before comparing or formatting.
     */
    private String deceased_birthday; //逝者生日
    private String deceased_die_time; //逝者逝世日期

    public String getDeceased_name() {
        return deceased_name;
    }

    public void setDeceased_name(String deceased_name) {
        this.deceased_name = deceased_name;
    }

    public String getDeceased_sex() {
        return deceased_sex;
    }

    public void setDeceased_sex(String deceased_sex) {
        this.deceased_sex = deceased_sex;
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
