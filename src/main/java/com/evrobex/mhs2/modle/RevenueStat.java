/*
 * Wraps a BaseInfo response whose data holds today's income split into total, ticket, restaurant,
 * hotel and park figures. Each figure is stored as a String, and callers read them through two
 * levels of nullable objects.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

public class RevenueStat extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; getTodayIncome() returns it as stored.
         */
        private TodayIncomeBean todayIncome;

        public TodayIncomeBean getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(TodayIncomeBean todayIncome) {
            this.todayIncome = todayIncome;
        }

        public static class TodayIncomeBean {
            /**
             * All amounts are Strings, so nothing here checks that the parts add up to total.
             * Arithmetic needs parsing first: new BigDecimal("12.50") keeps scale 2, whereas
             * Double.parseDouble gives 12.5.
             */
            private String total;
            private String ticket;
            private String restaurant;
            private String hotel;
            private String park;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTicket() {
                return ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }

            public String getRestaurant() {
                return restaurant;
            }

            public void setRestaurant(String restaurant) {
                this.restaurant = restaurant;
            }

            public String getHotel() {
                return hotel;
            }

            public void setHotel(String hotel) {
                this.hotel = hotel;
            }

            public String getPark() {
                return park;
            }

            public void setPark(String park) {
                this.park = park;
            }
        }
    }
}
