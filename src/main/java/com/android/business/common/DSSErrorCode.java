/*
 * Defines the numeric error codes returned by the SDK layer and by each server module, and turns a
 * raw code into a user-facing message. Most constants take no argument and are numbered by
 * continuing from the previous constant, so the order of declaration fixes their values. Each
 * server module starts at its own base (1000000, 1001000 and so on) with sub-ranges at base + 420
 * and base + 520. The static getValue(int) maps a number back to a constant by linear search.
 * getErrorDesc reads localized strings through a Context that init must have stored first; until
 * then it returns a fixed fallback text.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.dataadaptermodule.R;

/**
 * Constants are built one by one in declaration order during class initialization, and each
 * constructor call leaves the next free number in Counter.nextValue. An argument-less constant
 * therefore gets the previous constant's value plus one. Adding, removing or moving an
 * argument-less constant shifts every later implicit value up to the next explicit one. Explicit
 * arguments may only refer to constants declared earlier, since later ones are not yet
 * constructed.
 */
public enum DSSErrorCode {
    /**
     * 同步查询错误
     */
    DPSDK_RET_SYNC_FAIL(-1),
    /**
     * 调用成功
     */
    DPSDK_RET_SUCCESS(0),
    /**
     * 序列化PDU失败
     */
    DPSDK_RET_SERIALIZE_PDU_FAILED,
    /**
     * 发送数据失败
     */
    DPSDK_RET_SENDDATA_FAILED,
    /**
     * 连接网络失败
     */
    DPSDK_RET_NET_CONNECT_FAILED,
    /**
     * 重复登录
     */
    DPSDK_RET_ALREADY_LOGIN,
    /**
     * 重复退出
     */
    DPSDK_RET_ALREADY_LOGOUT,
    /**
     * XML解析失败
     */
    DPSDK_RET_SERIALIZE_XML_FAILED,
    /**
     * 节点没有权限
     */
    DPSDK_RET_NODE_NO_RIGHT,
    /**
     * 没有指定的设备
     */
    DPSDK_RET_UNKNOW_DEVICE,
    /**
     * 没有指定的通道
     */
    DPSDK_RET_UNKNOW_CHANNEL,
    /**
     * 该设备已经离线
     */
    DPSDK_RET_DEVICE_OFFLINE(10),
    /**
     * RTSP连接服务器失败
     */
    DPSDK_RET_RTSP_CONNECT_FAILED,
    /**
     * RTP监听失败
     */
    DPSDK_RET_RTP_LISTEN_FAILED,
    /**
     * RTP连接失败
     */
    DPSDK_RET_RTP_CONNECT_FAILED,
    /**
     * 解析设备传输的数据失败
     */
    DPSDK_RET_PARSE_TRANSPORT_FAILED,
    /**
     * 重复取消请求
     */
    DPSDK_RET_ALREADY_CANCELED,
    /**
     * 未知的移交会话
     */
    DPSDK_RET_UNKNOWN_SESSION(16),
    /**
     * 对讲参数错误（输入参数错误）
     */
    DPSDK_RET_TALK_INNVALIDPARAM,
    /**
     * 对讲功能不支持
     */
    DPSDK_RET_TALK_NOT_SUPPORT,
    /**
     * DMS会话不存在
     */
    DPSDK_RET_DMSSESSION_NOT_FOUND(19),

    /**
     * Takes 20 from the counter, because DPSDK_RET_DMSSESSION_NOT_FOUND was explicitly 19; the
     * next two follow as 21 and 22.
     */
    DPSDK_RET_ADSSESSION_NOT_FOUND,
    DPSDK_RET_ADSSESSION_NOT_LOGIN,
    DPSDK_RET_DATABASE_NO_RECORD,
    /**
     * The explicit 23 equals what the counter would give anyway. If an implicit constant is
     * inserted above this one, DPSDK_RET_DATABASE_NO_RECORD becomes 23 as well, and getValue(23)
     * would then return whichever of the two is declared first.
     */
    DPSDK_RET_ALARMTYPE_NOT_MATCH(23),
    /**
     * Implicit numbering resumes at 24, so this block runs up to DPSDK_RET_NETSDK_ERROR = 61.
     */
    DPSDK_RET_PLAYBACK_SESSION_NOT_FOUND,
    DPSDK_RET_PLAYBACK_UNKNOW_PLAYTYPE,
    DPSDK_RET_PLAYBACK_NETSDK_SEEK_FAIL,
    DPSDK_RET_PLAYBACK_SEEK_SIZE_ERROR,
    DPSDK_RET_PLAYBACK_SEEK_TIME_ERROR,
    DPSDK_RET_PLAYBACK_DEVICE_NOT_FOUND,
    DPSDK_RET_PLAYBACK_PLAY_REPEAT,
    DPSDK_RET_INVALID_CONFIGTYPE,
    DPSDK_RET_UNSUPPORTED_STREAM,
    DPSDK_RET_PLAYBACK_NOTFIND_DEV,
    DPSDK_RET_PLAYBACK_PARAM,
    DPSDK_RET_PLAYBACK_PARAM_CAMERA,
    DPSDK_RET_FTPSERVER_NOT_FIND,
    DPSDK_RET_FTPCURL_ERROR,
    DPSDK_RET_FTPCURL_LOCALFILE_NOT_OPEN,
    DPSDK_RET_FTPCURL_LOCALFILE_NOT_READ,
    DPSDK_RET_FTPCURL_FTPFILE_ERROR,
    DPSDK_RET_FTPCURL_FREE_ERROR,
    DPSDK_RET_PCS_ERROR,
    DPSDK_RET_PES_ERROR,
    DPSDK_RET_PES_NOT_LOGIN,
    DPSDK_RET_PES_ENCODE_AHSOTCMD_FAILED,
    DPSDK_RET_PES_ENCODE_DCTRL_FAILED,
    DPSDK_RET_PES_ENCODE_PGRID_FAILED,
    DPSDK_RET_CHANNEL_EMPTY,
    DPSDK_RET_MSG_EMPTY,
    DPSDK_RET_MSG_INVALID_CMD,
    DPSDK_RET_DECODE_PDU_FAILED,
    DPSDK_RET_SENDDATA_EMPTY,
    DPSDK_RET_PESSESSION_NOT_FOUND,
    DPSDK_RET_ALARMREPORT_NEW_FAILED,
    DPSDK_RET_PCS_NOT_LOGIN,
    DPSDK_RET_RTSPMDL_NOT_FIND,
    DPSDK_RET_RTSPMSG_INVALID_CMD,
    DPSDK_RET_LOAD_XML,
    DPSDK_RET_CONFIGEX_LOGIN_FAIL,
    DPSDK_RET_CONFIGEX_LOGINOUT_FAIL,
    DPSDK_RET_NETSDK_ERROR,

    /**
     * 结构体不可操作
     */
    DPSDK_RET_DEVCONFIG_STRUCT_UNABLE_OPERATOR,

    /**
     * Follows DPSDK_RET_DEVCONFIG_STRUCT_UNABLE_OPERATOR (62), so this is 63 and
     * DPSDK_RET_CMS_ERR_NOT_FOUND ends up as 70.
     */
    DPSDK_RET_LOCAL_INVALID_USERNAME,
    DPSDK_RET_LOCAL_INVALID_PASSWORD,
    DPSDK_RET_CMS_RET_ERROR,
    DPSDK_RET_DMS_RET_ERROR,
    DPSDK_RET_PCS_RET_ERROR,
    DPSDK_RET_RTSP_RET_ERROR,
    DPSDK_RET_ADSCOMFIRM_FAIL,
    DPSDK_RET_CMS_ERR_NOT_FOUND,
    /**
     * 没有找到MGW服务
     */
    DPSDK_RET_NO_FOUND_MGW,
    /**
     * Comes after DPSDK_RET_NO_FOUND_MGW (71), so this is 72 and DPSDK_RET_LOAD_JSON_FAILED is 73.
     * The explicit 5000 of DPSDK_RET_END then moves the counter far ahead.
     */
    DPSDK_RET_ALARM_TRANSFER_FAILED,
    /**
     * Json解析失败
     */
    DPSDK_RET_LOAD_JSON_FAILED,

    /**
     * DPSDK内部结束返回
     */
    DPSDK_RET_END(5000),
    //-----------------------------CMS.SERVER------------------------------
    /** 开始返回值 */
    SERVER_RET_CMS_ERR_BEGIN(1000000),
    /**
     * 查询PU成功
     */
    SERVER_RET_CMS_ERR_QUERY_PU_SUCCESS,
    /**
     * 查询中心成功
     */
    SERVER_RET_CMS_ERR_QUERY_CENTER_SUCCESS,

    /** 客户端相关错误 */
    SERVER_RET_CMS_CLIENT_ERROR_BEGIN(SERVER_RET_CMS_ERR_BEGIN.getValue() + 420),

    /**
     * Counts up from the client-range base 1000000 + 420: this is 1000421, and the block ends with
     * SERVER_RET_CMS_ERR_PASSWORD_LOCKED at 1000446, well below the range end at 1000520.
     */
    SERVER_RET_CMS_ERR_NO_USER_ID,
    SERVER_RET_CMS_ERR_NO_USER_NAME_TO_ID,

    SERVER_RET_CMS_ERR_NO_USER_NAME,
    SERVER_RET_CMS_ERR_PASSWORD_INVALID,
    SERVER_RET_CMS_ERR_INVALID_USER_ID,

    /** 用户被锁定 */
    SERVER_RET_CMS_ERR_USER_LOCKED,

    SERVER_RET_CMS_ERR_SESSION_EXIST,
    SERVER_RET_CMS_ERR_NO_SESSION,

    SERVER_RET_CMS_ERR_SERVER_REGISTERED,
    SERVER_RET_CMS_ERR_SERVER_NOT_REGISTER,

    SERVER_RET_CMS_ERR_INVALID_CAMERA_ID,

    SERVER_RET_CMS_ERR_NO_DEVICE,
    SERVER_RET_CMS_ERR_MEDIA_SESSION_EXIST,
    SERVER_RET_CMS_ERR_GRANT_SESSION_EXIST,

    SERVER_RET_CMS_ERR_NO_CAMERA_ROW,
    SERVER_RET_CMS_ERR_UNKNOWN_TYPE,
    SERVER_RET_CMS_ERR_TOO_MANY_GROUP_COUNT,
    SERVER_RET_CMS_ERR_TOO_MANY,
    SERVER_RET_CMS_ERR_EXIST_HIGH_USER,/* 存在高级的会话 */

    /** 在线用户到达上限 */
    SERVER_RET_CMS_ERR_REACH_SESSION_LIMIT,

    /** 用户会话已超时 */
    SERVER_RET_CMS_ERR_USER_TIMEOUT,

    SERVER_RET_CMS_ERR_INVALID_MAC_ADDR,
    SERVER_RET_CMS_ERR_UNAUTHORIZED,
    SERVER_RET_CMS_ERR_INVALID_CU_VERSION,
    SERVER_RET_CMS_ERR_INVALID_PHONE_NUM,
    /* 密码锁定 */
    SERVER_RET_CMS_ERR_PASSWORD_LOCKED,

    /** 客户端相关错误 结束*/
    SERVER_RET_CMS_CLIENT_ERROR_END(SERVER_RET_CMS_ERR_BEGIN.getValue() + 420 + 100),

    /** 服务端相关错误 */
    SERVER_RET_CMS_SERVER_ERROR_BEGIN(SERVER_RET_CMS_ERR_BEGIN.getValue() + 520),

    /**
     * The client-range end and the server-range base are both 1000520, so getValue(1000520)
     * returns SERVER_RET_CMS_CLIENT_ERROR_END, the one declared first. Counting from there, this
     * constant is 1000521, and the implicit run reaches 1000565 right before the explicit 1000566.
     */
    SERVER_RET_CMS_ERR_NO_CONNECTION,
    /* 无效服务器 */
    SERVER_RET_CMS_ERR_INVALID_SERVER,

    SERVER_RET_CMS_ERR_NO_DOMAIN,
    SERVER_RET_CMS_ERR_NO_SERVER_BEAN,
    /* 没有启用mcd的mts */
    SERVER_RET_CMS_ERR_NO_MTS_TO_USE,

    SERVER_RET_CMS_ERR_SESSION_DELETE,
    SERVER_RET_CMS_ERR_SERVER_RECONNECT,

    SERVER_RET_CMS_ERR_ADD_CAMERA_FAILED,
    SERVER_RET_CMS_ERR_ADD_CLIENT_FAILED,
    SERVER_RET_CMS_ERR_DATABASE_ACCESS_FAILED,
    SERVER_RET_CMS_ERR_DATABASE_NO_RECORD,
    SERVER_RET_CMS_ERR_DATA_TOO_LONG,
    SERVER_RET_CMS_ERR_NO_GROUPS_OF_USER,
    SERVER_RET_CMS_ERR_QUERY_RECORD_FAILED,
    SERVER_RET_CMS_ERR_OTHER_USER_PLAYBACK,/* 有其他用户在回放 */
    SERVER_RET_CMS_ERR_REACH_PU_PLAYBACK_LIMIT,/* 到达pu回放接入上线 */
    SERVER_RET_CMS_ERR_NO_DMS_TO_USE,
    SERVER_RET_CMS_ERR_DEV_GRANT_CHANGED,
    SERVER_RET_CMS_ERR_ADD_DVR_FAILED,
    SERVER_RET_CMS_ERR_GRANT_FAILED,
    SERVER_RET_CMS_ERR_SS_PLAYBACK_FAILED,/* 发送回放错误 */
    SERVER_RET_CMS_ERR_REACH_SYSTEM_LIMIT,/**超过系统资源上线*/
    SERVER_RET_CMS_ERR_INVALID_DEVICE_PROVIDER,
    SERVER_RET_CMS_ERR_NO_URL,
    SERVER_RET_CMS_ERR_NO_SS_TO_USE,
    SERVER_RET_CMS_ERR_PU_QUERY_TIMEOUT,
    SERVER_RET_CMS_ERR_PU_QUERY_RECORD_FAILED,
    SERVER_RET_CMS_ERR_NO_MTS_FOR_DEVICE,
    SERVER_RET_CMS_ERR_DEVICE_IN_TALKING,/* 设备正在对讲中*/
    SERVER_RET_CMS_ERR_DEVICE_NOT_TALKING,/* 设备还未对讲 */
    SERVER_RET_CMS_ERR_ENCODE_PDU,
    SERVER_RET_CMS_ERR_DECODE_PDU,
    SERVER_RET_CMS_ERR_NOT_FOUND_LOWER_DOMAIN,
    SERVER_RET_CMS_ERR_NOT_LOGIN_LOWER_DOMAIN,
    SERVER_RET_CMS_ERR_NO_RIGHT,
    SERVER_RET_CMS_ERR_QUERY_ALARM_FAILED,
    SERVER_RET_CMS_ERR_DEIVCE_OFFLINE,
    SERVER_RET_CMS_ERR_LOWER_DOMAIN_EXCEPTION,
    SERVER_RET_CMS_ERR_ALARM_PRE_RECORD_OPENED,
    SERVER_RET_CMS_ERR_RECONNECT_DEVICE,
    SERVER_RET_CMS_ERR_SEND_FUN_SVR_REQ_FAIL,

    /* 入参错误.  */
    SERVER_RET_CMS_ERR_CU_START_RECORD_FAIL,

    /* CU本次操作不成功，录像过程中再次录像 */
    SERVER_RET_CMS_ERR_CU_RECORING_NOW,

    /* CU本次操作不成功，停止录像失败 */
    SERVER_RET_CMS_ERR_CU_STOP_RECORD_FAIL,

    /* 服务器录像失败，其它人正在录像中 */
    SERVER_RET_CMS_ERR_CU_OTHERUSER_RECORDING,

    /* 线程池已满 */
    SERVER_RET_CMS_ERR_CU_START_RECORD_RUNNING(1000566),

    /* CU开启录像失败,录像路数达到上限 */
    SERVER_RET_CMS_ERR_CU_START_RECORD_LIMITE,
    /**
     * The explicit 1000566 above it gives SERVER_RET_CMS_ERR_CU_START_RECORD_LIMITE the value
     * 1000567, so this is 1000568. SERVER_RET_CMS_ERR_NO_BOLCK ends at 1000572.
     */
    SERVER_RET_CMS_ERR_CU_START_RECORD_NO_SS,
    SERVER_RET_CMS_ERR_NO_PES_TO_USE,
    SERVER_RET_CMS_ERR_UNKNOWN_PROTOCOL,

    /* 数据库处理PU配置超时 */
    SERVER_RET_CMS_ERR_CONFIG_FILE_TIMEOUT,

    /** 服务器未开启 */
    SERVER_RET_CMS_ERR_NO_BOLCK,

    /** 服务端相关错误 结束 */
    SERVER_RET_CMS_ERR_END(SERVER_RET_CMS_ERR_BEGIN.getValue() + 1000),

    //---------------------------CMS.SERVER END-----------------------

    //---------------------------DMS.SERVER BEGIN----------------------

    /* 开始返回值 */
    SERVER_RET_DMS_ERR_BEGIN(1001000),

    /* 客户端相关错误 */
    SERVER_RET_DMS_CLIENT_ERROR_BEGIN(SERVER_RET_DMS_ERR_BEGIN.getValue() + 420),

    /* 没有权限 */
    SERVER_RET_DMS_ERR_NO_PRIVILEGE,

    /** 客户端相关错误 结束 */
    SERVER_RET_DMS_CLIENT_ERROR_END(SERVER_RET_DMS_ERR_BEGIN.getValue() + 420 + 100),


    /** 服务端相关错误 */
    SERVER_RET_DMS_SERVER_ERROR_BEGIN(SERVER_RET_DMS_ERR_BEGIN.getValue() + 520),

    /* ptz失败 */
    SERVER_RET_DMS_ERR_PTZ_FAILED,
    /**
     * The DMS server range starts at 1001000 + 520 and SERVER_RET_DMS_ERR_PTZ_FAILED takes
     * 1001521, so this is 1001522. SERVER_RET_CMS_ERR_END and SERVER_RET_DMS_ERR_BEGIN share
     * 1001000, and reverse lookup of that number yields the CMS constant.
     */
    SERVER_RET_DMS_ERR_CONFIG_SET_FAILED,
    SERVER_RET_DMS_ERR_CONFIG_GET_FAILED,
    SERVER_RET_DMS_ERR_CAMERA_OCCUPY,
    SERVER_RET_DMS_ERR_PTZ_ACCESS_FAILED,
    SERVER_RET_DMS_ERR_TCP_COMM_NO_CLIENT,
    SERVER_RET_DMS_ERR_CLIENT_UNIT_NOT_FOUND,
    SERVER_RET_DMS_ERR_DEVICE_NOT_FOUND,
    SERVER_RET_DMS_ERR_PRIVILEGE_NOT_FOUND,
    SERVER_RET_DMS_ERR_UNKNOWN_COMMAND,
    SERVER_RET_DMS_ERR_OCCUPY_BY_HIGHER_USER,
    SERVER_RET_DMS_ERR_NORMAL_LOCK_FAILED,
    SERVER_RET_DMS_ERR_OCCUPY_BY_OTHER_USER,
    SERVER_RET_DMS_ERR_NORMAL_UNLOCK_FAILED,
    SERVER_RET_DMS_ERR_NO_DEVICE,
    SERVER_RET_DMS_ERR_NO_RIGHT,/*没有权限*/
    SERVER_RET_DMS_ERR_NOT_FOUND_LOWER_DOMAIN,/*不能获取下级域*/
    SERVER_RET_DMS_ERR_NOT_LOGIN_LOWER_DOMAIN,/*不能登录下级域*/

    /**
     * 诊断业务相关异常 begin
     */
    SERVER_RET_DMS_ERR_QUERY_DIAGNOSIS_ID,//按ID查询智能信息错误
    /**
     * Continues the same run, so this is 1001540 and the last constant of the block is 1001545.
     * SERVER_RET_DMS_ERR_END (1002000) shares its value with SERVER_RET_VMS_ERR_BEGIN.
     */
    SERVER_RET_DMS_ERR_QUERY_DIAGNOSIS_TYPE_COUNT,//按类型统计智能信息错误
    SERVER_RET_DMS_ERR_QUERY_DIAGNOSIS_INFO,//查询智能信息返回错误
    SERVER_RET_DMS_ERR_STOP_QUERY_DIAGNOSIS_INFO,//停止查询智能信息错误
    SERVER_RET_DMS_ERR_START_QUERY_PERSON_COUNT,//开启查询人员统计分析结果错误
    SERVER_RET_DMS_ERR_QUERY_PERSON_COUNT,//查询人员统计分析结果错误
    SERVER_RET_DMS_ERR_STOP_QUERY_PERSON_COUNT,//停止查询人员统计分析结果错误

    /**
     * end
     */
    /** 服务端相关错误 结束 */
    SERVER_RET_DMS_ERR_END(SERVER_RET_DMS_ERR_BEGIN.getValue() + 1000),
    //---------------------------DMS.SERVER END------------------------

    //---------------------------VMS.SERVER BEGIN----------------------
    /*开始返回值 */
    SERVER_RET_VMS_ERR_BEGIN(1002000),


    /* 服务端相关错误 */
    SERVER_RET_VMS_SERVER_ERROR_BEGIN(SERVER_RET_VMS_ERR_BEGIN.getValue() + 520),
    /**
     * Reuses the value of the range base just above it (1002520) instead of taking the next
     * number. getValue(1002520) therefore returns SERVER_RET_VMS_SERVER_ERROR_BEGIN, and never
     * this constant.
     */
    SERVER_RET_VMS_ERR_FAILED(SERVER_RET_VMS_SERVER_ERROR_BEGIN.getValue()),
    /**
     * Counts on from 1002520, so this is 1002521.
     */
    SERVER_RET_VMS_ERR_ID_ALREADY_EXIST,
    SERVER_RET_VMS_ERR_INVALID_ID,
    SERVER_RET_VMS_ERR_REACH_LIMIT,
    SERVER_RET_VMS_ERR_DEVICE_NOT_SUPPORT,
    SERVER_RET_VMS_ERR_CONFIG_TVWALL_FAILED,
    SERVER_RET_VMS_ERR_GET_VIRTUAL_CHANNEL_FAILED,
    SERVER_RET_VMS_ERR_SCREEN_SPLIT_FAILED,
    SERVER_RET_VMS_ERR_OPEN_WINDOW_FAILED,
    SERVER_RET_VMS_ERR_MOVE_WINDOW_FAILED,
    SERVER_RET_VMS_ERR_SET_WINDOW_TOP_FAILED,
    SERVER_RET_VMS_ERR_CLOSE_WINDOW_FAILED,
    SERVER_RET_VMS_ERR_SET_SOURCE_FAILED,
    /**关闭视窗源失败**/
    SERVER_RET_VMS_ERR_CLOSE_SOURCE_FAILED,
    /**
     * SERVER_RET_VMS_ERR_CLOSE_SOURCE_FAILED is 1002533, so this is 1002534 and
     * SERVER_RET_VMS_ERR_LOCK_FAILED ends at 1002542.
     */
    SERVER_RET_VMS_ERR_GET_SCENE_FAILED,
    SERVER_RET_VMS_ERR_SET_SCENE_FAILED,
    SERVER_RET_VMS_ERR_NETSDK_PACKET_DATA_FAILED,
    SERVER_RET_VMS_ERR_ALARM_OUT_CONTROL_FAILED,
    SERVER_RET_VMS_ERR_RESTART_FAILED,
    SERVER_RET_VMS_ERR_QUERY_STATUS_FAILED,
    SERVER_RET_VMS_ERR_QUERY_SYS_INFO_FAILED,
    SERVER_RET_VMS_ERR_TVWALL_LOCKED,
    SERVER_RET_VMS_ERR_LOCK_FAILED,

    /** 服务端相关错误 结束 */
    SERVER_RET_VMS_ERR_END(SERVER_RET_VMS_ERR_BEGIN.getValue() + 1000),

    //---------------------------VMS.SERVER END------------------------

    //---------------------------RTSP.SERVER BEGIN---------------------
    /**
     * 开始返回值
     */
    SERVER_RET_RTSP_ERR_BEGIN(1003000),
    /**
     * 服务端相关错误
     */
    SERVER_RET_RTSP_SERVER_ERROR_BEGIN(SERVER_RET_RTSP_ERR_BEGIN.getValue() + 520),
    /**
     * The RTSP server base is 1003000 + 520, so this is 1003521. The RTSP base of 1003000 is also
     * the value of SERVER_RET_VMS_ERR_END.
     */
    SERVER_RET_RTSP_ERR_RECONNECT_DEVICE,
    /**
     * 服务端相关错误 结束
     */
    SERVER_RET_RTSP_ERR_END(SERVER_RET_RTSP_ERR_BEGIN.getValue() + 1000),
    //---------------------------RTSP.SERVER END-----------------------

    //---------------------------ALARM.SERVER BEGIN--------------------
    /**
     * 开始返回值
     */
    SERVER_RET_ALARM_ERR_BEGIN(1003000 + 1720),

    /* URL格式错误 */
    SERVER_RET_ALARM_ERR_URL,

    /* RES方法返回错误 */
    SERVER_RET_ALARM_ERR_RES,

    /* 其他特殊的处理方法 */
    SERVER_RET_ALARM_ERR_MDL_TYPE,

    /* 不存在的布防方案索引号 */
    SERVER_RET_ALARM_ERR_SCHEME_INDEX,

    /* schemeType无法理解 */
    SERVER_RET_ALARM_ERR_SCHEME_TYPE,

    /* 布防方案XML数据格式错误 */
    SERVER_RET_ALARM_ERR_SCHEME_STRING,

    /* 告警结点已离线 */
    SERVER_RET_ALARM_ERR_ALARM_NODE,

    /* 告警转发Leader节点离线 */
    SERVER_RET_ALARM_ERR_TRANSFER_LEADER_OFFLINE,

    /* 告警转发连接断开类型未知 */
    SERVER_RET_ALARM_ERR_TRANSFER_UNKNOW_TYPE,

    /* 告警转发获取不到对应MGW session对象 */
    SERVER_RET_ALARM_ERR_TRANSFER_NO_SESSION,

    /* 服务端相关错误 结束 */
    SERVER_RET_ALARM_ERR_END(SERVER_RET_ALARM_ERR_BEGIN.getValue() + 1000),

    //---------------------------ALARM.SERVER END-----------------------

    //---------------------------MS.SERVER BEGIN------------------------
    /**
     * 开始返回值
     */
    SERVER_RET_MS_ERR_BEGIN(1005000),

    /**
     * 客户端相关错误
     */
    SERVER_RET_MS_CLIENT_ERROR_BEGIN(SERVER_RET_MS_ERR_BEGIN.getValue() + 420),

    /* 已经登录 */
    SERVER_RET_MS_ERR_ALREADY_LOGIN,

    /* 无效会话 */
    SERVER_RET_MS_ERR_INVALID_SESSION_ID,

    /* 未登录 */
    SERVER_RET_MS_ERR_NOT_LOGIN,

    /* 无效连接 */
    SERVER_RET_MS_ERR_INVALID_CONNECTION,

    /* 不支持的设备类型 */
    SERVER_RET_MS_ERR_INVALID_DEV_TYPE,

    /* 该设备不在域内 */
    SERVER_RET_MS_ERR_INVALID_CAMERA_ID,

    /* 该设备上的此通道有正在传输的不同类型的码流会话 */
    SERVER_RET_MS_ERR_CAMERA_SESSION_EXIST,

    /* 该设备不存在相应通道的码流会话 */
    SERVER_RET_MS_ERR_NO_CAMERA_SESSION,

    /* 请求里存在重复的令牌 */
    SERVER_RET_MS_ERR_FIND_SAME_TOKEN,

    /* 未知的录像类型 */
    SERVER_RET_MS_ERR_UNKNOWN_RECORD_TYPE,

    /* 无效的文件名 */
    SERVER_RET_MS_ERR_INVALID_FILE_NAME,

    /* 无效的时间值 */
    SERVER_RET_MS_ERR_INVALID_TIME_VALUE,

    /* 没有找到指定的回传会话 */
    SERVER_RET_MS_ERR_NOT_FOUND_SESSION,

    /* 无效的RTSPURL */
    SERVER_RET_MS_ERR_INVALID_RTSP_URL,

    /* 录像计划已经存在 */
    SERVER_RET_MS_ERR_PLAN_EXIST,

    /** 客户端相关错误 结束*/
    SERVER_RET_MS_CLIENT_ERROR_END(SERVER_RET_MS_CLIENT_ERROR_BEGIN.getValue() + 100),

    /** 服务端相关错误 */
    SERVER_RET_MS_SERVER_ERROR_BEGIN(SERVER_RET_MS_ERR_BEGIN.getValue() + 520),

    /* 设备未登陆 */
    SERVER_RET_MS_ERR_DEV_NOT_LOGIN,

    /* SDK操作设备失败 */
    SERVER_RET_MS_ERR_SDK_OPERATE_FAILED,

    /* 回话资源不够 */
    SERVER_RET_MS_ERR_SESSION_USE_OUT,

    /* RTSP连接失败 */
    SERVER_RET_MS_ERR_RTSP_CONNECT_FAILED,

    /* RTP端口监听失败 */
    SERVER_RET_MS_ERR_RTP_LISTEN_FAILED,

    /* RTPSETUP失败 */
    SERVER_RET_MS_ERR_RTSP_SETUP_FAILED,

    /* RTPPLAY失败 */
    SERVER_RET_MS_ERR_RTSP_PLAY_FAILED,

    /* 添加RTP session失败 */
    SERVER_RET_MS_ERR_ADD_RTP_SESSION_FAILED,

    /* 磁盘空间不足 */
    SERVER_RET_MS_ERR_DISK_SPACE_NOT_ENOUGH,

    /* 打开本地文件失败 */
    SERVER_RET_MS_ERR_OPEN_FILE_FAILED,

    /* 没有找到此RTSPclient */
    SERVER_RET_MS_ERR_NOT_FOUND_RTSP_CLIENT,

    /* RTSP断开 */
    SERVER_RET_MS_ERR_RTSP_DISCONNECTED,

    /* 录像检索超时 */
    SERVER_RET_MS_ERR_RECORD_QUERY_TIMEOUT,

    /* SDK回调函数返回的参数非法状态 */
    SERVER_RET_MS_ERR_SDK_CALLBACK_INVALID_DATA,

    /* 抓图保存路径非法 */
    SERVER_RET_MS_ERR_SNAP_STORE_PATH_INVALID,

    /* 抓图数据保存失败 */
    SERVER_RET_MS_ERR_SNAP_STORE_FILE_FAILED,

    /* 编码失败错误码 */
    SERVER_RET_MS_ERR_SNAP_ENCODE_FAILED,

    /* 转换为BMP失败 */
    SERVER_RET_MS_ERR_IFRAME_2_BMP,

    /* 存在同样的录像计划 */
    SERVER_RET_MS_ERR_DUPLICATE_PLAN_FOUND,

    /* SDK回调函数超时状态 */
    SERVER_RET_MS_ERR_SDK_CALLBACK_TIMEOUT,

    /* 没有找到此sessionid */
    SERVER_RET_MS_ERR_NOT_FOUND_SESSION_ID,

    /* 音频类型无效 */
    SERVER_RET_MS_ERR_INVALID_STREAM_TYPE,

    /* 直播中为通道添加音频和视频通道失败 */
    SERVER_RET_MS_ERR_ADD_LIVECHANNEL_FAILED,

    /* 添加对讲解码器句柄获取失败 */
    SERVER_RET_MS_ERR_GET_TALKDECODE_FAILED,

    /* 登陆DSS设备失败或登录句柄获取失败 */
    SERVER_RET_MS_ERR_LOGIN_DEV_FAILED,

    /* 音频类型不匹配或不支持 */
    SERVER_RET_MS_ERR_NOT_MATCH_AUDIO_TYPE,

    /* 磁盘信息未找到 */
    SERVER_RET_MS_ERR_NOT_FOUND_DISK,

    /* 录像计划未找到 */
    SERVER_RET_MS_ERR_NOT_FOUND_RECORD_PLAN,

    /* 服务端相关错误 结束 */
    SERVER_RET_MS_SERVER_ERROR_END(SERVER_RET_MS_SERVER_ERROR_BEGIN.getValue() + 100),

    /*  结束 */
    SERVER_RET_MS_ERR_END(SERVER_RET_MS_ERR_BEGIN.getValue() + 1000),
    //---------------------------MS.SERVER END-------------------------

    //---------------------------PCS.SERVER BEGIN--------------------------
    /* 开始返回值 */
    SERVER_RET_PCS_ERR_BEGIN(1006000),


    /* 设备没有找到 */
    SERVER_RET_PCS_ERR_NOT_FOUND(SERVER_RET_PCS_ERR_BEGIN.getValue() + 404),

    /* 不可接受的(资源不可用) */
    SERVER_RET_PCS_ERR_NOT_ACCEPTABLE(SERVER_RET_PCS_ERR_BEGIN.getValue() + 406),

    /* 设备没有上线 */
    SERVER_RET_PCS_ERR_DEVICE_OFFLINE(SERVER_RET_PCS_ERR_BEGIN.getValue() + 710),

    /* 域没有上线 */
    SERVER_RET_PCS_ERR_DOMIAN_OFFLINE(SERVER_RET_PCS_ERR_BEGIN.getValue() + 713),

    /* PTS无法联入状态服务 */
    SERVER_RET_PCS_ERR_PTS_CANNOT_PING(SERVER_RET_PCS_ERR_BEGIN.getValue() + 714),

    /* 没有应答 */
    SERVER_RET_PCS_ERR_NO_ACK(SERVER_RET_PCS_ERR_BEGIN.getValue() + 715),


    /* 结束 */
    SERVER_RET_PCS_ERR_END(SERVER_RET_PCS_ERR_BEGIN.getValue() + 1000),
    //---------------------------PCS.SERVER END----------------------

    //---------------------------CUTOCU.SERVER BEGIN----------------------
    /* 开始返回值 */
    SERVER_RET_CUTOCU_ERR_BEGIN(1007000),

    /* 未授权 */
    SERVER_RET_CUTOCU_ERR_INVALID_CAMERA_USER_RELATION,

    /* 用户不在线 */
    SERVER_RET_CUTOCU_ERR_USER_NOT_ONLINE,

    /* 级别较低不能操作 */
    SERVER_RET_CUTOCU_ERR_GRADE_IS_LOWER,

    /* CUTOCU通信超时 */
    SERVER_RET_CUTOCU_ERR_TIMEOUT,

    /* 结束 */
    SERVER_RET_CUTOCU_ERR_END,
    //-----------------------------CUTOCU.SERVER END--------------------

    //-----------------------------SCS.SERVER BEGIN---------------------
    /* 开始 */
    SERVER_RET_SCS_ERR_BEGIN(1008000),

    /* 服务器SIP错误 */
    SERVER_RET_SCS_ERR_SIP_ERROR(SERVER_RET_SCS_ERR_BEGIN.getValue() + 500),

    /* 结束 */
    SERVER_RET_SCS_ERR_END(SERVER_RET_SCS_ERR_BEGIN.getValue() + 1000),
    //-----------------------------SCS.SERVER END-----------------------

    DPSDK_RET_FIRST_LOGIN(11314);

    /**
     * Holds the running number outside the enum. Java forbids an enum constructor from reading a
     * non-constant static field of its own enum, but a static field of a nested class is allowed.
     */
    static class Counter {
        /**
         * Starts at the int default of 0. The first constant passes -1 explicitly, so this
         * starting value is never used for numbering.
         */
        static int nextValue;
    }

    /**
     * Gives an argument-less constant the number the previous constructor left behind, by
     * delegating to the int constructor. That constructor then advances the counter for the next
     * constant.
     */
    private DSSErrorCode() {
        this(Counter.nextValue);
    }

    /**
     * Every constant passes through here exactly once, either directly or through the no-arg
     * constructor.
     */
    private DSSErrorCode(int value) {
        this.value = value;
        // Sets the counter so the following argument-less constant gets value + 1. For example,
        // DPSDK_RET_DEVICE_OFFLINE(10) makes the next constant 11.
        Counter.nextValue = value + 1;
    }

    /**
     * 获取枚举值对应的数字
     */
    public int getValue() {
        // Returns the number fixed at construction. Instance values are not unique: several range
        // boundaries share a number.
        return value;
    }

    /**
     * 将枚举值对应为int
     */
    public static int parseToInt(DSSErrorCode dssErrorCode) {
        // Passing null throws a NullPointerException when getValue() is called on it.
        return dssErrorCode.getValue();
    }

    /**
     * 将int对应为枚举值
     */
    public static DSSErrorCode getValue(int value) {
        // values() returns a fresh array in declaration order on every call, so each lookup
        // allocates and scans every constant. When two constants share a number, the one declared
        // earlier wins.
        for (DSSErrorCode dssErrorCode : DSSErrorCode.values()) {
            if (dssErrorCode.getValue() == value) {
                return dssErrorCode;
            }
        }
        // Returns null for a number no constant carries. Callers must check for null before using
        // the result.
        return null;

    }

    /**
     * Assigned only by the int constructor. It is not final, but nothing in this enum changes it
     * later.
     */
    private int value;


    /**
     * Shared by all callers of getErrorDesc. It stays null until init runs, and a later init call
     * replaces it.
     */
    private static Context sContext;
    /**
     * Must be called before getErrorDesc to get localized messages. Whatever Context is passed is
     * kept as it is for all later lookups.
     */
    public static void init(Context context) {
        sContext = context;
    }

    /**
     * 根据错误码 获取错误码对应的描述
     */
    public static String getErrorDesc(int errorCode) {
        String errorDesc;
        // Without a Context the string resources cannot be read, so the method returns a
        // hard-coded message instead of throwing.
        if (null == sContext) {
            return "应用初始化异常";
        }


        // Switches on raw int literals rather than enum constants, so renumbering the enum does
        // not change which message a number receives.
        switch (errorCode) {
            case 2:
                errorDesc = sContext.getString(R.string.bad_request);
                break;

            case 10:
                errorDesc = sContext.getString(R.string.null_point);
                break;

            case 13:
                errorDesc = sContext.getString(R.string.time_out);
                break;

            case 15:
                errorDesc = sContext.getString(R.string.connection_server_failed);
                break;

            // 2003 and 2011 fall through to the same string.
            case 2003:
            case 2011:
                errorDesc = sContext.getString(R.string.username_password_error);
                break;

            case 2019:
                errorDesc = sContext.getString(R.string.user_already_login);
                break;

            // Gives the same message as 2003 and 2011, but in its own case.
            case 2022:
                errorDesc = sContext.getString(R.string.username_password_error);
                break;

            case 2008:
                errorDesc = sContext.getString(R.string.user_locked);
                break;
            case 2009:
                errorDesc = sContext.getString(R.string.user_freezing);
                  break;
            case 3501:
                errorDesc = sContext.getString(R.string.ptz_locked);
                break;
            // 1000002 is numerically what SERVER_RET_CMS_ERR_BEGIN + 2 resolves to in this enum,
            // but here it is matched only as a literal.
            case 1000002:
                errorDesc = sContext.getString(R.string.confirm_alarm_error);
                break;
            // Catches every number not listed above, including 0 and all server-range codes except
            // 1000002, and gives it the connection-failed text also used for 15.
            default:
                errorDesc = sContext.getString(R.string.connection_server_failed);

        }
        // Never null once sContext is set: every branch assigns a string resource.
        return errorDesc;
    }

}
