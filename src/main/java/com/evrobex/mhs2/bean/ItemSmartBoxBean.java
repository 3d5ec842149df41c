/*
 * Models a status response for one smart box that Gson deserializes: BaseInfo carries the outer
 * fields and data holds a DataBean. DataBean gives the point's pointname, pointip, pointcode and
 * updatedate, and it nests two groups of values. BoxstateBean holds the box's flags, ports and
 * readings, and EnvironBean holds door and sensor values. Several fields share TemperBean, a pair
 * of V and L strings, and CopperPortBean. Any nested object missing from the JSON stays null, so
 * callers must null-check each step of the chain.
 */
package com.evrobex.mhs2.bean;

import com.google.gson.annotations.SerializedName;
import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class ItemSmartBoxBean extends BaseInfo {

    /**
     * Null until Gson fills it or setData is called; every getter on the nested beans is reached
     * through this reference.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Point-level block of the response; its Java field names serve as JSON keys, except for
     * codeX.
     */
    public static class DataBean {

        private BoxstateBean boxstate;
        private String pointname;
        private String pointip;
        /**
         * pointcode is an int, so a missing JSON value reads as 0, while the String fields read as
         * null.
         */
        private int pointcode;
        private String updatedate;
        private EnvironBean environ;
        /**
         * SerializedName binds the JSON key "code" to this field. Renaming codeX in Java keeps the
         * mapping, but changing the annotation breaks it.
         */
        @SerializedName("code")
        private String codeX;

        public BoxstateBean getBoxstate() {
            return boxstate;
        }

        public void setBoxstate(BoxstateBean boxstate) {
            this.boxstate = boxstate;
        }

        public String getPointname() {
            return pointname;
        }

        public void setPointname(String pointname) {
            this.pointname = pointname;
        }

        public String getPointip() {
            return pointip;
        }

        public void setPointip(String pointip) {
            this.pointip = pointip;
        }

        public int getPointcode() {
            return pointcode;
        }

        public void setPointcode(int pointcode) {
            this.pointcode = pointcode;
        }

        public String getUpdatedate() {
            return updatedate;
        }

        public void setUpdatedate(String updatedate) {
            this.updatedate = updatedate;
        }

        public EnvironBean getEnviron() {
            return environ;
        }

        public void setEnviron(EnvironBean environ) {
            this.environ = environ;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        /**
         * Holds the box's state flags and ports. A boolean field reads as false when its key is
         * missing. AC220, DC12 and AC24 reuse TemperBean, and CopperPort and FiberPort reuse
         * CopperPortBean.
         */
        public static class BoxstateBean {

            private boolean bolaON;
            /**
             * Gson reads fields rather than accessors, so this binds to the JSON key "eSW" even
             * though its accessors are named getESW and setESW.
             */
            private String eSW;
            private String SPDStatus;
            /**
             * Under Gson's default field naming, capitalised names such as CopperPort, FiberPort,
             * AC220 and SPDStatus are themselves the JSON keys, so they must keep their exact
             * case.
             */
            private CopperPortBean CopperPort;
            private String times;
            private String leak;
            private boolean strobe;
            private boolean allaON;
            private TemperBean AC220;
            private String irms;
            private CopperPortBean FiberPort;
            private boolean fanON;
            private TemperBean DC12;
            private TemperBean AC24;
            private boolean heatON;
            private boolean buzON;
            private boolean camSnap;

            public boolean isBolaON() {
                return bolaON;
            }

            public void setBolaON(boolean bolaON) {
                this.bolaON = bolaON;
            }

            public String getESW() {
                return eSW;
            }

            public void setESW(String ESW) {
                this.eSW = ESW;
            }

            public boolean isCamSnap() {
                return camSnap;
            }

            public void setCamSnap(boolean camSnap) {
                this.camSnap = camSnap;
            }

            public String getLeak() {
                return leak;
            }

            public void setLeak(String leak) {
                this.leak = leak;
            }

            public String getSPDStatus() {
                return SPDStatus;
            }

            public void setSPDStatus(String sPDStatus) {
                SPDStatus = sPDStatus;
            }

            public CopperPortBean getCopperPort() {
                return CopperPort;
            }

            public void setCopperPort(CopperPortBean copperPort) {
                this.CopperPort = copperPort;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public boolean isStrobe() {
                return strobe;
            }

            public void setStrobe(boolean strobe) {
                this.strobe = strobe;
            }

            public boolean isAllaON() {
                return allaON;
            }

            public void setAllaON(boolean allaON) {
                this.allaON = allaON;
            }

            public CopperPortBean getFiberPort() {
                return FiberPort;
            }

            public void setFiberPort(CopperPortBean fiberPort) {
                FiberPort = fiberPort;
            }

            public boolean isFanON() {
                return fanON;
            }

            public void setFanON(boolean fanON) {
                this.fanON = fanON;
            }

            public TemperBean getAC24() {
                return AC24;
            }

            public void setAC24(TemperBean aC24) {
                this.AC24 = aC24;
            }

            public boolean isHeatON() {
                return heatON;
            }

            public void setHeatON(boolean heatON) {
                this.heatON = heatON;
            }

            public boolean isBuzON() {
                return buzON;
            }

            public void setBuzON(boolean buzON) {
                this.buzON = buzON;
            }

            public TemperBean getAC220() {
                return AC220;
            }

            public void setAC220(TemperBean aC220) {
                AC220 = aC220;
            }

            public String getIrms() {
                return irms;
            }

            public void setIrms(String irms) {
                this.irms = irms;
            }

            public TemperBean getDC12() {
                return DC12;
            }

            public void setDC12(TemperBean dC12) {
                DC12 = dC12;
            }


        }
    }

    /**
     * Environment block nested under DataBean. Temper and Humer both use TemperBean, while Influ,
     * IsDark and connect stay as raw strings that nothing here parses.
     */
    public static class EnvironBean {

        private String Influ;
        private DoorBean Door;
        private String IsDark;
        private String connect;
        private TemperBean Temper;
        private TemperBean Humer;

        public TemperBean getHumer() {
            return Humer;
        }

        public void setHumer(TemperBean humer) {
            Humer = humer;
        }


        public String getInflu() {
            return Influ;
        }

        public void setInflu(String influ) {
            Influ = influ;
        }


        public String getIsDark() {
            return IsDark;
        }

        public void setIsDark(String isDark) {
            IsDark = isDark;
        }


        public TemperBean getTemper() {
            return Temper;
        }

        public void setTemper(TemperBean temper) {
            Temper = temper;
        }

        public DoorBean getDoor() {
            return Door;
        }

        public void setDoor(DoorBean door) {
            Door = door;
        }


        public String getConnect() {
            return connect;
        }

        public void setConnect(String connect) {
            this.connect = connect;
        }
    }
    /**
     * Holds a reading as two strings, V and L, with no numeric conversion. It backs Temper, Humer,
     * AC220, DC12 and AC24, so any change here affects all five.
     */
    public static class TemperBean {

        private String V;
        private String L;

        public String getV() {
            return V;
        }

        public void setV(String v) {
            V = v;
        }

        public String getL() {
            return L;
        }

        public void setL(String l) {
            L = l;
        }
    }

    /**
     * Holds the door state as raw Open and Auth strings; callers compare the string values
     * themselves, since nothing here turns them into booleans.
     */
    public static class DoorBean {

        private String Open;

        private String Auth;

        public String getAuth() {
            return Auth;
        }

        public void setAuth(String auth) {
            Auth = auth;
        }

        public String getOpen() {
            return Open;
        }

        public void setOpen(String Open) {
            this.Open = Open;
        }
    }

    /**
     * Port block shared by CopperPort and FiberPort: Ports is a raw string and Alert is a list
     * whose element type is left open.
     */
    public static class CopperPortBean {

        private String Ports;
        /**
         * With a wildcard element type, Gson fills this list with generic values, such as Double
         * for numbers, String for text and maps for JSON objects. Elements therefore need casting
         * before use.
         */
        private List<?> Alert;

        public String getPorts() {
            return Ports;
        }

        public void setPorts(String Ports) {
            this.Ports = Ports;
        }

        public List<?> getAlert() {
            return Alert;
        }

        public void setAlert(List<?> Alert) {
            this.Alert = Alert;
        }
    }
}
