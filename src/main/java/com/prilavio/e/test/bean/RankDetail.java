/*
 * Holds a ranking result: the outer object carries an int pm, a float correctRate and a list of
 * RankEntity rows, each row with its own pm, allcount, user fields and a String correctRate.
 * Annotations from the JSON parser tie some fields to keys that differ from the field names, such
 * as the list under "datas" and the entry fields headImgAddress and realName. All members are
 * plain getter and setter pairs with no checks.
 */
package com.prilavio.e.test.bean;

import com.alnelin.jsonparser.annotations.JSON;
import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

public class RankDetail {

    private int pm;

    private float correctRate;
    /**
     * The annotation gives both the key and the element class, so each item under "datas" is typed
     * as RankEntity; the list stays null until it is set.
     */
    @JSONArray(object = RankEntity.class, value = "datas")
    private List<RankEntity> rank;

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public List<RankEntity> getRank() {
        return rank;
    }

    public void setRank(List<RankEntity> rank) {
        this.rank = rank;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public static class RankEntity {

        private int allcount;
        /**
         * Unlike the outer float correctRate, this one is a String, so callers must parse it
         * before comparing it with the outer value.
         */
        private String correctRate;
        @JSON("headImgAddress")
        private String head_img_address;
        private int pm;
        @JSON("realName")
        private String real_name;
        private String user_id;

        public int getPm() {
            return pm;
        }

        public void setPm(int pm) {
            this.pm = pm;
        }

        public String getHead_img_address() {
            return head_img_address;
        }

        public void setHead_img_address(String head_img_address) {
            this.head_img_address = head_img_address;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getAllcount() {
            return allcount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

    }
}
