/*
 * Nested getter and setter beans extending BaseInfo, with no logic of their own. A single DataBean
 * holds three int counts, four lists of label-and-count items, and a HistoryTouristBean that
 * groups three series of the same shape. Nothing is computed, validated or defaulted beyond Java's
 * own defaults: ints start at 0, and lists and strings start at null.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class PassflowStat extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counts are independent of one another. Nothing ties todaySaleTicketNum to
     * singleTicketNum plus teamTicketNum, so values of 10, 4 and 5 can all be stored together.
     */
    public static class DataBean {
        private int todaySaleTicketNum;
        private int singleTicketNum;
        private int teamTicketNum;
        private HistoryTouristBean historyTourist;
        /**
         * Unlike the list in DeviceInfoBean, these lists have no initializer. Their getters return
         * null until a setter runs, so callers must null-check before iterating, and a missing
         * list differs from an empty one.
         */
        private List<GenderProportionBean> genderProportion;
        private List<ExpendProportionBean> expendProportion;
        private List<TouristSourceBean> touristSource;
        private List<AgeproportionBean> ageproportion;

        public int getTodaySaleTicketNum() {
            return todaySaleTicketNum;
        }

        public void setTodaySaleTicketNum(int todaySaleTicketNum) {
            this.todaySaleTicketNum = todaySaleTicketNum;
        }

        public int getSingleTicketNum() {
            return singleTicketNum;
        }

        public void setSingleTicketNum(int singleTicketNum) {
            this.singleTicketNum = singleTicketNum;
        }

        public int getTeamTicketNum() {
            return teamTicketNum;
        }

        public void setTeamTicketNum(int teamTicketNum) {
            this.teamTicketNum = teamTicketNum;
        }

        public HistoryTouristBean getHistoryTourist() {
            return historyTourist;
        }

        public void setHistoryTourist(HistoryTouristBean historyTourist) {
            this.historyTourist = historyTourist;
        }

        public List<GenderProportionBean> getGenderProportion() {
            return genderProportion;
        }

        public void setGenderProportion(List<GenderProportionBean> genderProportion) {
            this.genderProportion = genderProportion;
        }

        public List<ExpendProportionBean> getExpendProportion() {
            return expendProportion;
        }

        public void setExpendProportion(List<ExpendProportionBean> expendProportion) {
            this.expendProportion = expendProportion;
        }

        public List<TouristSourceBean> getTouristSource() {
            return touristSource;
        }

        public void setTouristSource(List<TouristSourceBean> touristSource) {
            this.touristSource = touristSource;
        }

        public List<AgeproportionBean> getAgeproportion() {
            return ageproportion;
        }

        public void setAgeproportion(List<AgeproportionBean> ageproportion) {
            this.ageproportion = ageproportion;
        }

        /**
         * Groups three series of the same shape. Each list is independent, so one may be null or
         * empty while the others are filled.
         */
        public static class HistoryTouristBean {
            private List<MonthBean> month;
            private List<EveryDayBean> everyDay;
            private List<QuarterBean> quarter;

            public List<MonthBean> getMonth() {
                return month;
            }

            public void setMonth(List<MonthBean> month) {
                this.month = month;
            }

            public List<EveryDayBean> getEveryDay() {
                return everyDay;
            }

            public void setEveryDay(List<EveryDayBean> everyDay) {
                this.everyDay = everyDay;
            }

            public List<QuarterBean> getQuarter() {
                return quarter;
            }

            public void setQuarter(List<QuarterBean> quarter) {
                this.quarter = quarter;
            }

            /**
             * One point of the month series: a String label that is never parsed, paired with a
             * count.
             */
            public static class MonthBean {
                private String month;
                private int peopleNum;

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public int getPeopleNum() {
                    return peopleNum;
                }

                public void setPeopleNum(int peopleNum) {
                    this.peopleNum = peopleNum;
                }
            }

            /**
             * Same shape as MonthBean, except the label field is named time, so its accessors are
             * getTime and setTime.
             */
            public static class EveryDayBean {
                private String time;
                private int peopleNum;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getPeopleNum() {
                    return peopleNum;
                }

                public void setPeopleNum(int peopleNum) {
                    this.peopleNum = peopleNum;
                }
            }

            /**
             * Same label-and-count shape as MonthBean, with the label named quarter.
             */
            public static class QuarterBean {
                private String quarter;
                private int peopleNum;

                public int getPeopleNum() {
                    return peopleNum;
                }

                public void setPeopleNum(int peopleNum) {
                    this.peopleNum = peopleNum;
                }

                public String getQuarter() {
                    return quarter;
                }

                public void setQuarter(String quarter) {
                    this.quarter = quarter;
                }
            }
        }

        /**
         * Carries two raw counts in one element instead of a label and a count, so any share is
         * left to the caller. For example, woman 30 and man 70 give 30 / (30 + 70) = 30 percent,
         * computed in floating point because int division would give 0. When both counts are 0
         * there is no share to compute.
         */
        public static class GenderProportionBean {
            private int woman;
            private int man;

            public int getWoman() {
                return woman;
            }

            public void setWoman(int woman) {
                this.woman = woman;
            }

            public int getMan() {
                return man;
            }

            public void setMan(int man) {
                this.man = man;
            }
        }

        /**
         * The count field here is people, not peopleNum as in the sibling beans, so code that
         * reads counts generically cannot rely on a single name.
         */
        public static class ExpendProportionBean {
            private String expendLevel;
            private int people;

            public String getExpendLevel() {
                return expendLevel;
            }

            public void setExpendLevel(String expendLevel) {
                this.expendLevel = expendLevel;
            }

            public int getPeople() {
                return people;
            }

            public void setPeople(int people) {
                this.people = people;
            }
        }

        /**
         * A label-and-count pair with placeName as the label. Nothing enforces unique labels, so
         * duplicate place entries remain separate list items.
         */
        public static class TouristSourceBean {
            private String placeName;
            private int peopleNum;

            public String getPlaceName() {
                return placeName;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public int getPeopleNum() {
                return peopleNum;
            }

            public void setPeopleNum(int peopleNum) {
                this.peopleNum = peopleNum;
            }
        }

        /**
         * A label-and-count pair whose ageBracket label is kept as an unparsed String. The class
         * name and its getter spell Ageproportion with a lowercase p, and callers must match that
         * exactly.
         */
        public static class AgeproportionBean {
            private String ageBracket;
            private int peopleNum;

            public String getAgeBracket() {
                return ageBracket;
            }

            public void setAgeBracket(String ageBracket) {
                this.ageBracket = ageBracket;
            }

            public int getPeopleNum() {
                return peopleNum;
            }

            public void setPeopleNum(int peopleNum) {
                this.peopleNum = peopleNum;
            }
        }
    }
}
