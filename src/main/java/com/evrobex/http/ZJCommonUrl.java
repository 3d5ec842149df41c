/*
 * Collects the fixed addresses of the server endpoints and hosted pages the app calls, as string
 * constants. Each server constant joins the base server address with a relative path, and each
 * page constant joins the base page address with a page file name. Because both bases are
 * compile-time constants, every joined value is a constant expression, so code that references
 * these fields holds the final string fixed when that code is built, and changing a base means
 * rebuilding the callers. Some constants end in a slash or carry a query string, and callers
 * extend those. There is no state, no method and no required order of use.
 */
package com.evrobex.http;

/**
 * Holds only static constants and declares no constructor, so the implicit public one exists but
 * an instance carries no data.
 */
public class ZJCommonUrl  {
    /**
     * Base for every server endpoint below. It ends in a slash, so paths joined to it normally
     * start without one. Editing it moves all server constants, but not the page constants built
     * on HTML_URL or the standalone AGREEMENT_ME.
     */
    private static final String URL ="http://203.0.113.10:9000/";
    //登录
    public static final String LOGIN = URL + "itmp/web/login";
    //用户信息接口
    public static final String USER_SYSUSER = URL + "itmp/sys/user/sysUser";
    //景区
    public static final String GET_SCENIC = URL +"itmp/sys/scenic/scenic";
    //监视问题
    public static final String GET_MONITOR =  URL + "itmp/sys/monitor/monitor";
    //天气
    public static final String WEATHER =  URL + "itmp/sys/weather/weather";
    /**
     * Resolves to the same address as WEATHER; the two are separate constants, so editing one path
     * does not change the other.
     */
    public static final String GET_WEATHER =  URL + "itmp/sys/weather/weather";
    //停车场
    public static final String GET_CAR_PARK =  URL + "itmp/sys/carPark/carPark";
    //根据用户获取点位
    public static final String GET_PATROLPLAN =  URL + "itmp/sys/patrolPlan/patrolPlanFindByUser";
    /**
     * Same address as GET_PATROLPLAN; if that path changes, both constants need the same edit.
     */
    public static final String GET_PATROL_USER =  URL + "itmp/sys/patrolPlan/patrolPlanFindByUser";

    //获取当前任务
    public static final String GET_USER_TASKS =  URL + "itmp/sys/app/getUserTasks";
    //获取任务数量
    public static final String GET_NUM_UNFINISHED_TASKS_SOFAR =  URL + "itmp/sys/app/getNumUnfinishedTasksSoFar";
    //巡更点位
    public static final String GET_PATROL_PLAN =  URL + "itmp/sys/patrolPlan/patrolPlan";
    //分警铃触发
    public static final String ALARM_PILLAR =  URL + "itmp/sys/alarmPillar/alarmPillar";
    //所以警铃统计状态
    public static final String ALARM_PILLAR_STATISTICS_BY_STATUS =  URL + "itmp/sys/alarmPillar/statisticsByStatus";
    /**
     * Follows the same statisticsByStatus path shape as the alarm pillar, radio speaker, monitor
     * and smart box constants, differing only in the resource segment.
     */
    public static final String WIFI_INFO_STATISTICS_BY_STATUS =  URL + "itmp/sys/wifiInfo/statisticsByStatus";
    //获取巡更轨迹
    public static final String GET_PATROL_HISTORY =  URL + "itmp/sys/patrolHistory/patrolHistory";
    //巡更轨迹点坐标上传
    public static final String REPORTE_DATA_ONE =  URL + "itmp/sys/appMain/appSavePatrolHistoryOne";
    //查看巡更
    public static final String GET_PATROL_ROUTE =  URL + "itmp/sys/patrolRoute/patrolRoute";

    /**
     * Shares the patrolPlan resource with GET_PATROL_PLAN and differs only in the final segment.
     */
    public static final String POST_PATROL_PLAN_ONE =  URL + "itmp/sys/patrolPlan/patrolPlanOne";
    //上班打卡
    public static final String SIGN_IN_RECORD_ONE =  URL + "itmp/sys/signInRecord/signInRecordOne";
    //安防监控点
    public static final String GET_SAFE_MONITOR_POINT =  URL + "itmp/sys/safeMonitorPoint/safeMonitorPoint";
    //消防设备
    public static final String GET_FIRE_DETETACTION =  URL + "itmp/hillFire/findAll";
    //消防设备详情
    public static final String GET_FIRM_FACILITIES_BY_ID =  URL + "itmp/hillFire/findById/";
    //所以消防设备状态
    public static final String FIRM_ALARM_STATISTICS_BY_STATUS =  URL + "itmp/hillFire/statisticsByStatus";
    //获取线路详情
    public static final String ROUT_INFO_ONE =  URL + "itmp/sys/routInfo/routInfoOne";
    //获取用户列表
    public static final String GET_SYS_USER =  URL + "itmp/sys/user/sysUser/id/";
    /**
     * Ends in "id/", so the value a caller appends becomes the last path segment; for example,
     * appending 7 gives a path ending in "sysRole/id/7".
     */
    public static final String GET_SYS_ROLE =  URL + "itmp/sys/role/sysRole/id/";
    /**
     * Same address as GET_MONITOR_ID further down; either one takes an appended monitor identifier
     * as its last segment.
     */
    public static final String GET_SCENIC_MONITOR =  URL + "itmp/sys/monitor/monitor/id/";
    //获取调度计划
    public static final String DISPATCH_PLAN_ONE =  URL + "itmp/sys/dispatchPlan/dispatchPlanOne";


    //广播喇叭统计状态
    public static final String RADIO_SPEAKERS_STATISTICS_BY_STATUS =  URL + "itmp/sys/radioSpeakers/statisticsByStatus";
    /**
     * Status counts for the same monitor resource that GET_MONITOR and GET_SCENIC_MONITOR use.
     */
    public static final String MONITOR_STATISTICS_BY_STATUS =  URL + "itmp/sys/monitor/statisticsByStatus";

    /**
     * Sits directly under the itmp segment rather than under itmp/sys, unlike most server
     * endpoints here.
     */
    public static final String SECURITY_CODE =  URL + "itmp/securityCode";

    /**
     * Uses the intelligentBox resource, as do GET_ALL_INSTALLED_SMARTBOX, GET_SMARTBOX_INFO and
     * RESTART_SMARTBOX.
     */
    public static final String SMART_BOX_STATISTICS_BY_STATUS =  URL + "itmp/sys/intelligentBox/statisticsByStatus";

    //获取所有运营商
    public static final String GET_CARRIER =  URL + "itmp/sys/carrierInfo";
    /**
     * Same address as GET_CAR_PARK; the two must be edited together to stay equal.
     */
    public static final String CAR_PARK =  URL + "itmp/sys/carPark/carPark";
    /**
     * Uses the stationRoute resource, which is separate from the stationInfo resource behind
     * STATION_INFO.
     */
    public static final String STATION_ROUTE =  URL + "itmp/sys/stationRoute/stationRoute";

    //中间消息
    public static final String APP_MAIN_USER_MSG = URL + "itmp/sys/appMain/appMainUserInfo";

    //app参数
    public static final String APP_PARAM = URL + "itmp/sys/appMain/appAndroidParam";

    //app小智消息
    public static final String APP_USER_MESSAGE = URL + "itmp/sys/appUserMessageLog/appUserMessageLogOne";

    //反馈
    public static final String GET_FEEDBACK =  URL + "itmp/sys/appFeedback/appFeedback";
    /**
     * Same appFeedback resource as GET_FEEDBACK, with the singular "One" segment in place of the
     * plain one.
     */
    public static final String APP_FEEDBACK_ONE =  URL + "itmp/sys/appFeedback/appFeedbackOne";

    //车厂
    public static final String CARRIER_INFO =  URL + "itmp/sys/carrierInfo";

    //车辆
    public static final String GET_CAR_DISPATCH =  URL + "itmp/sys/appCarDispatch/getCarDispatch";

    //OA组织
    public static final String GET_GROUP =  URL + "itmp/sys/appCarDispatch/getGroup";
    //修改用户头像
    public static final String PERSONAL_CHANGE_IMG =  URL + "itmp/sys/user/sysUser";
    //个人中心获取本人角色信息
    public static final String GET_USER_ROLES =  URL + "itmp/sys/appRoleManager/getUserRoles";

    //数据统计
    public static final String GET_TOURIST_DATA =  URL + "itmp/sys/appDataStatistics/getTouristData";

    //数据统计
    public static final String GET_TAKING_DATA =  URL + "itmp/sys/appDataStatistics/getTakingData";

    //景区站点联动数据
    public static final String STATION_INFO =  URL + "itmp/sys/stationInfo";

    //获取巡更计划列表
    public static final String GET_ALL_PATROL_PLAN =  URL + "itmp/sys/appUserMessageLog/getUserMessageLog";
    /**
     * Resolves to the same user message log address as GET_ALL_PATROL_PLAN; go by the path, not
     * the neighbouring comment.
     */
    public static final String INFO_PUBLISH =  URL + "itmp/sys/appUserMessageLog/getUserMessageLog";

    //监控
    public static final String GET_MONITOR_ID =  URL + "itmp/sys/monitor/monitor/id/";

    //根据大中小类型，分模块显示
    public static final String GET_APP_MENU =  URL + "itmp/sys/appMain/getMenu";
    /**
     * Under appMain, separate from GET_PATROL_ALL_PLAN, which is also under appMain, and from
     * GET_PATROL_PLAN, which is under patrolPlan.
     */
    public static final String GET_APP_PATROL_PLAN =  URL + "itmp/sys/appMain/appGetPatrolPlan";

    //事件管理模块中，获取用户上班打卡记录，获得各个事件相关人员的位置
    public static final String GET_EVENT_MANAGERS_HISTORY =  URL + "itmp/sys/appMain/getEventManagersHistoryByTwo";
    //事件管理模块获取所有在岗的事件管理用户上班打卡记录，获得各个事件相关人员的位置
    public static final String GET_EVENT_MANAGERS =  URL + "itmp/sys/eventManager/eventManagers";
//    事件管理模块获取所有在岗的事件管理用户上班打卡记录，获得各个事件相关人员的位置
    public static final String GET_APP_EVENT_MANAGERS =  URL + "itmp/sys/appMain/getEventManagersByTwo";
//    事件管理模块获取所有在岗的事件管理用户
    public static final String GET_EVENT_MANAGER =  URL + "itmp/sys/user/sysUser?statusCode=userState_userState01";
//图片下载路线前缀
    public static final String IMG_FILE =  URL + "itmp/files";
//    h5页面的Url
    private static final String HTML_URL = "https://h5.portal.example/h5/";
    //协议
    public static final String AGREEMENT_ME = "http://mall.portal.example/mhs.jsp";
    /**
     * Page constants join HTML_URL, which ends in a slash, with a bare file name. Moving the
     * hosted pages therefore means editing HTML_URL alone.
     */
    public static final String MY_RELEASE = HTML_URL+"personalCenter_myRelease.html";
    public static final String Tourist_Statistics = HTML_URL+"TouristStatistics.html";
    /**
     * A different page from FLOW_DIVERSION, though both concern passenger flow.
     */
    public static final String PASSENGER_FLOW = HTML_URL+"datashow_passengerflow.html";
    public static final String Ticket_Statistics = HTML_URL+"TicketStatistics.html";

    /**
     * The three diversion pages share the "_diversion.html" ending and differ only in their first
     * word.
     */
    public static final String TRAFFIC_DIVERSION = HTML_URL+"traffic_diversion.html";
    public static final String PARKING_DIVERSION = HTML_URL+"parking_diversion.html";
    public static final String FLOW_DIVERSION = HTML_URL+"passenger_flow_diversion.html";
    public static final String Vehicle_Satistics = HTML_URL+"VehicleSatistics.html";
    public static final String Parking_Statistics = HTML_URL+"ParkingStatistics.html";
    /**
     * Loads the PublicOpinionStatistics page, whose file name does not match the constant's name.
     */
    public static final String Editorial_Statistics = HTML_URL+"PublicOpinionStatistics.html";
    public static final String Marketing_Statistics = HTML_URL+"MarketingStatistics.html";
    public static final String OPERATION_MANAGE = HTML_URL+"operation_manage.html";

    /**
     * Shares the personalCenter_ file prefix with MY_RELEASE, FEED_BACK and PERSONAL_MY_TASK.
     */
    public static final String MY_EVENT = HTML_URL+"personalCenter_myevent.html";
    public static final String ABOUT_US = HTML_URL+"about_us.html";
    public static final String COME_SOON = HTML_URL+"comesoon.html";
    public static final String FEED_BACK = HTML_URL+"personalCenter_feedback.html";
    public static final String INFO_DETAIL = HTML_URL+"news_infodetail.html";
    /**
     * The event pages here all begin with "event_". EVENT_DETAIL extends this page's name with
     * "_detail".
     */
    public static final String EVENT_POINT = HTML_URL+"event_point.html";
    public static final String EVENT_DETAIL = HTML_URL+"event_point_detail.html";
    public static final String EVENT_REPORT = HTML_URL+"event_report.html";
    public static final String EVENT_VERIFY = HTML_URL+"event_verify.html";
    /**
     * A separate page from EVENT_REPORT; only the "result_" part of the name tells them apart.
     */
    public static final String EVENT_RESULT_REPORT = HTML_URL+"event_result_report.html";
    public static final String EVENT_WARN = HTML_URL+"event_warn.html";
    public static final String VEHICLE_FLOW_WARN = HTML_URL+"vehicle_flow_warn.html";


    /**
     * The repair pages begin with "repair_". REPAIR_RESULT_REPORT's file also starts with
     * "repair_detail".
     */
    public static final String REPAIR_DETAIL = HTML_URL+"repair_detail.html";
    public static final String REPAIR_REPORT = HTML_URL+"repair_report.html";
    public static final String REPAIR_RESULT_REPORT = HTML_URL+"repair_detail_result_report.html";
    public static final String PERSONAL_MY_TASK = HTML_URL+"personalCenter_mytask.html";
    public static final String SELECT_H5 = HTML_URL+"singleSelect.html";


//     个人中心
    public static final String GET_INFO_PUBLISH = URL+"itmp/sys/infoPublish/infoPublish";
    /**
     * A short path directly under itmp/sys, separate from the infoPublish resource used by
     * GET_INFO_PUBLISH.
     */
    public static final String PUBLISH = URL+"itmp/sys/publish";


    /**
     * Lists audio files under appAudioFile, while the installed-device lists that follow sit under
     * sys/app.
     */
    public static final String GET_ALL_INSTALLED_AUDIOFILE = URL+"itmp/sys/appAudioFile/getAllInstalledAudioFile";
    public static final String GET_ALL_GEOAREAS = URL+"itmp/sys/app/getAllGeoAreas";
    public static final String GET_ALL_INSTALLED_CAMERAS = URL+"itmp/sys/app/getAllInstalledCameras";
    public static final String GET_ALL_INSTALLED_WIFIACCESSPOINTS = URL+"itmp/sys/app/getAllInstalledWiFiAccessPoints";
    public static final String GET_ALL_INSTALLED_LOUDSPEAKERS = URL+"itmp/sys/app/getAllInstalledLoudspeakers";
    public static final String GET_ALL_INSTALLED_ALARMPILLAR = URL+"itmp/sys/app/getAllInstalledAlarmPillar";
    /**
     * Unlike its GET_ALL_INSTALLED_ neighbours, it points at intelligentBox/findRegionData rather
     * than at sys/app.
     */
    public static final String GET_ALL_INSTALLED_SMARTBOX = URL+"itmp/sys/intelligentBox/findRegionData";
    /**
     * Pairs with REPORT_PATROL_POSITION. The dispatch pair REPORT_DISPATCH_BEGIN and
     * REPORT_DISPATCH_POSITION has the same shape.
     */
    public static final String REPORT_PATROL_BEGIN = URL+"itmp/sys/app/reportPatrolBegin";
    public static final String REPORT_PATROL_POSITION = URL+"itmp/sys/app/reportPatrolPosition";
//巡检过程中的信息
    public static final String FIND_EVENT = URL+"itmp/sys/app/findEventByIsAssign";
    //巡检过程中的信息
    public static final String FIND_REPAIR = URL+"itmp/sys/app/findRepairByIsAssign";
    //巡检过程中的信息
    public static final String FIND_COMPLAINT = URL+"itmp/sys/app/findComplainByIsAssign";
    //    巡检完成
    public static final String JUDGE_PATROL_TASK_FINISHED = URL+"itmp/sys/app/judgePatrolTaskFinished";

    /**
     * A sys/app endpoint taking no suffix; any parameters come from the caller's request, not from
     * this string.
     */
    public static final String SET_ALREADY_READ = URL+"itmp/sys/app/setAlreadyRead";


   //公告信息详情
    public static final String GET_PUBLISH_INFO = URL+"itmp/sys/app/getInfoPublishById";//公告信息详情
    //审核确认参数
    public static final String INFO_AUDIT_PASS = URL+"itmp/sys/app/infoPublishAuditPass";//公告信息审核-确认
    //审核退回参数
    public static final String INFO_AUDIT_NO_PASS = URL+"itmp/sys/app/infoPublishAuditNoPass";//公告信息审核-退回

    /**
     * The only constant here under the sys/authority resource.
     */
    public static final String JUDGE_USER_RIGHTS = URL+"itmp/sys/authority/judgeUserRights";


    /**
     * A baseInfo path under the same sysUser resource as USER_SYSUSER and PERSONAL_CHANGE_IMG.
     */
    public static final String DELEGATE_PERSON_LIST = URL+"itmp/sys/user/sysUser/baseInfo";
    //安排任务
    public static final String APPOINT_PERSON = URL+"itmp/sys/eventManager/eventManager/eventResult";//通知哪个人处理哪个事件
    //获取投诉列表
    public static final String COMPLAINT_LIST = URL+"/itmp/sys/complain/findByDealPersonId/";
    /**
     * Shares the complain resource with COMPLAINT_LIST, COMPLAINT_FINISH, COMPLAINT_RESULT and
     * COMPLAINT_DETAIL, and like them its path begins with a slash.
     */
    public static final String COMPLAINT_DELEGATE = URL+"/itmp/sys/complain/notice";//申请转办
    public static final String COMPLAINT_FINISH = URL+"/itmp/sys/complain/status";//完成任务
    public static final String COMPLAINT_RESULT = URL+"/itmp/sys/complain/complainResult";//投诉结果
    /**
     * Ends in "id/", so the caller appends the complaint identifier as the last segment.
     */
    public static final String COMPLAINT_DETAIL = URL+"/itmp/sys/complain/id/";//投诉详情
//   巡更部
    public static final String GET_UNFINISHED_TASKS_FOFAR = URL+"itmp/sys/app/getUnfinishedTasksFoFar";//未完成的巡更任务
    /**
     * Part of the sys/app patrol group with GET_UNFINISHED_TASKS_FOFAR; the path keeps the
     * spelling "FoFar" as written.
     */
    public static final String GET_TASKINFO_BY_USERID = URL+"itmp/sys/app/getTaskInfoByUserId";//巡更被操作记录
    //分配计划区域
    public static final String GET_ALLOCATE_AREA = URL+"itmp/sys/routeWarning/findByRouteId/";

    //调度
    public static final String FIND_DISPATCH_TASK = URL+"itmp/sys/app/getDispatchTask";//获取调度任务列表
    /**
     * Differs from GET_PATROL_USER_BY_HOSTID only in "Dispatch" against "Patrol" inside the final
     * segment.
     */
    public static final String GET_DISPATCH_USER_BY_HOSTID = URL+"itmp/sys/app/getDispatchUserByHostId";//获取某个任务下的所有成员
    public static final String GET_PATROL_USER_BY_HOSTID = URL+"itmp/sys/app/getPatrolUserByHostId";//获取某个任务下的所有成员
    public static final String GET_SITUATION_BY_TIME_PERIOD = URL+"itmp/sys/app/getSituationByTimePeriod";

    //调度任务完成
    public static final String JUDGE_DISPATCH_TASK_FINISHED = URL+"itmp/sys/app/judgeDispatchTaskFinished";
    /**
     * Mirrors REPORT_PATROL_BEGIN with "Dispatch" in place of "Patrol"; REPORT_DISPATCH_POSITION
     * mirrors REPORT_PATROL_POSITION the same way.
     */
    public static final String REPORT_DISPATCH_BEGIN = URL+"itmp/sys/app/reportDispatchBegin";//上传任务开始
    public static final String REPORT_DISPATCH_POSITION = URL+"itmp/sys/app/reportDispatchPosition";//上传任务位置
    //组织列表
    public static final String SYS_GROUP = URL+"itmp/sys/group";
    /**
     * Under appMain, separate from GET_APP_PATROL_PLAN, which is also under appMain.
     */
    public static final String GET_PATROL_ALL_PLAN = URL+"itmp/sys/appMain/getAllPatrolPlan";

    /**
     * Shares the intelligentBox resource with RESTART_SMARTBOX and the statistics and region
     * endpoints.
     */
    public static final String GET_SMARTBOX_INFO = URL+"itmp/sys/intelligentBox/getActualInfo";
    public static final String RESTART_SMARTBOX = URL+"itmp/sys/intelligentBox/reboot";
    /**
     * Ends in "code/", so the caller appends the value as the last path segment. The
     * telegraph_pole segment uses an underscore, unlike the camel-case resource names elsewhere.
     */
    public static final String GET_DEV_CODE = URL+"itmp/sys/telegraph_pole/code/";

    /**
     * The only constant here under the appPersonal resource.
     */
    public static final String GET_PUBLISH = URL+"itmp/sys/appPersonal/getPublish";

}
