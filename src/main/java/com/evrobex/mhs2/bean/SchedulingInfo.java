/*
 * Holds one scheduling entry's title, time and state, using the same 0, 1 and 2 state constants as
 * the patrol entry.
 */
package com.evrobex.mhs2.bean;

public class SchedulingInfo {
    public static final int UNIFINISHED =0;
    public static final int FINISHED =1;

    public static final int UNDERWAY =2;
    private String shedulingTitle = ""; //调度标题
    private String shedulingTime = ""; //调度时间
    /**
     * Defaults to 0, which is UNIFINISHED. The setter does no checking, so UNDERWAY (2) or any
     * other int can also be stored.
     */
    private int shedulingState = 0;  //点位状态 0代表未完成，1代表完成

    public String getShedulingTitle() {
        return shedulingTitle;
    }

    public void setShedulingTitle(String shedulingTitle) {
        this.shedulingTitle = shedulingTitle;
    }

    public String getShedulingTime() {
        return shedulingTime;
    }

    public void setShedulingTime(String shedulingTime) {
        this.shedulingTime = shedulingTime;
    }

    public int getShedulingState() {
        return shedulingState;
    }

    public void setShedulingState(int shedulingState) {
        this.shedulingState = shedulingState;
    }
}
