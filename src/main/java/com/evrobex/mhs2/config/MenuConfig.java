/*
 * Pairs each menu entry's Chinese display label with a drawable selector resource id, as one NAME
 * and one ICON constant per entry. The pairs are separate fields, so nothing in the class ties a
 * label to its icon; the shared prefix and adjacent placement are the only link. String values are
 * compile-time constants, which javac copies into any class that reads them, so a changed label
 * takes effect only after those classes recompile.
 */
package com.evrobex.mhs2.config;

import com.evrobex.R;

public class MenuConfig {


    /**
     * 事件任务
     */
    public static final String MENU_INCIDENT_TASK_NAME = "事件任务";
    /**
     * An R.drawable id generated by the Android build; ids can change between builds, so never
     * persist the int as a stable key.
     */
    public static final int MENU_INCIDENT_TASK_ICON = R.drawable.event_task_selector;
    /**
     * 事件上报
     */
    public static final String MENU_INCIDENT_REPORT_NAME = "事件上报";
    public static final int MENU_INCIDENT_REPORT_ICON = R.drawable.event_report_selector;

    /**
     * 事件调度
     */
    public static final String MENU_INCIDENT_DISPOSE_DELEGATE_NAME = "事件处理委派";
    /**
     * Delegation entries exist for incidents, complaints and repairs; each has its own label and
     * icon pair, matched by the prefix shared before NAME or ICON.
     */
    public static final int MENU_INCIDENT_DISPOSE_DELEGATE_ICON = R.drawable.event_approl_selector;

    /**
     * 事件处理
     */
    public static final String MENU_INCIDENT_REPORT_DISPOSE_NAME = "事件处理上报";
    public static final int MENU_INCIDENT_REPORT_DISPOSE_ICON = R.drawable.event_dispose_selector;

    /**
     * 巡逻任务
     */
    public static final String MENU_PATROL_TASK_NAME = "巡逻任务";
    public static final int MENU_PATROL_TASK_ICON = R.drawable.task_patrol_selector;

    /**
     * 报警任务
     */
    public static final String MENU_ALARM_TASK_NAME = "报警任务";
    public static final int MENU_ALARM_TASK_ICON = R.drawable.task_alarm_selector;

    /**
     * 出车任务
     */
    public static final String MENU_DRIVING_TASK_NAME = "出车任务";
    public static final int MENU_DRIVING_TASK_ICON = R.drawable.driver_task_selector;

    /**
     * 投诉处理上报
     */
    public static final String MENU_COMPLANT_DISPOSE_NAME = "投诉处理上报";
    public static final int MENU_COMPLANT_DISPOSE_ICON = R.drawable.complaint_dispose_selector;

    /**
     * 投诉处理委派
     */
    public static final String MENU_COMPLAINT_APPROL_NAME = "投诉处理委派";
    public static final int MENU_COMPLAINT_APPROL_ICON = R.drawable.complaint_approl_selector;

    /**
     * 资讯审批
     */
    public static final String MENU_INFOMATION_APPROVAL_NAME = "资讯审批";
    public static final int MENU_INFOMATION_APPROVAL_ICON = R.drawable.approl_info_selector;

    /**
     * 维修申报
     */
    public static final String MENU_REPAIR_REPORT_NAME = "维修申报";
    public static final int MENU_REPAIR_REPORT_ICON = R.drawable.repair_report_selector;

    /**
     * 维修处理委派
     */
    public static final String MENU_REPAIR_DISPOSE_DELEGATE_NAME = "维修处理委派";
    public static final int MENU_REPAIR_DISPOSE_DELEGATE_ICON = R.drawable.repairdelegate_selector;

    /**
     * 维修处理上报
     */
    public static final String MENU_REPAIR_REPORT_DISPOSE_NAME = "维修处理上报";
    public static final int MENU_REPAIR_REPORT_DISPOSE_ICON = R.drawable.repair_dispose_selector;

    /**
     * 维修任务
     */
    public static final String MENU_REPAIR_TASK_NAME = "维修任务";
    public static final int MENU_REPAIR_TASK_ICON = R.drawable.repair_task_selector;

    /**
     * 停车场导流
     */
    public static final String MENU_PARKING_GUIDE_NAME = "停车场导流";
    /**
     * The four guide and warning entries use publish-prefixed selector drawables, unlike the task
     * and dispose entries.
     */
    public static final int MENU_PARKING_GUIDE_ICON = R.drawable.publishparkinglot_selector;

    /**
     * 事件预警
     */
    public static final String MENU_INCIDENT_WARNING_NAME = "事件预警";
    public static final int MENU_INCIDENT_WARNING_ICON = R.drawable.publishearlywarming_selector;

    /**
     * 客流导流
     */
    public static final String MENU_GUEST_GUIDE_NAME = "客流导流";
    public static final int MENU_GUEST_GUIDE_ICON = R.drawable.publishpassengerflow_selector;

    /**
     * 车流导流
     */
    public static final String MENU_CAR_GUIDE_NAME = "车流导流";
    /**
     * Last entry; a new menu item needs both a NAME string and an ICON resource id added here.
     */
    public static final int MENU_CAR_GUIDE_ICON = R.drawable.publishtraffic_selector;


}
