/*
 * Holds a list of backgrounds, each with a URL, a name and a selection flag; sel is the only field
 * with a setter.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class CemeteryBackModel extends BaseModel {

    private List<CemeteryBack> list;

    public List<CemeteryBack> getList() {
        return list;
    }

    /**
     * A non-static inner class, unlike MusicModel.Music, so creating one in code needs a
     * CemeteryBackModel instance.
     */
    public class CemeteryBack {
        private String bg_url;
        private String bg_name;
        //是否选中，仅客户端使用
        private boolean sel;

        public String getBg_url() {
            return bg_url;
        }

        public String getBg_name() {
            return bg_name;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
