/*
 * Supplies static factory methods, each returning a new anonymous implementation of one service
 * interface: authority, tasks, home-page situation, weather, map, camera, WiFi access point,
 * loudspeaker and alarm pillar. All answers come from constants written into the code, not from
 * any device or server. The factories share no fields, and each call builds new objects, as do
 * most getters, so results of two calls are never the same instance. Device lists connect to the
 * map through area codes 1, 2 and 3: getAllGeoAreas returns these codes, and each device reports
 * one of them from getInstalledPosition().getGeoAreaCode(). Permission checks go through
 * judgeUserRights, which runs judgeUserRight on each requested name. The alarm-pillar butler's
 * per-id lookups key on the string ids that its listed pillars carry.
 */
package com.evrobex.mhs2.Factory;

import android.graphics.Color;
import android.view.View;

import com.evrobex.R;
import com.evrobex.mhs2.test.IGeoAddress;
import com.evrobex.mhs2.test.IGeoArea;
import com.evrobex.mhs2.test.IGeoLocation;
import com.evrobex.mhs2.test.IMediaAttachment;
import com.evrobex.mhs2.test.alarmFC.AlarmType;
import com.evrobex.mhs2.test.alarmFC.IAlarm;
import com.evrobex.mhs2.test.alarmPillarFC.AlarmPillarStatus;
import com.evrobex.mhs2.test.alarmPillarFC.IAlarmPillarButler;
import com.evrobex.mhs2.test.alarmPillarFC.IAlarmPillarInfo;
import com.evrobex.mhs2.test.alarmPillarFC.IAlarmPillarIntercomEventListener;
import com.evrobex.mhs2.test.alarmPillarFC.NoAlarmPillarFoundException;
import com.evrobex.mhs2.test.authorityFC.IAuthorityButler;
import com.evrobex.mhs2.test.authorityFC.IAuthorizationToRole;
import com.evrobex.mhs2.test.authorityFC.IAuthorizationToUser;
import com.evrobex.mhs2.test.authorityFC.IRoleManager;
import com.evrobex.mhs2.test.authorityFC.ParamType;
import com.evrobex.mhs2.test.authorityFC.RightAlreadyExistException;
import com.evrobex.mhs2.test.authorityFC.RightNotExistException;
import com.evrobex.mhs2.test.authorityFC.RightParamType;
import com.evrobex.mhs2.test.authorityFC.RightParamTypeException;
import com.evrobex.mhs2.test.cameraFC.DeviceOrderIndicator;
import com.evrobex.mhs2.test.cameraFC.DeviceStatus;
import com.evrobex.mhs2.test.cameraFC.DeviceType;
import com.evrobex.mhs2.test.cameraFC.ICameraButler;
import com.evrobex.mhs2.test.cameraFC.ICameraFlipEventListener;
import com.evrobex.mhs2.test.cameraFC.ICameraInfo;
import com.evrobex.mhs2.test.cameraFC.ICameraPlayEventListener;
import com.evrobex.mhs2.test.cameraFC.NoCameraFoundException;
import com.evrobex.mhs2.test.cameraFC.VideoQualityType;
import com.evrobex.mhs2.test.homepager.ISituation;
import com.evrobex.mhs2.test.homepager.ISituationProbe;
import com.evrobex.mhs2.test.homepager.SituationItemType;
import com.evrobex.mhs2.test.infoFC.IInfoItem;
import com.evrobex.mhs2.test.loudspeakerFC.IBroadcastEventListener;
import com.evrobex.mhs2.test.loudspeakerFC.ILoudspeakerButler;
import com.evrobex.mhs2.test.loudspeakerFC.ILoudspeakerInfo;
import com.evrobex.mhs2.test.loudspeakerFC.LoudspeakerStatus;
import com.evrobex.mhs2.test.loudspeakerFC.NoLoudspeakerFoundException;
import com.evrobex.mhs2.test.mapFC.IMapButler;
import com.evrobex.mhs2.test.mapFC.IMapEventListener;
import com.evrobex.mhs2.test.mapFC.IPOIcustomizable_ForRouteNode;
import com.evrobex.mhs2.test.mapFC.IPOIentity;
import com.evrobex.mhs2.test.mapFC.ITrackAnimationEventListener;
import com.evrobex.mhs2.test.mapFC.POIentityTypeMismatchException;
import com.evrobex.mhs2.test.mapFC.TrackVisionType;
import com.evrobex.mhs2.test.noticeFC.INotice;
import com.evrobex.mhs2.test.noticeFC.NoticeType;
import com.evrobex.mhs2.test.taskFC.IDriveTask;
import com.evrobex.mhs2.test.taskFC.IRepairTask;
import com.evrobex.mhs2.test.taskFC.ITask;
import com.evrobex.mhs2.test.taskFC.ITaskButler;
import com.evrobex.mhs2.test.taskFC.TaskStatus;
import com.evrobex.mhs2.test.taskFC.TaskType;
import com.evrobex.mhs2.test.taskFC.TaskTypeMismatchException;
import com.evrobex.mhs2.test.weatherFC.ClimateType;
import com.evrobex.mhs2.test.weatherFC.IWeatherButler;
import com.evrobex.mhs2.test.weatherFC.IWeatherInfo;
import com.evrobex.mhs2.test.weatherFC.NoWeatherServiceException;
import com.evrobex.mhs2.test.weatherFC.WindDirection;
import com.evrobex.mhs2.test.wifiAccessPointFC.ConnectionDesp;
import com.evrobex.mhs2.test.wifiAccessPointFC.IWiFiAccessPointButler;
import com.evrobex.mhs2.test.wifiAccessPointFC.IWiFiAccessPointInfo;
import com.evrobex.mhs2.test.wifiAccessPointFC.NoWiFiAccessPointFoundException;
import com.evrobex.mhs2.test.wifiAccessPointFC.WiFiAccessPointRestartEventListener;
import com.evrobex.mhs2.test.wifiAccessPointFC.WiFiAccessPointStatus;
import com.evrobex.mhs2.util.toolsUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 简单工厂模式
 */

public class ConcreateFactory {
    /*
    以下是生成接口的工厂方法
    */
    /*权限接口*/
    public static IAuthorityButler createAuthorityButlerImp() {
        // Builds a new authority butler on each call, and it holds no state. Only judgeUserRights
        // and judgeUserRight look at their arguments. Every other method ignores its inputs and
        // returns a fixed empty array, false, 0 or null, so its answer never depends on the role,
        // user or right name passed in.
        return new IAuthorityButler() {
            // Returns a new zero-length array whatever roleId is, so a caller looping over the
            // result runs zero iterations for every role.
            @Override
            public int[] getRoleRights(int roleId) {
                return new int[0];
            }

            // Returns a new zero-length RightIdAndParamType array for every roleId, so no role
            // reports any parameterised right through this call.
            @Override
            public RightIdAndParamType[] getRoleParamRights(int roleId) {
                return new RightIdAndParamType[0];
            }

            /*有待实现*/
            @Override
            public boolean[] judgeRoleRights(int roleId, String[] rightNames) throws RightNotExistException {
                // The result always has length 0, whatever rightNames holds. A caller must not
                // index it by position in rightNames: any index, even 0, throws
                // ArrayIndexOutOfBoundsException. The two checked exceptions in the signature are
                // never thrown by this body.
                return new boolean[0];
            }

            // Answers false for every role, right name and numeric value pair and never throws. A
            // caller that gates an action on this check therefore always takes the refused path.
            @Override
            public boolean judgeRoleParamRight(int roleId, String rightName, long paramValue1, long paramValue2) throws RightNotExistException, RightParamTypeException {

                return false;
            }

            // The string-valued overload behaves like the numeric one. It answers false for every
            // input, null strings included, because none of the arguments is read.
            @Override
            public boolean judgeRoleParamRight(int roleId, String rightName, String paramValue1, String parmValue2) throws RightNotExistException, RightParamTypeException {
                return false;
            }

            // Returns null rather than an object. A caller must null-check before calling anything
            // on the result, or it gets a NullPointerException at its own call site.
            @Override
            public IAuthorizationToRole getAuthorizationToRole() {
                return null;
            }

            // Also returns null, so user-level authorisation objects are not reachable through
            // this butler. Every call site needs a null check.
            @Override
            public IAuthorizationToUser getAuthorizationToUser() {
                return null;
            }

            // Returns an empty array for every userId. The per-level grants exist only inside
            // judgeUserRight's switch tables and do not show up here, so this list is not a
            // replacement for judgeUserRights.
            @Override
            public int[] getUserRights(int userId) {
                return new int[0];
            }

            // Returns a new empty array for any userId, so no user reports parameterised rights,
            // whatever level judgeUserRight would grant.
            @Override
            public RightIdAndParamType[] getUserParamRights(int userId) {
                return new RightIdAndParamType[0];
            }
            /**
             * 判断当前用户是否拥有各项权限
             * @param userType 当前用户级别：1、2、3
             * @param rightNames 权限名称，如 CONFIG_RightName_ViewCamera
             * @return 与 rightNames 一一对应的判断结果
             */
            @Override
            public boolean[] judgeUserRights(int userType, String[] rightNames) throws RightNotExistException, RightParamTypeException {
                // Allocates exactly one slot per requested name before the loop, so the result's
                // length always equals rightNames.length. A null rightNames throws
                // NullPointerException here. An empty array gives an empty result without calling
                // judgeUserRight at all.
                boolean[] rights = new boolean[rightNames.length];
                // Walks the names in input order, so rights[i] answers rightNames[i]. A duplicated
                // name is evaluated again and gives the same answer each time. Example: userType 3
                // with ViewCamera and ViewRevenue gives true then false, because level 3 grants
                // right 0 but not right 1.
                for(int i = 0; i < rightNames.length; i++){
                    // Each name is delegated to judgeUserRight, which declares no checked
                    // exception, so this loop never raises the declared RightNotExistException or
                    // RightParamTypeException. A null element in rightNames makes the string
                    // switch in judgeUserRight throw NullPointerException, which aborts the whole
                    // array.
                    rights[i] = judgeUserRight(userType, rightNames[i]);
                }
                // The array is returned without copying, so the caller owns it and may change it
                // without affecting later calls, because each call allocates a new one.
                return rights;
            }

            // Answers one right for one user level in two steps. The name is first turned into a
            // number by an eleven-case switch, repeated word for word inside each level branch.
            // The number is then checked against that level's grant list. Unknown names map to -1,
            // which no grant list contains. A userType other than 1, 2 or 3 enters no branch and
            // gets false.
            public boolean judgeUserRight(int userType, String rightName) {
                // Starts as refused. Only a matching case in a level's grant switch sets it true,
                // so any name or level not listed there ends as false.
                boolean right = false;
                // Level 1 is granted every known right: its grant switch lists all eleven numbers,
                // 0 through 10. Example: CONFIG_RightName_AssignTask maps to 10 and returns true
                // here, while levels 2 and 3 refuse it.
                if(userType == 1){
                    // The local rid lives only inside this branch. Each level branch declares its
                    // own, so a number computed for one level is never reused by another.
                    int rid;
                    // 权限名称转换为权限编号
                    switch (rightName){
                        // The revenue name maps to 1. Only level 1 has 1 in its grant list, so
                        // levels 2 and 3 are refused.
                        case "CONFIG_RightName_ViewRevenue":
                            rid = 1;
                            break;
                        // Ticket income maps to 2, which is granted only to level 1. The missing
                        // space after case is legal Java and changes nothing.
                        case"CONFIG_RightName_ViewTicketIncomeStat":
                            rid = 2;
                            break;
                        // Parking-lot statistics map to 3, granted only at level 1.
                        case "CONFIG_RightName_ViewParkingLotStat":
                            rid = 3;
                            break;
                        // Car statistics map to 4. Every level from 1 to 3 lists 4, so any valid
                        // userType is allowed this right.
                        case "CONFIG_RightName_ViewCarStat":
                            rid = 4;
                            break;
                        // Visitor statistics map to 5, which also appears in all three grant
                        // lists.
                        case "CONFIG_RightName_ViewVisitorStat":
                            rid = 5;
                            break;
                        // Facility repair maps to 6, which levels 1 and 2 grant and level 3 does
                        // not.
                        case "CONFIG_RightName_RepairFacility":
                            rid = 6;
                            break;
                        // Customer service maps to 7, which only level 1 grants.
                        case "CONFIG_RightName_CustomerServices":
                            rid = 7;
                            break;
                        // Tourist-coach driving maps to 8, which only level 1 grants.
                        case "CONFIG_RightName_DriveTouristCoach":
                            rid = 8;
                            break;
                        // Patrol maps to 9, which levels 1 and 2 grant. Example: userType 2 asking
                        // for CONFIG_RightName_Patrol gets true, userType 3 gets false.
                        case "CONFIG_RightName_Patrol":
                            rid = 9;
                            break;
                        // Task assignment maps to 10, the highest number, granted only at level 1.
                        case "CONFIG_RightName_AssignTask":
                            rid = 10;
                            break;
                        // Camera viewing takes number 0, the only name outside 1 to 10. Every
                        // level's grant list includes 0, so any userType of 1, 2 or 3 may view
                        // cameras.
                        case "CONFIG_RightName_ViewCamera":
                            rid = 0;
                            break;
                        // Any name not listed above, including an empty string or a misspelling,
                        // becomes -1. No grant list contains -1, so such names are refused at
                        // every level instead of throwing RightNotExistException.
                        default:
                            rid = -1;
                            break;
                    }
                    // All eleven numbers fall through to one assignment. To grant level 1 a new
                    // right, the name switch must map the new name to a number and that number
                    // must be added to this list.
                    switch (rid){
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            // Reached for any rid from 0 to 10. The break keeps control from
                            // running into the empty default.
                            right = true;
                            break;
                        // Only -1 reaches here at level 1, since every other number the name
                        // switch produces is listed above.
                        default:
                            break;
                    }
                }else if(userType == 2){
                    // Level 2 repeats the same name-to-number table. A name added to one level's
                    // table must be added to the other two, or that level maps it to -1 and
                    // refuses it.
                    int rid;
                    // Same case-sensitive, null-throwing string switch as in the level 1 branch.
                    switch (rightName){
                        case "CONFIG_RightName_ViewRevenue":
                            rid = 1;
                            break;
                        case"CONFIG_RightName_ViewTicketIncomeStat":
                            rid = 2;
                            break;
                        case "CONFIG_RightName_ViewParkingLotStat":
                            rid = 3;
                            break;
                        case "CONFIG_RightName_ViewCarStat":
                            rid = 4;
                            break;
                        case "CONFIG_RightName_ViewVisitorStat":
                            rid = 5;
                            break;
                        case "CONFIG_RightName_RepairFacility":
                            rid = 6;
                            break;
                        case "CONFIG_RightName_CustomerServices":
                            rid = 7;
                            break;
                        case "CONFIG_RightName_DriveTouristCoach":
                            rid = 8;
                            break;
                        case "CONFIG_RightName_Patrol":
                            rid = 9;
                            break;
                        case "CONFIG_RightName_AssignTask":
                            rid = 10;
                            break;
                        case "CONFIG_RightName_ViewCamera":
                            rid = 0;
                            break;
                        // An unrecognised name again becomes -1 and is refused by level 2's grant
                        // list.
                        default:
                            rid = -1;
                            break;
                    }
                    // Level 2 grants ViewCamera (0), ViewCarStat (4), ViewVisitorStat (5),
                    // RepairFacility (6) and Patrol (9). Revenue, ticket income, parking, customer
                    // service, coach driving and task assignment are refused. Example: ViewRevenue
                    // maps to 1, which is not listed, so right stays false.
                    switch (rid){
                        case 0:
                        case 9:
                        case 4:
                        case 5:
                        case 6:
                            // Set only for the five numbers listed just above. The case order
                            // carries no meaning, because fall-through reaches the same assignment
                            // from any of them.
                            right = true;
                            break;
                        // Numbers 1, 2, 3, 7, 8, 10 and the unknown marker -1 all land here and
                        // leave right false.
                        default:
                            break;
                    }
                }else if(userType == 3){
                    // Level 3 builds its number from the same table again, so the three branches
                    // must be kept in step when names are added or renumbered.
                    int rid;
                    // The same string comparison as the other branches, with the same
                    // NullPointerException on a null name.
                    switch (rightName){
                        case "CONFIG_RightName_ViewRevenue":
                            rid = 1;
                            break;
                        case"CONFIG_RightName_ViewTicketIncomeStat":
                            rid = 2;
                            break;
                        case "CONFIG_RightName_ViewParkingLotStat":
                            rid = 3;
                            break;
                        case "CONFIG_RightName_ViewCarStat":
                            rid = 4;
                            break;
                        case "CONFIG_RightName_ViewVisitorStat":
                            rid = 5;
                            break;
                        case "CONFIG_RightName_RepairFacility":
                            rid = 6;
                            break;
                        case "CONFIG_RightName_CustomerServices":
                            rid = 7;
                            break;
                        case "CONFIG_RightName_DriveTouristCoach":
                            rid = 8;
                            break;
                        case "CONFIG_RightName_Patrol":
                            rid = 9;
                            break;
                        case "CONFIG_RightName_AssignTask":
                            rid = 10;
                            break;
                        case "CONFIG_RightName_ViewCamera":
                            rid = 0;
                            break;
                        // Unknown names become -1 and are refused here as at every other level.
                        default:
                            rid = -1;
                            break;
                    }
                    // Level 3 is granted only ViewCarStat (4), ViewVisitorStat (5) and ViewCamera
                    // (0). Example: userType 3 asking for RepairFacility maps to 6 and gets false,
                    // while userType 2 asking for the same gets true.
                    switch (rid){
                        case 4:
                        case 5:
                        case 0:
                            // Only rights 0, 4 and 5 set the flag for level 3. Every other number,
                            // including -1, leaves it false.
                            right = true;
                            break;
                        default:
                            break;
                    }
                }
                // A userType outside 1 to 3, such as 0 or 4, skips every branch and returns the
                // initial false without reading rightName, so a null name does not throw for such
                // levels.
                return right;
            }

            // Returns null for the role manager. Callers must check the result before using it.
            @Override
            public IRoleManager getRoleManager() {
                return null;
            }

            // Returns 0 for every name, known or unknown, so this cannot tell whether a right
            // exists. The value has no tie to the numbers judgeUserRight assigns, where 0 happens
            // to mean ViewCamera.
            @Override
            public int getRightId(String rightName) {
                return 0;
            }

            // Returns null for every right name, so a caller switching on the parameter type must
            // handle null first or get a NullPointerException.
            @Override
            public ParamType getRightParamType(String rightName) {
                return null;
            }

            // Returns 0 and never throws RightAlreadyExistException, so allocating the same name
            // twice succeeds both times with the same id 0 and nothing is recorded.
            @Override
            public int allocRightId(String rightName, String rightTypeName, RightParamType t) throws RightAlreadyExistException {
                return 0;
            }

            // Ignores all three arguments and returns 0, the same value allocRightId gives, for
            // any name and type.
            @Override
            public int getOrAllocRightId(String rightName, String rightTypeName, RightParamType t) {
                return 0;
            }

            // Every numeric parameterised check answers false and raises neither declared
            // exception.
            @Override
            public boolean judgeUserParamRight(int userId, String rightName, long paramValue1, long paramValue2) throws RightNotExistException, RightParamTypeException {
                return false;
            }

            // Every string parameterised check answers false, and the arguments are never read.
            @Override
            public boolean judgeUserParamRight(int userId, String rightName, String paramValue1, String parmValue2) throws RightNotExistException, RightParamTypeException {
                return false;
            }

            // The array form returns a zero-length array, not one entry per element of
            // paramValueArray. Callers must not index the result by position in their input.
            @Override
            public boolean[] judgeUserParamRight(int userId, String rightName, long[] paramValueArray) throws RightNotExistException, RightParamTypeException {
                return new boolean[0];
            }

            // Like the long[] overload, this returns an empty array for any input length, null
            // included, since paramValueArray is never read.
            @Override
            public boolean[] judgeUserParamRight(int userId, String rightName, String[] paramValueArray) throws RightNotExistException, RightParamTypeException {
                return new boolean[0];
            }
        };
    }

    /*任务接口*/
    public static ITaskButler createTaskButlerImp(){
        // Builds a new task butler per call. Only the unfinished-task count depends on its
        // argument. The list queries return empty arrays, and the create and narrow methods return
        // null, whatever they are given.
        return new ITaskButler() {
            // Ignores the time window, the paging integers, the flag and the type filter, and
            // returns a new empty array, so every time period looks empty.
            @Override
            public ITask[] getTasksByTimePeriod(long l, long l1, int i, int i1, int i2, boolean b, TaskType[] taskTypes) {
                return new ITask[0];
            }

            @Override
            public int getNumUnfinishedTasksSoFar(int i) {
                //返回未完成任务的数量
                if(i == 1){
                    // The unfinished count is looked up from i alone: 1 gives 5, 2 gives 12, 3
                    // gives 28. No task objects are counted.
                    return 5;
                }else if(i == 2){
                    return 12;
                }else if(i == 3){
                    return 28;
                }
                // Any other i, including 0 and negative values, reports 0 unfinished tasks.
                return 0;
            }

            // Returns a new empty array for every i. Callers must not mix this list with the count
            // above, which disagrees with it: for i = 3 the count is 28 while this array has
            // length 0.
            @Override
            public ITask[] getUnfinishedTasksFoFar(int i) {
                return new ITask[0];
            }

            // Returns null instead of a created task, whatever device type, text or address is
            // passed, so the caller must null-check before reading the new task.
            @Override
            public IRepairTask createRepairTask(DeviceType deviceType, String title, String content, String creatorName, IGeoAddress geoAddress) {
                return null;
            }

            // Returns null for any input, null included, and never throws
            // TaskTypeMismatchException, so a type mismatch cannot be detected through this call.
            @Override
            public IDriveTask narrow2DriveTask(ITask iTask) throws TaskTypeMismatchException {
                return null;
            }

            // Returns a zero-length array for any input array. Its length does not follow
            // iTasks.length, so index-wise pairing with the input fails.
            @Override
            public IDriveTask[] narrow2DriveTasks(ITask[] iTasks) throws TaskTypeMismatchException {
                return new IDriveTask[0];
            }
        };
    }

    /*首页弹窗*/
    public static ISituationProbe createHomePageWithBC(){
        // Builds a new situation probe per call. The probe keeps no state, and each query returns
        // a fresh situation object.
        return new ISituationProbe() {
            @Override
            public ISituation getSituationByTimePeriod(int i, boolean b, long l, long l1, int i1, int[] ints, int i2, int i3, boolean b1) {
                // Ignores all nine arguments, so changing the time window or filters never changes
                // the result. Items are addressed by 1-based order: getItemTypeByOrder(n) tells
                // which typed getter to call, and only that getter returns non-null for n. Order 1
                // is a repair task, 2 and 6 are notices, 3 and 7 are info items, 4 is an alarm and
                // 5 is an assignment task.
                return new ISituation() {
                    // The item count must match the highest order the getters below handle.
                    @Override
                    public int getNumSituationItems() {
                        // Seven items, so a caller looping orders 1 to 7 finds a non-null object
                        // for each one. Raising this number without adding cases would make
                        // getItemTypeByOrder(8) report Notice while getNoticeByOrder(8) returns
                        // null.
                        return 7;
                    }

                    @Override
                    public SituationItemType getItemTypeByOrder(int i) {
                        // Notice is the fallback for any order outside 1 to 7, such as 0 or 8,
                        // because no case overwrites it.
                        SituationItemType type = SituationItemType.Notice;
                        // Orders are 1-based here, matching the order checks in the typed getters.
                        switch (i){
                            case 1:
                                // Order 1 is the only repair-facility item, and
                                // getRepairFacilityTaskByOrder returns its task only for 1.
                                type =  SituationItemType.RepairFacilityTask;
                                break;
                            case 2:
                                // Order 2 sets Notice explicitly even though it equals the
                                // fallback, so every order from 1 to 7 appears in the table.
                                type =  SituationItemType.Notice;
                                break;
                            case 3:
                                // Order 3 is an info item, served by getInfoItemByOrder(3).
                                type =  SituationItemType.Info;
                                break;
                            case 4:
                                // Order 4 is the single alarm, matched by getAlarmByOrder(4).
                                type =  SituationItemType.Alarm;
                                break;
                            case 5:
                                // Order 5 is the single assignment task, matched by
                                // getAssignmentTaskByOrder(5).
                                type =  SituationItemType.AssignmentTask;
                                break;
                            case 6:
                                // Order 6 is the second notice, the one whose address returns null
                                // from every getter.
                                type =  SituationItemType.Notice;
                                break;
                            case 7:
                                // Order 7 is the second info item, the only one with non-null
                                // content text.
                                type =  SituationItemType.Info;
                                break;
                        }
                        // Because the fallback is Notice, this never returns null, even for order
                        // 0 or a negative order.
                        return type;
                    }

                    // Only the order that getItemTypeByOrder reports as RepairFacilityTask gets a
                    // task.
                    @Override
                    public ITask getRepairFacilityTaskByOrder(int i) {
                        // Only order 1 yields a task, in agreement with getItemTypeByOrder(1).
                        // Every other order returns null, including 5, which is also a task but an
                        // assignment task.
                        if(i == 1){
                            // A new anonymous ITask is built on every call, so two calls with
                            // order 1 return distinct objects, and equals, left as Object
                            // identity, treats them as different.
                            return new ITask() {
                                // Every item this situation returns reports id 0, so ids cannot
                                // tell items apart; the order number is the only distinguishing
                                // key.
                                @Override
                                public int getId() {
                                    return 0;
                                }

                                // Only the title, the address text beyond a level and the display
                                // time carry content. Every other getter of this task returns 0,
                                // null or an empty array.
                                @Override
                                public String getTitle() {
                                    return "游客中心发生拥堵，请去指挥处理";
                                }

                                // The task body is null, so a view showing content must handle
                                // null, unlike info item 7, which has text.
                                @Override
                                public String getContent() {
                                    return null;
                                }

                                // The task type is null even though getItemTypeByOrder reports
                                // RepairFacilityTask. Callers must branch on the item type from
                                // the situation, not on this value.
                                @Override
                                public TaskType getTaskType() {
                                    return null;
                                }

                                // Creation time is 0 while getTime returns preformatted text.
                                // Neither is derived from the other, so sorting items by
                                // getCreateTime treats them all as equal.
                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                // A new address object is built on each call, with only the
                                // after-level text filled.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    // Area and prefix codes are 0, which matches none of the map
                                    // areas 1 to 3, so this item cannot be grouped with devices by
                                    // area.
                                    return new IGeoAddress() {
                                        @Override
                                        public int getGeoAreaCode() {
                                            return 0;
                                        }

                                        @Override
                                        public int getAddrPrefixCode() {
                                            return 0;
                                        }

                                        // Returns null for every level i, so only
                                        // getAddrAfterLevel gives usable text.
                                        @Override
                                        public String getAddrByLevel(int i) {
                                            return null;
                                        }

                                        @Override
                                        public String getAddrUntilLevel(int i) {
                                            return null;
                                        }

                                        // Returns the same street text whatever level i is asked
                                        // for. The level argument has no effect.
                                        @Override
                                        public String getAddrAfterLevel(int i) {
                                            return "示例路8号";
                                        }

                                        // The scenic-area name is null, so a caller composing a
                                        // full address from parts must skip null pieces.
                                        @Override
                                        public String getScenicAreaName() {
                                            return null;
                                        }

                                        // There is no coordinate, so an item placed on a map by
                                        // location must handle null.
                                        @Override
                                        public IGeoLocation getLocation() {
                                            return null;
                                        }
                                    };
                                }

                                // No creator ids, so a view listing who created the task gets an
                                // empty loop.
                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                // Status is null, so a switch on the task status would throw
                                // NullPointerException.
                                @Override
                                public TaskStatus getStatus() {
                                    return null;
                                }

                                // Every assigner, executor and rechecker field of this task is 0
                                // or an empty array, so it reports nobody assigned and no finish
                                // or recheck time.
                                @Override
                                public int getExecutorAssignerId() {
                                    return 0;
                                }

                                @Override
                                public long getExecutorAssignTime() {
                                    return 0;
                                }

                                // An empty executor list, consistent with the executor-assigner id
                                // of 0 above.
                                @Override
                                public int[] getExecutorIds() {
                                    return new int[0];
                                }

                                @Override
                                public long getFinishTime() {
                                    return 0;
                                }

                                // The recheck fields are 0 or empty, matching the execution
                                // fields.
                                @Override
                                public int getRecheckerAssignerId() {
                                    return 0;
                                }

                                @Override
                                public long getRecheckerAssignTime() {
                                    return 0;
                                }

                                @Override
                                public int[] getRecheckerIds() {
                                    return new int[0];
                                }

                                @Override
                                public long getRecheckTime() {
                                    return 0;
                                }

                                // A new empty attachment array, so an attachment gallery for this
                                // item shows nothing.
                                @Override
                                public IMediaAttachment[] getAttachments() {
                                    return new IMediaAttachment[0];
                                }

                                // Returns preformatted display text, not a value computed from
                                // getCreateTime, so the shown time and the numeric time are
                                // independent.
                                @Override
                                public String getTime() {
                                    return "3月13 18:32";
                                }

                                // Unread for every argument l, so the item stays marked as new
                                // however often it is opened.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }
                            };
                        }
                        // Orders other than 1 get null, so callers must consult getItemTypeByOrder
                        // first or null-check.
                        return null;
                    }

                    // Serves the one assignment-type item. Like the repair getter, it returns null
                    // for every other order.
                    @Override
                    public ITask getAssignmentTaskByOrder(int i) {
                        // Only order 5 yields a task, matching case 5 of getItemTypeByOrder.
                        if(i == 5){
                            // Built fresh per call with the same layout as the order-1 repair
                            // task. Only the title and display time differ, and the address text
                            // is the same.
                            return new ITask() {
                                @Override
                                public int getId() {
                                    // Id 0 again, the same as the repair task, so id-based
                                    // de-duplication would merge the two.
                                    return 0;
                                }

                                @Override
                                public String getTitle() {
                                    return "示例路X柱5号监控未连接,请检查";
                                }

                                @Override
                                public String getContent() {
                                    return null;
                                }

                                // The task type is null here too, so the item type reported by the
                                // situation is the only way to tell this assignment task from the
                                // repair task.
                                @Override
                                public TaskType getTaskType() {
                                    return null;
                                }

                                // Creation time 0, the same as every other situation item.
                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                // Address object built per call. Only the after-level text is
                                // non-null, and it is the same text the order-1 task returns.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    return new IGeoAddress() {
                                        @Override
                                        public int getGeoAreaCode() {
                                            return 0;
                                        }

                                        @Override
                                        public int getAddrPrefixCode() {
                                            return 0;
                                        }

                                        // Level-indexed address parts are null for every level.
                                        @Override
                                        public String getAddrByLevel(int i) {
                                            return null;
                                        }

                                        @Override
                                        public String getAddrUntilLevel(int i) {
                                            return null;
                                        }

                                        // Returns the same street text for any level argument.
                                        @Override
                                        public String getAddrAfterLevel(int i) {
                                            return "示例路8号";
                                        }

                                        @Override
                                        public String getScenicAreaName() {
                                            return null;
                                        }

                                        // Location is null, so map placement must be skipped for
                                        // this task.
                                        @Override
                                        public IGeoLocation getLocation() {
                                            return null;
                                        }
                                    };
                                }

                                // Creator ids, status and every assignment field below are empty,
                                // null or 0, as for the repair task.
                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                @Override
                                public TaskStatus getStatus() {
                                    return null;
                                }

                                @Override
                                public int getExecutorAssignerId() {
                                    // Executor assigner 0 and no executors, so this assignment
                                    // task reports no assignee.
                                    return 0;
                                }

                                @Override
                                public long getExecutorAssignTime() {
                                    return 0;
                                }

                                @Override
                                public int[] getExecutorIds() {
                                    return new int[0];
                                }

                                @Override
                                public long getFinishTime() {
                                    return 0;
                                }

                                @Override
                                public int getRecheckerAssignerId() {
                                    return 0;
                                }

                                @Override
                                public long getRecheckerAssignTime() {
                                    return 0;
                                }

                                @Override
                                public int[] getRecheckerIds() {
                                    return new int[0];
                                }

                                @Override
                                public long getRecheckTime() {
                                    return 0;
                                }

                                // Empty attachment array, built fresh per call.
                                @Override
                                public IMediaAttachment[] getAttachments() {
                                    return new IMediaAttachment[0];
                                }

                                // Display time text that is independent of getCreateTime's 0.
                                @Override
                                public String getTime() {
                                    return "2月20 18:32";
                                }

                                // Always unread, whatever l is passed.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }
                            };
                        }
                        // Every order but 5 returns null.
                        return null;
                    }

                    // Serves the two notice items, orders 2 and 6, both of which
                    // getItemTypeByOrder reports as Notice.
                    @Override
                    public INotice getNoticeByOrder(int i) {
                        // Order 2 is the first notice. The order 6 branch below covers the second,
                        // and anything else, including fallback orders such as 0 or 8, returns
                        // null.
                        if(i == 2){
                            // A fresh notice per call. Only the title, address text and display
                            // time are filled.
                            return new INotice() {
                                @Override
                                public int getId() {
                                    // Id 0, shared with every other situation item.
                                    return 0;
                                }

                                // The notice type is null, so the two notices cannot be told apart
                                // by type, only by order.
                                @Override
                                public NoticeType getNoticeType() {
                                    return null;
                                }

                                @Override
                                public String getTitle() {
                                    return "紧急通知，景区工作人员来员工活动室参加紧急会议";
                                }

                                // No body text, so the title is the only readable content.
                                @Override
                                public String getContent() {
                                    return null;
                                }

                                // Creation time 0, so the display time string is the only time
                                // information.
                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                // No creator ids.
                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                // Address object with only the after-level text set, the same text
                                // the tasks and the alarm return.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    return new IGeoAddress() {
                                        @Override
                                        public int getGeoAreaCode() {
                                            return 0;
                                        }

                                        @Override
                                        public int getAddrPrefixCode() {
                                            return 0;
                                        }

                                        // Null for every level.
                                        @Override
                                        public String getAddrByLevel(int i) {
                                            return null;
                                        }

                                        @Override
                                        public String getAddrUntilLevel(int i) {
                                            return null;
                                        }

                                        // The same street text for any level, matching the order-1
                                        // and order-5 tasks.
                                        @Override
                                        public String getAddrAfterLevel(int i) {
                                            return "示例路8号";
                                        }

                                        @Override
                                        public String getScenicAreaName() {
                                            return null;
                                        }

                                        // No coordinates.
                                        @Override
                                        public IGeoLocation getLocation() {
                                            return null;
                                        }
                                    };
                                }

                                // Display time text, independent of getCreateTime.
                                @Override
                                public String getTime() {
                                    return "3月14 18:32";
                                }

                                // Always unread.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }
                            };
                        }else if(i == 6){
                            // The second notice, built fresh per call. Unlike the order-2 notice,
                            // every getter of its address returns null, including
                            // getAddrAfterLevel.
                            return new INotice() {
                                @Override
                                public int getId() {
                                    // Id 0, the same as the first notice.
                                    return 0;
                                }

                                @Override
                                public NoticeType getNoticeType() {
                                    // Notice type null.
                                    return null;
                                }

                                @Override
                                public String getTitle() {
                                    return "景区XXXX点车流量过大，请绕行，注意行车安全";
                                }

                                // Content null, so this notice also carries only a title.
                                @Override
                                public String getContent() {
                                    return null;
                                }

                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                // Returns a non-null address object whose getters all return null
                                // or 0. A caller that checks only the address object for null will
                                // still meet null strings inside it.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    return new IGeoAddress() {
                                        @Override
                                        public int getGeoAreaCode() {
                                            return 0;
                                        }

                                        @Override
                                        public int getAddrPrefixCode() {
                                            return 0;
                                        }

                                        @Override
                                        public String getAddrByLevel(int i) {
                                            return null;
                                        }

                                        @Override
                                        public String getAddrUntilLevel(int i) {
                                            return null;
                                        }

                                        // Null here, unlike the first notice, so a caller printing
                                        // the address text must handle null from this getter.
                                        @Override
                                        public String getAddrAfterLevel(int i) {
                                            return null;
                                        }

                                        @Override
                                        public String getScenicAreaName() {
                                            return null;
                                        }

                                        // No coordinates, as for every situation item.
                                        @Override
                                        public IGeoLocation getLocation() {
                                            return null;
                                        }
                                    };
                                }

                                // Display time text for the second notice.
                                @Override
                                public String getTime() {
                                    return "3月20 18:32";
                                }

                                // Always unread.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }
                            };
                        }
                        // Orders other than 2 and 6 return null.
                        return null;
                    }

                    // Serves the single alarm item, at order 4.
                    @Override
                    public IAlarm getAlarmByOrder(int i) {
                        // Only order 4 returns an alarm, matching case 4 of getItemTypeByOrder.
                        if(i == 4){
                            // A fresh alarm per call. Its title refers to an alarm pillar, but no
                            // alarm-pillar id links it to the alarm-pillar butler.
                            return new IAlarm() {
                                @Override
                                public int getId() {
                                    // Id 0, shared with all other items.
                                    return 0;
                                }

                                @Override
                                public String getTitle() {
                                    return "示例路8号报警柱正在报警";
                                }

                                @Override
                                public String getContent() {
                                    // No body text.
                                    return null;
                                }

                                // The alarm type is null, so code switching on AlarmType must
                                // handle null first.
                                @Override
                                public AlarmType getType() {
                                    return null;
                                }

                                // Creation time 0.
                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                // No creator ids.
                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                // Address object with only the after-level text set.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    return new IGeoAddress() {
                                        @Override
                                        public int getGeoAreaCode() {
                                            return 0;
                                        }

                                        @Override
                                        public int getAddrPrefixCode() {
                                            return 0;
                                        }

                                        // Null for every level.
                                        @Override
                                        public String getAddrByLevel(int i) {
                                            return null;
                                        }

                                        @Override
                                        public String getAddrUntilLevel(int i) {
                                            return null;
                                        }

                                        // The same street text as the tasks and the first notice,
                                        // for any level.
                                        @Override
                                        public String getAddrAfterLevel(int i) {
                                            return "示例路8号";
                                        }

                                        @Override
                                        public String getScenicAreaName() {
                                            return null;
                                        }

                                        // No coordinates, so the alarm cannot be located on the
                                        // map.
                                        @Override
                                        public IGeoLocation getLocation() {
                                            return null;
                                        }
                                    };
                                }

                                // A new empty attachment array, so no images or recordings come
                                // with the alarm.
                                @Override
                                public IMediaAttachment[] getAttachments() {
                                    return new IMediaAttachment[0];
                                }

                                // Display time text, separate from getCreateTime.
                                @Override
                                public String getTime() {
                                    return "2月20 18:32";
                                }

                                // Always unread.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }
                            };
                        }
                        // Orders other than 4 return null.
                        return null;
                    }

                    // Serves the two info items, orders 3 and 7. Unlike the other item kinds, both
                    // carry an image resource.
                    @Override
                    public IInfoItem getInfoItemByOrder(int i) {
                        // Order 3 is the first info item. Order 7 is handled below, and every
                        // other order returns null.
                        if(i == 3){
                            // A fresh info item per call.
                            return new IInfoItem() {
                                @Override
                                public int getId() {
                                    // Id 0, shared with every other item.
                                    return 0;
                                }

                                @Override
                                public String getTitle() {
                                    return "关于梅花山收费规则调整通知";
                                }

                                // Content is a single space, not null, so isEmpty() returns false
                                // and a null check passes, although nothing visible is shown.
                                @Override
                                public String getContent() {
                                    return " ";
                                }

                                // No keywords, a new empty array each call.
                                @Override
                                public String[] getKeywords() {
                                    return new String[0];
                                }

                                // Creation time 0.
                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                // No creator ids.
                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                // Info items return a null address, unlike the tasks, notices and
                                // alarm, which return an address object. Callers must null-check
                                // before reading any address part.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    return null;
                                }

                                // No attachments. The picture comes from getImage instead.
                                @Override
                                public IMediaAttachment[] getAttachments() {
                                    return new IMediaAttachment[0];
                                }

                                // Display time text, independent of getCreateTime.
                                @Override
                                public String getTime() {
                                    return "3月13 18:32";
                                }

                                // Always unread.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }

                                // Returns a drawable resource id from R.mipmap, boxed as Integer.
                                // Both info items return the same resource, so their images match.
                                @Override
                                public Integer getImage() {
                                    return R.mipmap.adcimg;
                                }
                            };
                        }else if(i == 7){
                            // The second info item, with the same layout as order 3 but real
                            // content text.
                            return new IInfoItem() {
                                @Override
                                public int getId() {
                                    // Id 0.
                                    return 0;
                                }

                                @Override
                                public String getTitle() {
                                    return "元旦特惠，惊喜礼品等你来拿！";
                                }

                                // Non-null content, the only situation item whose getContent
                                // returns more than null or a single space.
                                @Override
                                public String getContent() {
                                    return "梅花山餐厅元旦活动";
                                }

                                // Empty keyword array.
                                @Override
                                public String[] getKeywords() {
                                    return new String[0];
                                }

                                @Override
                                public long getCreateTime() {
                                    return 0;
                                }

                                @Override
                                public int[] getCreatorIds() {
                                    return new int[0];
                                }

                                // A null address, as with the first info item.
                                @Override
                                public IGeoAddress getGeoAddress() {
                                    return null;
                                }

                                // Empty attachments.
                                @Override
                                public IMediaAttachment[] getAttachments() {
                                    return new IMediaAttachment[0];
                                }

                                // Display time text for the second info item.
                                @Override
                                public String getTime() {
                                    return "3月13 11:32";
                                }

                                // Always unread.
                                @Override
                                public boolean getAlreadyReadFlag(long l) {
                                    return false;
                                }

                                // The same resource id as the first info item.
                                @Override
                                public Integer getImage() {
                                    return R.mipmap.adcimg;
                                }
                            };
                        }
                        // Orders other than 3 and 7 return null.
                        return null;
                    }

                    // Oldest time 0, so paging backwards by oldest time finds no earlier limit.
                    @Override
                    public long getOldestTime() {
                        return 0;
                    }
                };
            }
        };
    }

    /*天气接口*/
    public static IWeatherButler createWeatherButlerImp(){
        // Builds a new weather butler per call. queryWeatherInfo ignores both coordinates, so
        // every location gets the same report, and it never throws NoWeatherServiceException.
        return new IWeatherButler() {
            @Override
            public IWeatherInfo queryWeatherInfo(float v, float v1) throws NoWeatherServiceException {
                // A new info object per query, holding no state, so repeated calls return equal
                // values but distinct objects.
                return new IWeatherInfo() {
                    @Override
                    public ClimateType getClimateType() {
                        // The climate is always Fine.
                        return ClimateType.Fine;
                    }

                    @Override
                    public WindDirection getWindDirection() {
                        // Wind direction is null, so a caller mapping it to an icon or label must
                        // handle null.
                        return null;
                    }

                    @Override
                    public int getWindLevel() {
                        // Wind level is always 0.
                        return 0;
                    }

                    // Returns 27 degrees Celsius, or its Fahrenheit equivalent: 27 × 9/5 + 32 =
                    // 48.6 + 32 = 80.6. The int 27 widens to float in the conditional, so the
                    // Celsius result is 27.0f. Changing one constant means recomputing the other
                    // by the same formula.
                    @Override
                    public float getTemperature(boolean useFahrenheit) {
                        return useFahrenheit ? 80.6f : 27;
                    }
                };
            }
        };
    }

    /*地图接口*/
    public static IMapButler createMapButler(){
        // Builds a new map butler per call. Only getAllGeoAreas returns data. The lifecycle,
        // listener, display and animation methods do nothing, and the lookups return null or 0.
        return new IMapButler() {
            // quit does nothing, so it can be called any number of times, before or after init,
            // with no effect.
            @Override
            public void quit() {

            }

            // The listener is not stored, so no map events are ever delivered to it.
            @Override
            public void registerEventListener(IMapEventListener iMapEventListener) {

            }

            // Returns 0 for any listener, registered or not, because nothing was kept by
            // registerEventListener.
            @Override
            public int unregisterEventListener(IMapEventListener iMapEventListener) {
                return 0;
            }

            /*地区接口*/
            @Override
            public IGeoArea[] getAllGeoAreas() {
                // A new list per call, so the caller may change the returned array without
                // affecting later calls.
                List<IGeoArea> areas =new ArrayList<>();
                // Area codes 1, 2 and 3 are the codes every device list below reports from
                // getInstalledPosition().getGeoAreaCode(). This is how a caller groups cameras,
                // WiFi points, loudspeakers and alarm pillars by area.
                IGeoArea geoArea = new IGeoArea() {
                    @Override
                    public int getCode() {
                        // Area 1 holds seven cameras, five WiFi points, seven loudspeakers and six
                        // alarm pillars in the device lists below.
                        return 1;
                    }
                };
                // Added first, so it sits at index 0 of the returned array.
                areas.add(geoArea);
                // The variable is reused for the next area. The list already holds the previous
                // object, so reassigning does not lose it.
                geoArea = new IGeoArea() {
                    @Override
                    public int getCode() {
                        // Area 2 holds six cameras, eight WiFi points, seven loudspeakers and
                        // seven alarm pillars.
                        return 2;
                    }
                };
                // Index 1 of the result.
                areas.add(geoArea);
                geoArea = new IGeoArea() {
                    @Override
                    public int getCode() {
                        // Area 3 holds six cameras, seven WiFi points, six loudspeakers and six
                        // alarm pillars.
                        return 3;
                    }
                };
                // Index 2 of the result.
                areas.add(geoArea);
                // toArray with an exactly sized array fills and returns that array in list order,
                // so the areas come back as codes 1, 2, 3.
                return areas.toArray(new IGeoArea[areas.size()]);
            }

            // Returns null even for codes 1 to 3, so a caller resolving a device's area code to an
            // area object must search getAllGeoAreas instead.
            @Override
            public IGeoArea getGeoAreaByCode(int i) {
                return null;
            }

            // Returns null for any location, so reverse geocoding is not available through this
            // butler.
            @Override
            public IGeoAddress getAddressByGeoLocation(IGeoLocation iGeoLocation) {
                return null;
            }

            // Does nothing and never calls the passed listener, so code waiting for a map-ready
            // callback will wait forever.
            @Override
            public void initMap_ByScale(IMapEventListener iMapEventListener, IGeoLocation iGeoLocation, int i, int i1, int i2) {

            }

            // Showing points of interest has no effect for any area or type.
            @Override
            public void showPOIsOnMap(IGeoArea iGeoArea, int i, boolean b) {

            }

            // The multi-type form also does nothing, whatever the type array holds.
            @Override
            public void showMultiTypePOIsOnMap(IGeoArea iGeoArea, int[] ints, boolean b) {

            }

            // Hiding has no effect, so show and hide may be called in any order.
            @Override
            public void hidePOIsOnMap(IGeoArea iGeoArea, int i) {

            }

            // The multi-type hide also does nothing.
            @Override
            public void hideMultiTypePOIsOnMap(IGeoArea iGeoArea, int[] ints) {

            }

            // Returns null and never throws POIentityTypeMismatchException, whatever entity is
            // passed.
            @Override
            public IPOIcustomizable_ForRouteNode getPOIcustomizable_ForRouteNode(IPOIentity iPOIentity) throws POIentityTypeMismatchException {
                return null;
            }

            // Starts no animation and never calls the track listener, so code expecting completion
            // or progress events gets none.
            @Override
            public void beginAnimateObjectTrack(int i, String s, int i1, TrackVisionType trackVisionType, Color color, ITrackAnimationEventListener iTrackAnimationEventListener) {

            }

            // Ending a track that never started is accepted silently, for any id and flag.
            @Override
            public void endAnimateObjectTrack(int i, boolean b) {

            }
        };
    }

    /*摄像头接口*/
    public static ICameraButler createCameraButler(){
        // Builds a new camera butler per call. getAllInstalledCameras returns nineteen cameras:
        // seven in area 1, six in area 2 and six in area 3. init and quit do nothing and need no
        // particular order. Id lookups, status and playback return null or do nothing.
        return new ICameraButler() {
            // init does nothing, so getAllInstalledCameras works whether or not it was called.
            @Override
            public void init() {

            }

            // quit does nothing, and the camera list stays available after it.
            @Override
            public void quit() {

            }

            // Builds a new list on each call and ignores deviceOrderIndicators, so the order is
            // always area 1, then area 2, then area 3, each numbered from one up. Example: index 7
            // is the first area-2 camera.
            @Override
            public ICameraInfo[] getAllInstalledCameras(DeviceOrderIndicator[] deviceOrderIndicators) {
                // Filled in display order, and the order of add calls below is the order of the
                // returned array.
                List<ICameraInfo> cameraInfoList = new ArrayList<>();
                // Camera one of area 1, at index 0 of the result.
                ICameraInfo cameraInfo =new ICameraInfo() {
                    // Every camera's id is null, so ids cannot key a map or be passed to
                    // getCameraInfoByID. Names repeat across areas, so only name together with
                    // area code tells cameras apart.
                    @Override
                    public String getId() {
                        return null;
                    }

                    // Names are numbered per area. This name appears again as the first camera of
                    // areas 2 and 3.
                    @Override
                    public String getName() {
                        return "监控 一";
                    }

                    // Not flipped, and since flip does nothing this flag never changes.
                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    // Reports the Camera device type, which lets a mixed device list be filtered
                    // by type.
                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    // A new address object is built each time getInstalledPosition is called.
                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 1 groups this camera with the first entry of
                            // getAllGeoAreas.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            // Prefix code 0 for every device in this file.
                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            // Null for every level, so only the after-level text is usable.
                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // All seven area-1 cameras return the same street text, for any level
                            // argument. Each area uses a different text.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            // No scenic-area name.
                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            // No coordinates, so cameras can be grouped by area code but not
                            // placed by position.
                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 0 is filled. The variable is then reused for the next camera.
                cameraInfoList.add(cameraInfo);
                // Camera two of area 1, index 1.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 二";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1 again.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // The same street text as camera one of this area.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 1 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera three of area 1, index 2.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 三";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 2 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera four of area 1, index 3.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 四";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 3 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera five of area 1, index 4.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 五";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 4 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera six of area 1, index 5.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 六";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 5 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera seven of area 1, index 6, and the last in that area. Area 1 is the only
                // area with a seventh camera.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 七";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "龙华路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 6 is filled. The next entry starts area 2.
                cameraInfoList.add(cameraInfo);
                // Camera one of area 2, index 7. Its name repeats the first area-1 camera's name,
                // so only the area code tells them apart.
                cameraInfo =new ICameraInfo() {
                    // Null id, like every camera.
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 一";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 2 groups this camera with the second entry of
                            // getAllGeoAreas.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // Area-2 cameras share a street text different from area 1's.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "海福路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 7 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera two of area 2, index 8.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 二";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // The same street text as camera one of area 2.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "海福路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 8 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera three of area 2, index 9.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 三";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "海福路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 9 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera four of area 2, index 10.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 四";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "海福路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 10 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera five of area 2, index 11.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 五";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "海福路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 11 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera six of area 2, index 12, the last in that area.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 六";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "海福路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 12 is filled. The next entry starts area 3.
                cameraInfoList.add(cameraInfo);
                // Camera one of area 3, index 13, again named like the first camera of areas 1 and
                // 2.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 一";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 3 groups this camera with the third entry of
                            // getAllGeoAreas.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // Area-3 cameras share a third street text.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "香樟路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 13 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera two of area 3, index 14.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 二";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "香樟路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 14 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera three of area 3, index 15.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 三";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "香樟路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 15 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera four of area 3, index 16.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 四";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "香樟路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 16 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera five of area 3, index 17.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 五";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "香樟路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 17 is filled.
                cameraInfoList.add(cameraInfo);
                // Camera six of area 3, index 18, the last entry, which makes nineteen cameras in
                // all.
                cameraInfo =new ICameraInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "监控 六";
                    }

                    @Override
                    public boolean getFlippedFlag() {
                        return false;
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Camera;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return "香樟路";
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 18 is filled, and the list now holds 7 + 6 + 6 = 19 cameras.
                cameraInfoList.add(cameraInfo);
                // Sized exactly to the list so that the toArray call below fills this array in
                // place.
                ICameraInfo[] cameraInfos = new ICameraInfo[cameraInfoList.size()];
                // The return value of toArray is discarded. That works only because the array
                // above is exactly the list's size; if it were smaller, toArray would fill a new
                // array and cameraInfos would stay all null.
                cameraInfoList.toArray(cameraInfos);
                // A new array each call, so callers may sort or change it freely.
                return cameraInfos;
            }

            // Returns null for any id and never throws NoCameraFoundException. Since every
            // camera's id is null anyway, this lookup cannot find a listed camera.
            @Override
            public ICameraInfo getCameraInfoByID(String s) throws NoCameraFoundException {
                return null;
            }

            // Status is null for any id, so a caller switching on DeviceStatus must handle null.
            @Override
            public DeviceStatus getCurStatusByID(String s) throws NoCameraFoundException {
                return null;
            }

            // Attaches nothing to the view and never calls the play listener, so no video, error
            // or progress event reaches the caller.
            @Override
            public void playRealTimeVideo(ICameraInfo iCameraInfo, View view, VideoQualityType videoQualityType, ICameraPlayEventListener iCameraPlayEventListener) throws NoCameraFoundException {

            }

            // Never flips and never calls the flip listener, so getFlippedFlag stays false.
            @Override
            public void flip(String s, ICameraFlipEventListener iCameraFlipEventListener) throws NoCameraFoundException {

            }
        };
    }

    /*WiFi接口*/
    public static IWiFiAccessPointButler createWiFiAccessPointButler(){
        // Builds a new WiFi butler per call. It lists twenty access points: five in area 1, eight
        // in area 2 and seven in area 3. Lifecycle and restart do nothing, and the id lookups
        // return null.
        return new IWiFiAccessPointButler() {
            // init has no effect, so the list is available without it.
            @Override
            public void init() {

            }

            // quit has no effect.
            @Override
            public void quit() {

            }

            // Restarts nothing, never calls the restart listener and never throws
            // NoWiFiAccessPointFoundException, so a caller waiting for a restart result gets no
            // callback.
            @Override
            public void restart(IWiFiAccessPointInfo iWiFiAccessPointInfo, WiFiAccessPointRestartEventListener wiFiAccessPointRestartEventListener) throws NoWiFiAccessPointFoundException {

            }

            // Builds a new list per call and ignores deviceOrderIndicators, so the order is fixed:
            // area 1, then 2, then 3. Example: index 5 is the first area-2 point.
            @Override
            public IWiFiAccessPointInfo[] getAllInstalledWiFiAccessPoints(DeviceOrderIndicator[] deviceOrderIndicators) {
                // Filled in the order of the add calls below.
                List<IWiFiAccessPointInfo> wiFiAccessPointInfoList = new ArrayList<>();
                // Access point 1 of area 1, index 0.
                IWiFiAccessPointInfo wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    // Every access point's id is null, so ids cannot be passed to the by-id
                    // lookups or used as keys.
                    @Override
                    public String getId() {
                        return null;
                    }

                    // Names are numbered per area and repeat in other areas, so name plus area
                    // code is the distinguishing pair.
                    @Override
                    public String getName() {
                        return "WiFi 1";
                    }

                    // Reports the WiFi device type.
                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    // A new address object on each call.
                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 1, matching the first entry of getAllGeoAreas.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            // Null for every level.
                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // Unlike the cameras, WiFi points return null here, so a view showing
                            // address text must handle null.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            // No coordinates.
                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 0 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 2 of area 1, index 1.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 2";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 1 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 3 of area 1, index 2.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 3";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 2 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 4 of area 1, index 3.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 4";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 3 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 5 of area 1, index 4, the last in that area.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 5";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 4 is filled. The next entry starts area 2.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 1 of area 2, index 5. It shares its name with the first area-1
                // point.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 1";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 5 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 2 of area 2, index 6.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 2";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 6 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 3 of area 2, index 7.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 3";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 7 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 4 of area 2, index 8.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 4";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 8 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 5 of area 2, index 9.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 5";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 9 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 6 of area 2, index 10. Areas 2 and 3 go beyond area 1's five
                // points.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 6";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 10 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 7 of area 2, index 11.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 7";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 11 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 8 of area 2, index 12. Area 2 is the only area with an eighth
                // point.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 8";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 12 is filled. The next entry starts area 3.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 1 of area 3, index 13.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 1";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 13 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 2 of area 3, index 14.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 2";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 14 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 3 of area 3, index 15.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 3";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 15 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 4 of area 3, index 16.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 4";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 16 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 5 of area 3, index 17.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 5";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 17 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 6 of area 3, index 18.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 6";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 18 is filled.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Access point 7 of area 3, index 19, the last entry, which makes twenty access
                // points in all.
                wiFiAccessPointInfo = new IWiFiAccessPointInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "WiFi 7";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.WiFi;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 19 is filled, and the list holds 5 + 8 + 7 = 20 points.
                wiFiAccessPointInfoList.add(wiFiAccessPointInfo);
                // Sized exactly so that toArray fills this array in place.
                IWiFiAccessPointInfo[] wiFiAccessPointInfos = new IWiFiAccessPointInfo[wiFiAccessPointInfoList.size()];
                // The discarded return value is the same array only because the sizes match
                // exactly. A smaller array would leave wiFiAccessPointInfos unfilled.
                wiFiAccessPointInfoList.toArray(wiFiAccessPointInfos);
                // A new array per call, owned by the caller.
                return wiFiAccessPointInfos;
            }

            // Returns null for any id and never throws NoWiFiAccessPointFoundException.
            @Override
            public IWiFiAccessPointInfo getWiFiAccessPointInfoByID(String s) throws NoWiFiAccessPointFoundException {
                return null;
            }

            // Status is null for any id, so callers must handle null before switching on it.
            @Override
            public WiFiAccessPointStatus getCurStatusByID(String s) throws NoWiFiAccessPointFoundException {
                return null;
            }

            // The connection description is null for any id.
            @Override
            public ConnectionDesp getCurConnectionDespByID(String s) throws NoWiFiAccessPointFoundException {
                return null;
            }
        };
    }

    /*扬声器接口*/
    public static ILoudspeakerButler createLoudspeakerButler(){
        // Builds a new loudspeaker butler per call. It lists twenty loudspeakers: seven in area 1,
        // seven in area 2 and six in area 3. The broadcast controls do nothing and never call
        // their listeners.
        return new ILoudspeakerButler() {
            // init has no effect.
            @Override
            public void init() {

            }

            // quit has no effect, and the list stays available afterwards.
            @Override
            public void quit() {

            }

            // Builds a new list per call and ignores deviceOrderIndicators, so the order is always
            // area 1, 2, 3. Example: index 14 is the first area-3 loudspeaker.
            @Override
            public ILoudspeakerInfo[] getAllInstalledLoudspeakers(DeviceOrderIndicator[] deviceOrderIndicators) {
                // Filled in the order of the add calls below.
                List<ILoudspeakerInfo> loudspeakerInfoList = new ArrayList<>();
                // Loudspeaker 1 of area 1, index 0.
                ILoudspeakerInfo loudspeakerInfo = new ILoudspeakerInfo() {
                    // Every loudspeaker's id is null, so the id-based broadcast and lookup methods
                    // cannot target a listed speaker by id.
                    @Override
                    public String getId() {
                        return null;
                    }

                    // Names are numbered per area and repeat in the other areas.
                    @Override
                    public String getName() {
                        return "广播 1";
                    }

                    // Reports the Loudspeaker device type.
                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    // A new address object on each call.
                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // Null, as for the WiFi points, so displayed address text must handle
                            // null.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            // No coordinates.
                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 0 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 2 of area 1, index 1.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 2";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 1 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 3 of area 1, index 2.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 3";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 2 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 4 of area 1, index 3.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 4";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 3 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 5 of area 1, index 4.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 5";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 4 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 6 of area 1, index 5.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 6";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 5 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 7 of area 1, index 6, the last in that area.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 7";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 6 is filled. The next entry starts area 2.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 1 of area 2, index 7, named like the first area-1 speaker.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 1";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 7 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 2 of area 2, index 8.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 2";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 8 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 3 of area 2, index 9.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 3";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 9 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 4 of area 2, index 10.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 4";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 10 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 5 of area 2, index 11.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 5";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 11 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 6 of area 2, index 12.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 6";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 12 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 7 of area 2, index 13, the last in that area.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 7";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 13 is filled. The next entry starts area 3.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 1 of area 3, index 14.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 1";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 14 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 2 of area 3, index 15.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 2";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 15 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 3 of area 3, index 16.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 3";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 16 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 4 of area 3, index 17.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 4";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 17 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 5 of area 3, index 18.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 5";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 18 is filled.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Loudspeaker 6 of area 3, index 19, the last entry. Area 3 has one speaker fewer
                // than areas 1 and 2.
                loudspeakerInfo = new ILoudspeakerInfo() {
                    @Override
                    public String getId() {
                        return null;
                    }

                    @Override
                    public String getName() {
                        return "广播 6";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.Loudspeaker;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 19 is filled, and the list holds 7 + 7 + 6 = 20 loudspeakers.
                loudspeakerInfoList.add(loudspeakerInfo);
                // Sized exactly to the list so that toArray fills this array in place.
                ILoudspeakerInfo[] loudspeakerInfos = new ILoudspeakerInfo[loudspeakerInfoList.size()];
                // The return value is dropped, which is correct only while the array is exactly
                // the list's size.
                loudspeakerInfoList.toArray(loudspeakerInfos);
                // A new array per call, owned by the caller.
                return loudspeakerInfos;
            }

            // Returns null for any id and never throws NoLoudspeakerFoundException.
            @Override
            public ILoudspeakerInfo getLoudspeakerInfoByID(String s) throws NoLoudspeakerFoundException {
                return null;
            }

            // Status is null for any id.
            @Override
            public LoudspeakerStatus getCurStatusByID(String s) throws NoLoudspeakerFoundException {
                return null;
            }

            // Starts no broadcast and never calls the broadcast listener, for any channel number,
            // id or listener.
            @Override
            public void startupRealTimeBroadcast(int i, String s, IBroadcastEventListener iBroadcastEventListener) throws NoLoudspeakerFoundException {

            }

            // Ignores the audio file list and the flag, plays nothing and never calls the
            // listener.
            @Override
            public void startupAudioBroadcast(int i, String s, String[] strings, boolean b, IBroadcastEventListener iBroadcastEventListener) throws NoLoudspeakerFoundException {

            }

            // Pausing has no effect, so pause and stop may be called in any order, or without a
            // start.
            @Override
            public void pauseAudioBroadcast(int i, String s, IBroadcastEventListener iBroadcastEventListener) throws NoLoudspeakerFoundException {

            }

            // Stop has no effect and never calls the listener.
            @Override
            public void stopBroadcast(int i, String s, IBroadcastEventListener iBroadcastEventListener) throws NoLoudspeakerFoundException {

            }
        };
    }

    /*报警柱接口*/
    public static IAlarmPillarButler createAlarmPillarButler(){
        // Builds a new alarm-pillar butler per call. It lists nineteen pillars: six in area 1,
        // seven in area 2 and six in area 3. Their string ids "1", "2" and "3" are shared by
        // several pillars. getCurStatusByID and getAlarmingStartTimeByID key only on those id
        // strings, so every pillar with the same id gets the same answer.
        return new IAlarmPillarButler() {
            // init has no effect.
            @Override
            public void init() {

            }

            // quit has no effect.
            @Override
            public void quit() {

            }

            // Builds a new list per call and ignores deviceOrderIndicators, so the order is fixed:
            // area 1, 2, then 3. Example: index 6 is the first area-2 pillar.
            @Override
            public IAlarmPillarInfo[] getAllInstalledAlarmPillars(DeviceOrderIndicator[] deviceOrderIndicators) {
                // Filled in the order of the add calls below.
                List<IAlarmPillarInfo> alarmPillarInfoList = new ArrayList<>();
                // Pillar 1 of area 1, index 0.
                IAlarmPillarInfo alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3" is carried by every pillar listed as Normal except the first
                        // area-2 pillar, so getCurStatusByID("3") reports Normal for all of them
                        // at once.
                        return "3";
                    }

                    @Override
                    public String getName() {
                        // Names are numbered per area and repeat across areas, and ids repeat too,
                        // so neither name nor id is unique.
                        return "报警柱 1";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Listed as Normal. This list status and getCurStatusByID are separate
                        // answers that the caller must reconcile itself.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        // Normal pillars return empty strings for both time fields. Only Alarm
                        // pillars fill the alarm time, and only OutOfOrder pillars fill the
                        // out-of-order time.
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        // Empty for a normal pillar.
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        // Reports the AlarmPillar device type.
                        return DeviceType.AlarmPillar;
                    }

                    // A new address object on each call.
                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            // Null, so a view showing address text must handle null.
                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            // No coordinates.
                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 0 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 2 of area 1, index 1.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3", the same as pillar 1.
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 2";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 1 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 3 of area 1, index 2.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 3";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 2 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 4 of area 1, index 3.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 4";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 3 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 5 of area 1, index 4.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 5";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 4 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 6 of area 1, index 5, the last in that area. All six area-1 pillars are
                // Normal with id "3".
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 6";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal, so area 1 has no alarming or out-of-order pillar.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 1.
                            @Override
                            public int getGeoAreaCode() {
                                return 1;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 5 is filled. The next entry starts area 2.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 1 of area 2, index 6.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "2" although this pillar is listed as Normal.
                        // getAlarmingStartTimeByID("2") still parses a start time for it, because
                        // that lookup keys only on the id.
                        return "2";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 1";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal in the list.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 6 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 2 of area 2, index 7.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 2";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 7 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 3 of area 2, index 8.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 3";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 8 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 4 of area 2, index 9.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 4";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 9 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 5 of area 2, index 10.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 5";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 10 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 6 of area 2, index 11, the first of the two alarming pillars.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "2" links this pillar to getAlarmingStartTimeByID's branch, so that
                        // lookup gives a parsed time instead of 0.
                        return "2";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 6";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Alarm status, one of exactly two Alarm entries in the list. Both are in
                        // area 2.
                        return DeviceStatus.Alarm;
                    }

                    @Override
                    public String getAlarmTime() {
                        // Display text for the alarm time. It is separate from
                        // getAlarmingStartTimeByID, which parses its own fixed string, so the two
                        // need not agree.
                        return "10:33";
                    }

                    @Override
                    public String getOutOrderTime() {
                        // Empty, because an alarming pillar has no out-of-order time.
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 11 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 7 of area 2, index 12, the second alarming pillar and the last in that
                // area.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "2", the same as pillar 6, so by-id lookups cannot tell the two
                        // alarming pillars apart.
                        return "2";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 7";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Alarm status.
                        return DeviceStatus.Alarm;
                    }

                    @Override
                    public String getAlarmTime() {
                        // Alarm display text for this pillar. getAlarmingStartTimeByID("2")
                        // returns one value shared by both alarming pillars.
                        return "10:34";
                    }

                    @Override
                    public String getOutOrderTime() {
                        // Empty, because the pillar is alarming, not out of order.
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 2.
                            @Override
                            public int getGeoAreaCode() {
                                return 2;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 12 is filled. The next entry starts area 3.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 1 of area 3, index 13.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 1";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area code 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 13 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 2 of area 3, index 14, the first of the two out-of-order pillars.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "1" is carried only by the two OutOfOrder pillars, and
                        // getCurStatusByID("1") answers Disconnected for both.
                        return "1";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 2";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // OutOfOrder in the list. The by-id status uses the separate
                        // AlarmPillarStatus type and reports Disconnected for id "1".
                        return DeviceStatus.OutOfOrder;
                    }

                    @Override
                    public String getAlarmTime() {
                        // Empty, because this pillar is not alarming.
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        // Display text for when the pillar went out of order, filled only for
                        // OutOfOrder entries.
                        return "10:32";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 14 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 3 of area 3, index 15.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 3";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 15 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 4 of area 3, index 16.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 4";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 16 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 5 of area 3, index 17.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "3".
                        return "3";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 5";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // Normal.
                        return DeviceStatus.Normal;
                    }

                    @Override
                    public String getAlarmTime() {
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        return "";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 17 is filled.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Pillar 6 of area 3, index 18, the last entry and the second out-of-order pillar.
                alarmPillarInfo = new IAlarmPillarInfo() {
                    @Override
                    public String getId() {
                        // Id "1", shared with pillar 2 of this area.
                        return "1";
                    }

                    @Override
                    public String getName() {
                        return "报警柱 6";
                    }

                    @Override
                    public DeviceStatus getStatus() {
                        // OutOfOrder, so area 3 holds both out-of-order pillars.
                        return DeviceStatus.OutOfOrder;
                    }

                    @Override
                    public String getAlarmTime() {
                        // Empty alarm time, because the pillar is out of order, not alarming.
                        return "";
                    }

                    @Override
                    public String getOutOrderTime() {
                        // Out-of-order display text for this pillar.
                        return "10:36";
                    }

                    @Override
                    public DeviceType getType() {
                        return DeviceType.AlarmPillar;
                    }

                    @Override
                    public IGeoAddress getInstalledPosition() {
                        return new IGeoAddress() {
                            // Area 3.
                            @Override
                            public int getGeoAreaCode() {
                                return 3;
                            }

                            @Override
                            public int getAddrPrefixCode() {
                                return 0;
                            }

                            @Override
                            public String getAddrByLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrUntilLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getAddrAfterLevel(int i) {
                                return null;
                            }

                            @Override
                            public String getScenicAreaName() {
                                return null;
                            }

                            @Override
                            public IGeoLocation getLocation() {
                                return null;
                            }
                        };
                    }
                };
                // Index 18 is filled, and the list holds 6 + 7 + 6 = 19 pillars.
                alarmPillarInfoList.add(alarmPillarInfo);
                // Sized exactly so that the toArray call fills it in place.
                IAlarmPillarInfo[] alarmPillarInfos = new IAlarmPillarInfo[alarmPillarInfoList.size()];
                // The discarded return value is the same array only because the sizes match. A
                // smaller array would leave alarmPillarInfos unfilled.
                alarmPillarInfoList.toArray(alarmPillarInfos);
                // A new array per call, owned by the caller.
                return alarmPillarInfos;
            }

            // Returns null for any id, even "1", "2" and "3", and never throws
            // NoAlarmPillarFoundException. Callers must take pillar details from the list instead.
            @Override
            public IAlarmPillarInfo getAlarmPillarInfoByID(String s) throws NoAlarmPillarFoundException {
                return null;
            }

            // Status depends only on the id string, never on which listed pillar is meant.
            @Override
            public AlarmPillarStatus getCurStatusByID(String s) throws NoAlarmPillarFoundException {
                // "1".equals(s) makes a null s answer Normal instead of throwing. Example: "1"
                // gives Disconnected; "2", "3" or any other string gives Normal, including the
                // alarming pillars' id "2".
                return "1".equals(s) ? AlarmPillarStatus.Disconnected : AlarmPillarStatus.Normal;
            }

            // Gives a start time only for id "2"; every other id, and null, gets 0.
            @Override
            public long getAlarmingStartTimeByID(String s) throws NoAlarmPillarFoundException {
                // 0 is the answer for any id without an alarm start, and also the result when
                // parsing fails.
                long time = 0;
                // Comparing from the literal side avoids NullPointerException when s is null.
                if("2".equals(s)){
                    try {
                        // The fixed time text is parsed on every call with the HH:mm pattern by
                        // toolsUtil.stringToLong, so the result depends on that helper, not on the
                        // pillar or the current time.
                        time = toolsUtil.stringToLong("12:32", "HH:mm");
                    } catch (ParseException e) {
                        // On a ParseException the stack trace is printed and time keeps 0, so the
                        // caller sees the same value as for a pillar that is not alarming.
                        e.printStackTrace();
                    }
                }
                // Returns either the parsed value or 0. No exception escapes, and
                // NoAlarmPillarFoundException is never thrown.
                return time;
            }

            // Opens no intercom and never calls the listener, so isInIntercom stays false
            // afterwards.
            @Override
            public void startIntercom(String s, IAlarmPillarIntercomEventListener iAlarmPillarIntercomEventListener) throws NoAlarmPillarFoundException {

            }

            // Ending has no effect and never calls the listener, so it is accepted without a
            // preceding start.
            @Override
            public void endIntercom(String s, IAlarmPillarIntercomEventListener iAlarmPillarIntercomEventListener) throws NoAlarmPillarFoundException {

            }

            // false for every id, null included, because no intercom state is kept.
            @Override
            public boolean isInIntercom(String s) throws NoAlarmPillarFoundException {
                return false;
            }

            // Returns a zero-length array whatever strings holds, so callers must not index the
            // result by position in their id array, or they get ArrayIndexOutOfBoundsException.
            @Override
            public boolean[] isInIntercom(String[] strings) throws NoAlarmPillarFoundException {
                return new boolean[0];
            }
        };
    }

}
