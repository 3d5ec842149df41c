/*
 * Holds the signed-in user's permissions as process-wide static state. Each string key names one
 * permission, and each key has one boolean flag that records whether it is granted. setAuthority
 * turns a key, or parallel arrays of keys and grant values, into a write to at most one flag
 * through a private setter. The page-visibility flags have public setters of their own, and
 * addRoles replaces the role ids as a whole. clearnAuthority sets back to false each flag that
 * setAuthority can write and the four page flags, and empties the role list; other classes read
 * the flags directly and see whatever was last written.
 */
package com.evrobex.mhs2.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members are declared, so the class acts as one shared store and an instance would
 * hold no state of its own.
 */
public class MHScontrolAuthority {

    //收入统计（查看）
    public static final String ViewData_RevenueStat="ViewData_RevenueStat";
    //门 票统计（查看）
    public static final String ViewData_TicketStat="ViewData_TicketStat";
    //停车收入统计（查看）
    public static final String ViewData_ParkingStat="ViewData_ParkingStat";
    //游客车统计（查看）
    public static final String ViewData_VehicleStat="ViewData_VehicleStat";
    //游客量统计（查看）
    public static final String ViewData_VisitorStat="ViewData_VisitorStat";
    //编播统计（查看）
    public static final String ViewData_EditorialStat="ViewData_EditorialStat";
    //维修任务信息（查看）
   public static final String ViewDailyInfo_Repair="ViewDailyInfo_Repair";
    //事件任务信息（查看）
    public static final String ViewDailyInfo_Event="ViewDailyInfo_Event";
    //导览车任务信息（查看）
    public static final String ExecTask_DriveSightseeingBus="ExecTask_DriveSightseeingBus";
    //巡查任务信息（查看）
     public static final String ExecTask_Patrol="ExecTask_Patrol";
    //上报事件
    public static final String Event_Report="Event_Report";
    //分配人员
    public static final String Event_Assign="Event_Assign";
    //处理事件
    public static final String ExecTask_EventHandle="ExecTask_EventHandle";
    //事件审批
    public static final String Event_Result_Check="Event_Result_Check";
    //上报维修
    public static final String Repair_Report="Repair_Report";
    //分配人员
    public static final String Repair_Assign="Repair_Assign";
    //处理维修
    public static final String ExecTask_Repair="ExecTask_Repair";
    //维修审批
    public static final String Repair_Result_Check="Repair_Result_Check";
    //发送信息审批
    public static final String Info_Approve="Info_Approve";
    //摄像机（查看）
    public static final String ViewEquip_Camera="ViewEquip_Camera";
    //WIFI（查看）
    public static final String ViewEquip_WiFi="ViewEquip_WiFi";
    //报警柱（查看）
    public static final String ViewEquip_AlarmPillar="ViewEquip_AlarmPillar";
    //广播（查看）
    public static final String ViewEquip_Loudspeaker="ViewEquip_Loudspeaker";
    //处理广播
    public static final String ExecAlarmHandle="ExecAlarmHandle";
    //发送游客车流引导信息
    public static final String Publish_VisitorCarFlowGuide="Publish_VisitorCarFlowGuide";
    //发送游客车流事件预警信息
    public static final String Publish_Event_VisitorCarFlowGuide="Publish_Event_VisitorCarFlowGuide";
    //投诉处理
    public static final String Complaint_Assign="Complaint_Assign";
    //投诉处理审核
    public static final String Complaint_Result_Check="Complaint_Result_Check";

    /**
     * Role ids of the current user. The reference is final, so code that keeps this list sees the
     * later changes made by addRoles and clearnAuthority rather than a new list.
     */
    public static final List<Integer> roles=new ArrayList<>();
    // <editor-fold desc="Authority">
    public static boolean isAuthority=false;
    /**
     * The Authority_ flags below are written in this class by setAuthority's matching case and by
     * clearnAuthority, and they start false, so a permission is denied until its key is granted.
     * Key names and flag names differ in places, so follow the switch in setAuthority to map one
     * to the other.
     */
    public static boolean Authority_ViewRevenue =false;//Authority_ViewRevenue-收入统计（查看）
    public static boolean Authority_ViewTicketIncomeStat =false;//门票统计
    public static boolean Authority_ViewParkingLotStat =false;//停车收入统计
    public static boolean Authority_ViewCarStat =false;//游客车统计
    public static boolean Authority_ViewVisitorStat =false;//游客量统计
    public static boolean Authority_ViewEditorialStat =false;//编播统计
    public static boolean Authority_RepairInfo =false;//维修（查看）
    public static boolean Authority_EventInfo =false;//事件（查看）
    public static boolean Authority_DriverInfo =false;//导览车（查看）
    public static boolean Authority_PatrolInfo =false;//巡查（查看）
    public static boolean Authority_AlarmInfo=false;//广播（处理）
    public static boolean Authority_EventReport=false;//事件（上报）
    public static boolean Authority_EventHandle=false;//事件（处理）
    public static boolean Authority_EventAssign=false;//事件（分配人员）
    public static boolean Authority_EventApproval=false;//事件审批
    public static boolean Authority_RepairReport=false;//维修（上报）
    public static boolean Authority_RepairHandle=false;//维修（处理）
    public static boolean Authority_RepairAssign=false;//维修（分配人员）
    public static boolean Authority_RepairApproval=false;//维修审批
    public static boolean Authority_InfoApproval=false;//信息（审批）
    public static boolean Authority_ViewCamera =false;//摄像机（查看）
    public static boolean Authority_WiFi =false;//WIFI（查看）
    public static boolean Authority_AlarmPillar =false;//报警柱（查看）
    public static boolean Authority_Loudspeaker =false;//广播（查看）
    public static boolean Authority_PublshTraffic=false;//发送游客车流引导信息
    public static boolean Authority_PublshEarlywarming=false;//发送游客车流事件预警信息
    public static boolean Authority_ComplaintAssign =false;//投诉处理
    public static boolean Authority_ComplaintResultCheck =false;//投诉审核
    // </editor-fold>
    // <editor-fold desc="View">
    public static boolean View_HomePager=false;
    /**
     * These page flags, like View_HomePager above, have no key in setAuthority: callers set them
     * through their public setters, and clearnAuthority resets them along with the permission
     * flags.
     */
    public static boolean View_DriverPager=false;
    public static boolean View_RepairPager=false;
    public static boolean View_PatrolPager=false;
    // </editor-fold>

    public  static void setAuthority(String key,Boolean granted){
        // Keys must match the constants exactly, including case. An unknown key changes no flag. A
        // null key throws NullPointerException from the String switch. A null granted throws only when
        // the key matches a case, because it is unboxed when passed to the boolean setter.
        switch (key){
            // Each case maps one key to one flag and then breaks, so a key never falls through
            // into the next grant; the 28 cases cover the 28 keys declared above.
            case  ViewData_RevenueStat:{
                   setAuthority_ViewRevenue(granted);
                   break;
            }
            case  ViewData_TicketStat:{
                setAuthority_ViewTicketIncomeStat(granted);
                break;
            }
            case  ViewData_ParkingStat:{
                setAuthority_ViewParkingLotStat(granted);
                break;
            }
            case  ViewData_VehicleStat:{
                setAuthority_ViewCarStat(granted);
                break;
            }
            case  ViewData_VisitorStat:{
                setAuthority_ViewVisitorStat(granted);
                break;
            }
            case  ViewData_EditorialStat:{
                setAuthority_ViewEditorialStat(granted);
                break;
            }
            case  ViewDailyInfo_Repair:{
                setAuthority_RepairInfo(granted);
                break;
            }
            case  ViewDailyInfo_Event:{
                setAuthority_EventInfo(granted);
                break;
            }
            // The task-execution keys set the Info flags: this one sets Authority_DriverInfo, and
            // ExecTask_Patrol below sets Authority_PatrolInfo.
            case  ExecTask_DriveSightseeingBus:{
                setAuthority_DriverInfo(granted);
                break;
            }
            case  ExecTask_Patrol:{
                setAuthority_PatrolInfo(granted);
                break;
            }
            case  Event_Report:{
                setAuthority_EventReport(granted);
                break;
            }
            case  Event_Assign:{
                setAuthority_EventAssign(granted);
                break;
            }
            // ExecTask_EventHandle sets Authority_EventHandle, while Event_Result_Check below sets
            // Authority_EventApproval.
            case  ExecTask_EventHandle:{
                setAuthority_EventHandle(granted);
                break;
            }
            case  Event_Result_Check:{
                setAuthority_EventApproval(granted);
                break;
            }
            case  Repair_Report:{
                setAuthority_RepairReport(granted);
                break;
            }
            case  Repair_Assign:{
                setAuthority_RepairAssign(granted);
                break;
            }
            case  ExecTask_Repair:{
                setAuthority_RepairHandle(granted);
                break;
            }
            case  Repair_Result_Check:{
                setAuthority_RepairApproval(granted);
                break;
            }
            case  Info_Approve:{
                setAuthority_InfoApproval(granted);
                break;
            }
            case  ViewEquip_Camera:{
                setAuthority_ViewCamera(granted);
                break;
            }
            case  ViewEquip_WiFi:{
                setAuthority_WiFi(granted);
                break;
            }
            case  ViewEquip_AlarmPillar:{
                setAuthority_AlarmPillar(granted);
                break;
            }
            case  ViewEquip_Loudspeaker:{
                setAuthority_Loudspeaker(granted);
                break;
            }
            // ExecAlarmHandle sets Authority_AlarmInfo, not Authority_Loudspeaker, which the
            // ViewEquip_Loudspeaker case above sets.
            case  ExecAlarmHandle:{
                setAuthority_AlarmInfo(granted);
                break;
            }
            // The two publish keys set flags whose names differ from theirs:
            // Publish_VisitorCarFlowGuide sets Authority_PublshTraffic, and the event variant sets
            // Authority_PublshEarlywarming.
            case  Publish_VisitorCarFlowGuide:{
                setAuthority_PublshTraffic(granted);
                break;
            }
            case  Publish_Event_VisitorCarFlowGuide:{
                setAuthority_PublshEarlywarming(granted);
                break;
            }
            case  Complaint_Assign:{
                setAuthority_ComplaintAssign(granted);
                break;
            }
            case  Complaint_Result_Check:{
                setAuthority_ComplaintResultCheck(granted);
                break;
            }
        }
    }

    /**
     * Applies keys[i] with grants[i] in index order through the single-key setAuthority. For
     * example, keys {Event_Report, Repair_Report} with grants {true, false} grant event reporting
     * and deny repair reporting. A key listed twice ends with its last value, and keys that are
     * not listed keep their current flags, so call clearnAuthority first to replace a whole
     * permission set.
     */
    public static void setAuthority(String []keys,Boolean []grants){

        // When the lengths differ, no pair is applied and no error is raised; a null array throws
        // NullPointerException here.
        if(keys.length==grants.length){
            for (int i=0;i<keys.length;i++){
                // A null key partway through throws from the switch, which leaves the earlier
                // pairs applied and the later ones not.
                setAuthority(keys[i],grants[i]);
            }
        }

    }

    /**
     * Returns the store to its starting state, apart from isAuthority, which this method does not
     * touch.
     */
    public static void clearnAuthority(){
        setAuthority_ViewRevenue(false);
        setAuthority_ViewTicketIncomeStat(false);
        setAuthority_ViewParkingLotStat(false);
        setAuthority_ViewCarStat(false);
        setAuthority_ViewVisitorStat(false);
        setAuthority_ViewEditorialStat(false);
        setAuthority_RepairInfo(false);
        setAuthority_EventInfo(false);
        setAuthority_DriverInfo(false);
        setAuthority_PatrolInfo(false);
        setAuthority_EventReport(false);
        setAuthority_EventHandle(false);
        setAuthority_EventAssign(false);
        setAuthority_EventApproval(false);
        setAuthority_RepairReport(false);
        setAuthority_RepairHandle(false);
        setAuthority_RepairAssign(false);
        setAuthority_RepairApproval(false);
        setAuthority_InfoApproval(false);
        setAuthority_ViewCamera(false);
        setAuthority_WiFi(false);
        setAuthority_AlarmPillar(false);
        setAuthority_Loudspeaker(false);
        setAuthority_AlarmInfo(false);
        setAuthority_PublshTraffic(false);
        setAuthority_PublshEarlywarming(false);
        setAuthority_ComplaintAssign(false);
        setAuthority_ComplaintResultCheck(false);
        // The page flags are reset here as well, although setAuthority does not write them.
        setView_HomePager(false);
        setView_DriverPager(false);
        setView_RepairPager(false);
        setView_PatrolPager(false);
        // Clearing in place keeps the same final list object that readers of roles already hold.
        roles.clear();
    }
    // <editor-fold desc="setAuthority">




    private static void setAuthority_ViewRevenue(boolean authority) {
        // These private setters are the writers of the Authority_ flags inside this class;
        // setAuthority and clearnAuthority both go through them.
        Authority_ViewRevenue = authority;
    }


    private static void setAuthority_ViewTicketIncomeStat(boolean authority) {
        Authority_ViewTicketIncomeStat = authority;
    }


    private static void setAuthority_ViewParkingLotStat(boolean authority) {
        Authority_ViewParkingLotStat = authority;
    }


    private static void setAuthority_ViewCarStat(boolean authority) {
        Authority_ViewCarStat = authority;
    }


    private static void setAuthority_ViewVisitorStat(boolean authority) {
        Authority_ViewVisitorStat = authority;
    }


    private static void setAuthority_ViewEditorialStat(boolean authority) {
        Authority_ViewEditorialStat = authority;
    }


    private static void setAuthority_RepairInfo(boolean authority) {
        Authority_RepairInfo = authority;
    }


    private static void setAuthority_EventInfo(boolean authority) {
        Authority_EventInfo = authority;
    }


    private static void setAuthority_DriverInfo(boolean authority) {
        Authority_DriverInfo = authority;
    }


    private static void setAuthority_PatrolInfo(boolean authority) {
        Authority_PatrolInfo = authority;
    }


    private static void setAuthority_EventReport(boolean authority) {
        Authority_EventReport = authority;
    }


    private static void setAuthority_EventHandle(boolean authority) {
        Authority_EventHandle = authority;
    }


    private static void setAuthority_EventAssign(boolean authority) {
        Authority_EventAssign = authority;
    }


    private static void setAuthority_EventApproval(boolean authority) {
        Authority_EventApproval = authority;
    }


    private static void setAuthority_RepairReport(boolean authority) {
        Authority_RepairReport = authority;
    }


    private static void setAuthority_RepairHandle(boolean authority) {
        Authority_RepairHandle = authority;
    }


    private static void setAuthority_RepairAssign(boolean authority) {
        Authority_RepairAssign = authority;
    }


    private static void setAuthority_RepairApproval(boolean authority) {
        Authority_RepairApproval = authority;
    }


    private static void setAuthority_InfoApproval(boolean authority) {
        Authority_InfoApproval = authority;
    }


    private static void setAuthority_ViewCamera(boolean authority) {
        Authority_ViewCamera = authority;
    }


    private static void setAuthority_WiFi(boolean authority) {
        Authority_WiFi = authority;
    }


    private static void setAuthority_AlarmPillar(boolean authority) {
        Authority_AlarmPillar = authority;
    }


    private static void setAuthority_Loudspeaker(boolean authority) {
        Authority_Loudspeaker = authority;
    }


    private static void setAuthority_AlarmInfo(boolean authority) {
        Authority_AlarmInfo = authority;
    }


    private static void setAuthority_PublshTraffic(boolean authority) {
        Authority_PublshTraffic = authority;
    }


    private static void setAuthority_PublshEarlywarming(boolean authority) {
        Authority_PublshEarlywarming = authority;
    }

    private static void setAuthority_ComplaintAssign(boolean authority) {
        Authority_ComplaintAssign = authority;
    }

    private static void setAuthority_ComplaintResultCheck(boolean authority) {
        Authority_ComplaintResultCheck = authority;
    }

    // </editor-fold>
    public static void setView_HomePager(boolean view_HomePager) {
        // The page setters are public, unlike the permission setters, so callers set page
        // visibility directly rather than through a key.
        View_HomePager = view_HomePager;
    }

    public static void setView_DriverPager(boolean view_DriverPager) {
        View_DriverPager = view_DriverPager;
    }

    public static void setView_RepairPager(boolean view_RepairPager) {
        View_RepairPager = view_RepairPager;
    }

    public static void setView_PatrolPager(boolean view_PatrolPager) {
        View_PatrolPager = view_PatrolPager;
    }

    /**
     * Replaces the role ids with the elements of r while keeping the same list object.
     */
    public static void addRoles(List<Integer> r){
        // Clearing first means repeated calls do not pile up ids. Passing roles itself leaves it
        // empty, because the list is cleared before its own elements are copied. A null r throws
        // from addAll after the old ids are already gone.
        roles.clear();
        roles.addAll(r);
    }
}
