/*
 * Holds one patrol entry's title, time and state, with three int constants naming the state
 * values.
 */
package com.evrobex.mhs2.bean;

public class PatrolInfo {
    public static final int UNIFINISHED =0;
    public static final int FINISHED =1;

    /**
     * UNDERWAY adds a third state, 2, beyond the two named in the field comment. setPatrolState
     * accepts any int without checking it against these constants.
     */
    public static final int UNDERWAY =2;
    private String patrolTitle = ""; //巡更标题
    private String patrolTime = ""; //巡更时间
    private int patrolState = 0;  //点位状态 0代表未完成，1代表完成

    public String getPatrolTitle() {
        return patrolTitle;
    }

    public void setPatrolTitle(String patrolTitle) {
        this.patrolTitle = patrolTitle;
    }

    public String getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(String patrolTime) {
        this.patrolTime = patrolTime;
    }

    public int getPatrolState() {
        return patrolState;
    }

    public void setPatrolState(int patrolState) {
        this.patrolState = patrolState;
    }
}
