/*
 * Holds a list of music entries. Each Music has a name, a URL and a client-side selection flag;
 * only the name and the flag have setters.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class MusicModel extends BaseModel {

    private List<Music> list;

    public List<Music> getList() {
        return list;
    }

    /**
     * Static nested, so a Music can be built without a MusicModel instance.
     */
    public static class Music {
        private String music_name;
        private String music_url;
        //是否选中，仅客户端使用
        private boolean sel;

        public String getMusic_name() {
            return music_name;
        }

        public void setMusic_name(String music_name) {
            this.music_name = music_name;
        }

        public String getMusic_url() {
            return music_url;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
