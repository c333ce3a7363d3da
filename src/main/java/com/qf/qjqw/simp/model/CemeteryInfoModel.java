/*
 * Models one cemetery's detail as a single CemeteryInfo held by a BaseModel subclass, with photos
 * and deceased entries as two lists inside it. All nested types are static, so each can be built
 * on its own without an outer instance. Data is read by calling getCemetery first and then the
 * nested getters; since every getter returns the stored reference, a null cemetery or list has to
 * be checked before going deeper.
 */
package com.qf.qjqw.simp.model;

import com.qf.qjqw.simp.base.BaseModel;

import java.util.List;

public class CemeteryInfoModel extends BaseModel {

    /**
     * Stays null until setCemetery is called; the getter returns this same object, so edits made
     * through it change the model.
     */
    private CemeteryInfo cemetery;

    public CemeteryInfo getCemetery() {
        return cemetery;
    }

    public void setCemetery(CemeteryInfo cemetery) {
        this.cemetery = cemetery;
    }

    /**
     * Static nested class, created with new CemeteryInfoModel.CemeteryInfo() and holding no link
     * to an enclosing CemeteryInfoModel.
     */
    public static class CemeteryInfo{
        /**
         * id is an int here, unlike the String id of Cemetery, and defaults to 0 when never set.
         */
        private int id;
        private int cemetery_look;
        private int cemetery_type;
        private String cemetery_name;
        private String cemetery_death_img;
        private String cemetery_bg;
        private String cemetery_music_url;
        private String cemetery_info;
        /**
         * isCollect is an int in this class but a String in GlorietteModel.Gloriette, so code
         * reading both must handle each type separately.
         */
        private int isCollect;
        /**
         * These two dates sit on the cemetery record itself and are separate from the per-person
         * dates in each DeceasedInfo; setting one does not change the other.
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

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Both lists are null until their setters run, and their accessors hand back the stored
         * list itself, so adding or removing items through a getter changes this record.
         */
        private List<CemeteryPhoto> photoList;
        private List<DeceasedInfo> deceasedList;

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

        /**
         * Holds one photo's id and photo_url; an id of 0 cannot be told apart from one that was
         * never set.
         */
        public static class CemeteryPhoto{
            private int id;
            private String photo_url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public void setPhoto_url(String photo_url) {
                this.photo_url = photo_url;
            }
        }

        /**
         * One person entry of deceasedList; its birthday and death-time strings are kept exactly
         * as given, with no parsing or format check.
         */
        public static class DeceasedInfo{
            private int id;
            private String deceased_name;
            private String deceased_sex;
            private String deceased_birthday;
            private String deceased_die_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

        public List<CemeteryPhoto> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<CemeteryPhoto> photoList) {
            this.photoList = photoList;
        }

        public List<DeceasedInfo> getDeceasedList() {
            return deceasedList;
        }

        public void setDeceasedList(List<DeceasedInfo> deceasedList) {
            this.deceasedList = deceasedList;
        }
    }
}
