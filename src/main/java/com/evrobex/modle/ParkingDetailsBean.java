/*
 * Models a reply whose data is a single flat record, with no list, describing one parking site.
 * The record holds a name, two counts, price text, a tel string, wordTime, an image path, and
 * three int fields: levelOne, levelTwo and levelThree. It shares name, countNum and remainNum with
 * ParkingBean's item but is a separate type, so values must be copied across by hand.
 */
package com.evrobex.modle;

import com.evrobex.http.model.BaseInfo;

public class ParkingDetailsBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Every int here reads 0 when missing, so a zero count cannot tell absence from a real
         * zero.
         */
        private int countNum;
        private int remainNum;
        private String priceInfo;
        private String tel;
        private String wordTime;
        /**
         * Stored as given; no base address is joined to it here.
         */
        private String imgPath;
        /**
         * The three level fields are independent ints; nothing sums them or compares them with
         * countNum.
         */
        private int levelOne;
        private int levelTwo;
        private int levelThree;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(String priceInfo) {
            this.priceInfo = priceInfo;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWordTime() {
            return wordTime;
        }

        public void setWordTime(String wordTime) {
            this.wordTime = wordTime;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getLevelOne() {
            return levelOne;
        }

        public void setLevelOne(int levelOne) {
            this.levelOne = levelOne;
        }

        public int getLevelTwo() {
            return levelTwo;
        }

        public void setLevelTwo(int levelTwo) {
            this.levelTwo = levelTwo;
        }

        public int getLevelThree() {
            return levelThree;
        }

        public void setLevelThree(int levelThree) {
            this.levelThree = levelThree;
        }
    }
}
