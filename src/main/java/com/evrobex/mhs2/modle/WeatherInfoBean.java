/*
 * Wraps a BaseInfo response with a temperature kept as a String and an integer climateType.
 * Nothing here maps climateType values to meanings.
 */
package com.evrobex.mhs2.modle;

import com.evrobex.http.model.BaseInfo;

public class WeatherInfoBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String temperature;
        /**
         * Reads 0 when never set, which cannot be told apart from a real 0.
         */
        private int climateType;

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public int getClimateType() {
            return climateType;
        }

        public void setClimateType(int climateType) {
            this.climateType = climateType;
        }
    }
}
