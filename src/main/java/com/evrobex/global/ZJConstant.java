/*
 * Holds mutable, process-wide session and map state as public static fields that any code can read
 * and write. This covers login status and user identity, the push client id, task counters, map
 * search settings, the latest location and the default coordinates. Nothing here synchronizes
 * access or resets values. Values persist until other code overwrites them and are lost when the
 * process ends.
 */
package com.evrobex.global;

import com.baidu.location.BDLocation;
import com.evrobex.http.model.UserInfo;
import com.evrobex.modle.MainRoleBean;

public class ZJConstant {
	/**
	 * 登录广播接收器
	 * */
	public  static String LOGONSUCCESS = "login_jason.broadcast.action";
	/**
	 * 判断用户是否登录
	 * */
	public static boolean isLogin = false;
	/**
	 * 登录
	 * */
	public static String roleId = "";  //角色id
	/**
	 * 退出需要的参数
	 * */
	public static String UserId ="";
	public static String account ="";
	public static String name = "";
	public static String NickName ="";
	//-----------------------
	public static  UserInfo.DataBean UserData = null;

	/**
	 * 文件名
	 * */
	public  static String FileName = "logindata";

	//个推clientid
	public static String ClientId = "";

	/**
	 * 戳拍页调整地图的是否是第一次进来
	 * 1 ：第一次进来，查找 0 ：不是第一次进来，不查找
	 * */
	public static int isSign;

	/**
	 * 戳拍查找
	 * */
	public static int cpDistance = 30;//30米内随机

	/**
	 *上报完成刷新个人中心列表
	 * */
	public static boolean isRefuse = false;

	/**
	 *上报数   //在辖区上班上报数
	 * */
	public static int unFinishedTaskNum = 0;
	public  static String ReporteName = "ReporteData";

    /**
     * 待完成回访数
     */
    public  static int noCompletedCount;

	/**
	 * 地图任务搜索范围
	 * */
	public static int mapDistance = 5;

	/**
	 * 全局坐标
	 * */
	public static BDLocation globalLocation = null;

	public static String iconLeft = "";//0左1右
	/**
	 * 默认定位坐标
	 * */
	public static double mLat = 26.605757;
	public static double mLon = 104.765848;

	/**
	 * 判断是否强制离线，默认强制离线
	 * */
	public static boolean isForceOffline = true;

	/**
	 * 判断是否已经第一次设置地图中心点，那么只设置一次
	 * */
	public static boolean isSetMapCenter = false;

	public static String phoneNumber = "";//手机号
    /**
     * roleName and headImgUrl start as null, unlike the other String fields here, which start
     * non-null, so readers must check for null.
     */
    public static String roleName;  // 当前登录的角色名称
    //----------------------------------------------------权限
    public static MainRoleBean mainRoleBean;

    public static boolean isBindAlias = false; // and个推是否绑定了账号

    public static String token = "";

    public static boolean isFirstRequestPermission = true;  // 是否是第一次请求权限

    public static boolean isMonitorLogin = false;

    public static boolean isMyLogin = false;

    public static String headImgUrl;
}
