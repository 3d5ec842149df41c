/*
 * Static helpers for the role screens, in four groups. The static booleans of MHScontrolAuthority
 * are turned into comma-joined permission keys and host-type lists for server requests and H5
 * pages. Server time strings are read through one parser, parseTime, that accepts epoch
 * milliseconds or several patterns, and are then reformatted for display. A feed item's hostType
 * decides which activity it opens. setAlreadyRead posts a read mark and, when the server replies,
 * updates the matching row in a BaseQuickAdapter.
 */
package com.evrobex.mhs2.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.activity.NotificationDetailsAct;
import com.evrobex.activity.RichTextAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.activity.DriverActivity;
import com.evrobex.mhs2.activity.FirmAlarmActivity;
import com.evrobex.mhs2.activity.PatrolActivity;
import com.evrobex.mhs2.modle.DriverSiteBean;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.modle.PatrolSiteBean;
import com.evrobex.mhs2.modle.SiteItemBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/**
 * Helpers of the role screens: dates and times, the permission and host-type strings sent to the
 * server and to H5 pages, and opening and marking feed items.
 */
public class toolsUtil {

    /**
     * Host types of feed items (hostType of ItemNewsBean / ItemTaskBean).
     */
    private static final int HOST_EVENT = 0;
    private static final int HOST_REPAIR = 1;
    private static final int HOST_DRIVE = 2;
    private static final int HOST_PATROL = 3;
    private static final int HOST_NOTICE = 4;
    private static final int HOST_WARNING = 5;
    private static final int HOST_INFO = 6;
    /**
     * Alarm items are requested in the home feed only when Authority_AlarmInfo is set.
     */
    private static final int HOST_ALARM = 7;
    /**
     * Shown like a warning by DynamicsQuickAdapter.
     */
    private static final int HOST_WARNING_2 = 10;

    /**
     * Formats accepted for time strings from the server, longest first. Time-only values mean
     * today.
     */
    private static final String[] TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm:ss", "HH:mm"};

    /**
     * The class holds only static members and is never instantiated.
     */
    private toolsUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    // <editor-fold desc="permissions and host types">

    /**
     * The permission keys (as named in MHScontrolAuthority) the user holds for events and/or
     * repairs, comma-joined. H5 detail and report pages show their action buttons from it.
     */
    public static String getStringAuthorityForH5(boolean event, boolean repair) {
        // Keys are added in a fixed order: event report, assign, handle and approval, then the
        // same four for repair. For example, event=true and repair=false with only the report and
        // handle permissions gives the value of Event_Report, a comma, then the value of
        // ExecTask_EventHandle.
        List<String> keys = new ArrayList<>();
        if (event) {
            addIf(keys, MHScontrolAuthority.Authority_EventReport, MHScontrolAuthority.Event_Report);
            addIf(keys, MHScontrolAuthority.Authority_EventAssign, MHScontrolAuthority.Event_Assign);
            addIf(keys, MHScontrolAuthority.Authority_EventHandle, MHScontrolAuthority.ExecTask_EventHandle);
            addIf(keys, MHScontrolAuthority.Authority_EventApproval, MHScontrolAuthority.Event_Result_Check);
        }
        if (repair) {
            addIf(keys, MHScontrolAuthority.Authority_RepairReport, MHScontrolAuthority.Repair_Report);
            addIf(keys, MHScontrolAuthority.Authority_RepairAssign, MHScontrolAuthority.Repair_Assign);
            addIf(keys, MHScontrolAuthority.Authority_RepairHandle, MHScontrolAuthority.ExecTask_Repair);
            addIf(keys, MHScontrolAuthority.Authority_RepairApproval, MHScontrolAuthority.Repair_Result_Check);
        }
        // With no permissions, or with both flags false, the list is empty and the result is an
        // empty string.
        return TextUtils.join(",", keys);
    }

    /**
     * expectedItemTypes of the home feed: events and repairs the user works on, notices,
     * warnings and information for everyone, and alarms for alarm handlers.
     */
    public static String getStringHostTypeForNews() {
        // Example: a user with some event permission, no repair permission and no
        // Authority_AlarmInfo gets "0,4,5,6". Notices, warnings and information are always
        // present.
        List<String> types = new ArrayList<>();
        addTaskTypes(types);
        types.add(String.valueOf(HOST_NOTICE));
        types.add(String.valueOf(HOST_WARNING));
        types.add(String.valueOf(HOST_INFO));
        // Alarm type 7 goes last and only for users with the alarm-info permission.
        addIf(types, MHScontrolAuthority.Authority_AlarmInfo, String.valueOf(HOST_ALARM));
        return TextUtils.join(",", types);
    }

    /**
     * expectedItemTypes of the role workbench message lists: events and repairs the user works
     * on, plus notices and warnings.
     */
    public static String getStringHostTypeForTasks() {
        // Same task types as the news list, but without information or alarms. A user with both
        // event and repair access gets "0,1,4,5".
        List<String> types = new ArrayList<>();
        addTaskTypes(types);
        types.add(String.valueOf(HOST_NOTICE));
        types.add(String.valueOf(HOST_WARNING));
        return TextUtils.join(",", types);
    }

    private static void addTaskTypes(List<String> types) {
        // Any one of the five event flags is enough, including the view-only Authority_EventInfo.
        addIf(types, MHScontrolAuthority.Authority_EventInfo || MHScontrolAuthority.Authority_EventReport
                || MHScontrolAuthority.Authority_EventAssign || MHScontrolAuthority.Authority_EventHandle
                || MHScontrolAuthority.Authority_EventApproval, String.valueOf(HOST_EVENT));
        // The repair type follows the same rule with the five repair flags, and is always placed
        // after the event type.
        addIf(types, MHScontrolAuthority.Authority_RepairInfo || MHScontrolAuthority.Authority_RepairReport
                || MHScontrolAuthority.Authority_RepairAssign || MHScontrolAuthority.Authority_RepairHandle
                || MHScontrolAuthority.Authority_RepairApproval, String.valueOf(HOST_REPAIR));
    }

    private static void addIf(List<String> list, boolean condition, String value) {
        if (condition) {
            list.add(value);
        }
    }
    // </editor-fold>

    // <editor-fold desc="dates and times">

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayOfDate() {
        // Both "today" helpers format in the device's default time zone and locale.
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTodayOfTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Milliseconds from now until the given time; negative once it has passed, 0 when the time
     * cannot be read.
     */
    public static long getTimeofLong(String time) {
        // Example: a time ten minutes ahead gives about 600000. An unreadable time gives 0, which
        // cannot be told apart from "exactly now".
        Date date = parseTime(time);
        return date == null ? 0 : date.getTime() - System.currentTimeMillis();
    }

    /**
     * True while the given end time still lies ahead; false once passed or when unreadable.
     */
    public static boolean getTimeCompareSize(String endTime) {
        Date date = parseTime(endTime);
        // The comparison is strict, so an end time equal to the current millisecond already counts
        // as passed.
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /**
     * Unlike parseTime, this takes no millisecond input and tries no other patterns. The text must
     * match the given pattern, or SimpleDateFormat throws ParseException.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
    }

    /**
     * Formatting cannot fail; ParseException is declared because the callers catch it.
     */
    public static String longToString(long millis, String pattern) throws ParseException {
        return format(new Date(millis), pattern);
    }

    /**
     * Date and time of a row, "yyyy-MM-dd HH:mm". An unreadable value is returned as it is.
     */
    public static String getStringOfTime(String time) {
        // Example: "12:30" goes through the time-only path of parseTime and comes back as today's
        // date followed by 12:30.
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Time of day of a row, "HH:mm".
     */
    public static String getStringOfhours(String time) {
        return reformat(time, "HH:mm");
    }

    /**
     * Day of a row, "yyyy-MM-dd", used as a date header.
     */
    public static String getStringOfDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * A null input gives "". A non-empty value that no format accepts is returned unchanged, so
     * rows show the raw text instead of nothing.
     */
    private static String reformat(String time, String pattern) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(date, pattern);
    }

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, because that class is not thread-safe and
        // must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Reads a server time: milliseconds, or one of TIME_PATTERNS. Returns null when unreadable.
     */
    private static Date parseTime(String time) {
        // Null and "" both count as unreadable, so callers receive null here rather than an
        // exception.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        // A run of ten or more digits is read directly as epoch milliseconds, with no pattern
        // matching.
        if (text.matches("\\d{10,}")) {
            return new Date(Long.parseLong(text));
        }
        // Patterns are tried in order, and the first that consumes the whole text wins. Strict
        // parsing rejects out-of-range fields such as month 13.
        for (String pattern : TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // parse with a ParsePosition stops at the first character it cannot use. For example,
            // "yyyy-MM-dd" on text that also holds a time leaves the index short of the length, so
            // that pattern is skipped.
            if (date == null || position.getIndex() != text.length()) {
                continue;
            }
            // A time-only pattern yields that time on 1 January 1970. Only the hour, minute and
            // second are therefore copied onto a calendar for today.
            if (pattern.startsWith("HH")) {
                Calendar parsed = Calendar.getInstance();
                parsed.setTime(date);
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
                today.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
                today.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
                // Milliseconds are cleared so the result has no leftover from the current instant.
                today.set(Calendar.MILLISECOND, 0);
                return today.getTime();
            }
            return date;
        }
        return null;
    }
    // </editor-fold>

    // <editor-fold desc="patrol and drive sites">

    /**
     * Site names of a patrol plan for the site list; does marks them as already visited.
     */
    public static List<SiteItemBean> getSiteFromPatrolPlan(List<PatrolSiteBean.DataBean.RemainStationInfosBean> stations, boolean does) {
        // A null list gives an empty list. Every site gets the same does flag, and the order of
        // stations is kept.
        List<SiteItemBean> items = new ArrayList<>();
        if (stations != null) {
            for (PatrolSiteBean.DataBean.RemainStationInfosBean station : stations) {
                items.add(new SiteItemBean(station.getName(), does));
            }
        }
        return items;
    }

    /**
     * Site names of a drive (dispatch) plan for the site list; does marks them as already passed.
     */
    public static List<SiteItemBean> getDriSiteFromPatrolPlan(List<DriverSiteBean.DataBean.RemainStationInfosBean> stations, boolean does) {
        // Same mapping as getSiteFromPatrolPlan, for the drive plan's station type.
        List<SiteItemBean> items = new ArrayList<>();
        if (stations != null) {
            for (DriverSiteBean.DataBean.RemainStationInfosBean station : stations) {
                items.add(new SiteItemBean(station.getName(), does));
            }
        }
        return items;
    }
    // </editor-fold>

    // <editor-fold desc="feed items">

    /**
     * Marks the feed item read on the server. On success the item at position (if still in the
     * list, since callers may remove it meanwhile) gets alreadyReadFlag 1 and its row is redrawn.
     */
    public static void setAlreadyRead(final Context context, final BaseQuickAdapter adapter, String hostId, int position) {
        // The item is captured now so the response updates that object even if rows were added or
        // removed in the meantime. getItem(position) is read before any request is sent.
        final Object item = adapter.getItem(position);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("userId", ZJConstant.UserId);
        // A null hostId is sent as an empty string, never as a missing parameter.
        params.put("hostId", hostId == null ? "" : hostId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/setAlreadyRead", params, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onResponse(String response) {
                // The base callback is called before parsing the result.
                super.onResponse(response);
                try {
                    BaseInfo result = YHResponse.getResult(context, response, BaseInfo.class);
                    if (result.isSuccess()) {
                        // The item's current index is looked up at response time. If the item is
                        // no longer in the list, the index is -1 and nothing is updated.
                        int index = adapter.getData().indexOf(item);
                        // Only ItemNewsBean rows are marked. Other item types in the adapter are
                        // left unchanged.
                        if (index >= 0 && item instanceof ItemNewsBean) {
                            ((ItemNewsBean) item).setAlreadyReadFlag(1);
                            // The header count is added because BaseQuickAdapter row positions
                            // include header views, while getData indexes only the data.
                            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                        }
                    }
                } catch (Exception e) {
                    // Parse and result errors are only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the page of a feed item by its host type: event and repair details in H5, the drive
     * and patrol workbenches, notice/warning details, information details and the fire-alarm
     * scene. Other types open nothing.
     */
    public static void setItemJumpDetails(Context context, ItemNewsBean item) {
        Intent intent;
        switch (item.getHostType()) {
            case HOST_EVENT:
                intent = new Intent(context, WebAllAct.class);
                intent.putExtra("url", "https://h5.example/h5/event_point_detail.html");
                intent.putExtra("title", "事件详情");
                // The H5 page receives hostId, "1", the user id and the permissions for both
                // events and repairs, in that order. The repair case below sends the same array.
                intent.putExtra("values", new String[]{item.getHostId(), "1", ZJConstant.UserId, getStringAuthorityForH5(true, true)});
                break;
            case HOST_REPAIR:
                intent = new Intent(context, WebAllAct.class);
                intent.putExtra("url", "https://h5.example/h5/repair_detail.html");
                intent.putExtra("title", "维修详情");
                intent.putExtra("values", new String[]{item.getHostId(), "1", ZJConstant.UserId, getStringAuthorityForH5(true, true)});
                break;
            case HOST_DRIVE:
                intent = new Intent(context, DriverActivity.class);
                break;
            case HOST_PATROL:
                intent = new Intent(context, PatrolActivity.class);
                break;
            case HOST_NOTICE:
            case HOST_WARNING:
            case HOST_WARNING_2:
                intent = new Intent(context, NotificationDetailsAct.class);
                // The whole item is passed as an extra, which compiles only because ItemNewsBean
                // is Serializable or Parcelable.
                intent.putExtra("info", item);
                break;
            case HOST_INFO:
                intent = new Intent(context, RichTextAct.class);
                intent.putExtra("mRiID", item.getHostId());
                break;
            case HOST_ALARM:
                intent = new Intent(context, FirmAlarmActivity.class);
                intent.putExtra(FirmAlarmActivity.FIRMID, item.getHostId());
                break;
            // Unknown host types return here without starting anything.
            default:
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Lets the user choose between reporting an event and applying for a repair (the entries
     * the user is permitted), then opens the H5 report page.
     */
    public static void showReportDialog(final Context context) {
        // Event reporting is always listed before repair reporting, so the dialog's which index
        // maps directly into this list.
        final List<String> names = new ArrayList<>();
        if (MHScontrolAuthority.Authority_EventReport) {
            names.add("事件上报");
        }
        if (MHScontrolAuthority.Authority_RepairReport) {
            names.add("维修申报");
        }
        // With neither report permission, a toast is shown and no dialog opens.
        if (names.isEmpty()) {
            YHToastUtil.YIHOMEToast(context, "暂无上报权限");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("上报")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, WebAllAct.class);
                        String name = names.get(which);
                        intent.putExtra("title", name);
                        // The branch is chosen by the label text, so the labels added above and
                        // this comparison must stay identical.
                        if ("事件上报".equals(name)) {
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, getStringAuthorityForH5(true, true)});
                            intent.putExtra("url", "https://h5.example/h5/event_report.html");
                        } else {
                            // The repair report page receives an empty permission string. The
                            // event report page receives the full permission keys.
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, ""});
                            intent.putExtra("url", "https://h5.example/h5/repair_report.html");
                        }
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
    // </editor-fold>

    // <editor-fold desc="misc">

    /**
     * True when the app was built debuggable.
     */
    public static boolean isDebugMode(Context context) {
        // The bit tested is set from the manifest's debuggable flag at build time, not at run
        // time.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Dark (true) or light (false) status bar icons.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        RomUtils.setLightStatusBar(activity, dark);
    }

    /**
     * Colours the characters from start to end (exclusive) of the view's text.
     */
    public static void setTextSC(Context context, TextView textView, int start, int end, int colorRes) {
        DensityUtil.setTextSC(context, textView, start, end, colorRes);
    }

    /**
     * A short toast reading title followed by message.
     */
    public static void showToast(Context context, String title, String message) {
        // Title and message are joined with no separator, and a null on either side becomes the
        // text "null".
        YHToastUtil.YIHOMEToast(context, title + message);
    }
    // </editor-fold>
}
