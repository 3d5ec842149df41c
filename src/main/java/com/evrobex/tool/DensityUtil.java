/*
 * Stateless static helpers used across screens: connectivity checks through ConnectivityManager;
 * pixel and date conversions; mapping legacy menu codes to the permission flags in
 * MHScontrolAuthority; custom content for dialogs the caller owns; input filtering; RecyclerView
 * setup; and small text and file helpers. The dialog helpers show the given dialog before
 * replacing its window content, and callPhone builds on sureCancelDialog. Nothing is kept between
 * calls apart from the two constants.
 */
package com.evrobex.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrobex.R;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.util.RomUtils;
import com.evrobex.util.YHToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: network state, sizes, dates, the legacy menu grants, the
 * sure/cancel and date-range dialogs, and small view helpers.
 */
public class DensityUtil {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: exactly 11 digits. A number starting
     * with 12, or one with a country prefix, fails.
     */
    private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Punctuation still allowed by setEditTextInhibitInputSpeChat besides letters, digits and
     * spaces.
     */
    private static final String ALLOWED_PUNCTUATION = "，。、？！：；,.?!:;-";

    private DensityUtil() {
    }

    /**
     * True when a network connection is up. Safe to call from pool threads.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null NetworkInfo, from no active connection or no ConnectivityManager, counts as
        // offline.
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connection in use is mobile data, so callers can warn before streaming video.
     */
    public static boolean isMobileNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Wi-Fi and other connection types return false even when connected; only TYPE_MOBILE
        // counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        // Gets the service through the application context; a missing ConnectivityManager yields
        // null instead of an exception.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, which leads to the 0
        // result.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Formats the given time in milliseconds with the pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurDate(String pattern, long millis) {
        // Builds a new formatter in the device locale on each call, so no SimpleDateFormat
        // instance is shared between calls or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Whether the user may open the legacy menu entry with this code. The menu codes are not sent
     * by the server; each is read from the permission flag that the login stored in
     * MHScontrolAuthority for the same function. A denied entry shows a toast.
     */
    public static boolean getIsAdmin(Context context, String menuCode) {
        boolean granted = isGranted(menuCode);
        if (!granted) {
            YHToastUtil.YIHOMEToast(context, "暂无权限");
        }
        return granted;
    }

    /**
     * The granted codes among the given ones, comma-joined (empty when none), for H5 pages.
     */
    public static String getIsAdmin(String... menuCodes) {
        // Keeps the caller's order and puts a comma only between granted codes: codes a, b, c with
        // b denied give "a,c". With no granted codes the result is an empty string.
        StringBuilder sb = new StringBuilder();
        for (String code : menuCodes) {
            if (isGranted(code)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(code);
            }
        }
        return sb.toString();
    }

    private static boolean isGranted(String menuCode) {
        // menuCode must not be null, since switching on a null String throws NullPointerException.
        // Unknown codes fall to default and are denied.
        switch (menuCode) {
            case "app_eTmOrv01"://客流查看
                return MHScontrolAuthority.Authority_ViewVisitorStat;
            case "app_eTmOrv02"://车流量
                return MHScontrolAuthority.Authority_ViewCarStat;
            case "app_eTmOrv03"://运营管理
                return MHScontrolAuthority.Authority_ViewRevenue;
            case "app_eTmOrv04"://舆情查看
                return MHScontrolAuthority.Authority_ViewEditorialStat;
            case "app_eTmOrv05"://事件管理
                return MHScontrolAuthority.Authority_EventInfo;
            case "app_eTmOrv051"://事件 分配人员
                return MHScontrolAuthority.Authority_EventAssign;
            case "app_eTmOrv052"://事件 处理
                return MHScontrolAuthority.Authority_EventHandle;
            case "app_eTmOrv053"://事件 审批
                return MHScontrolAuthority.Authority_EventApproval;
            case "app_eTmOrv06"://维修管理
                return MHScontrolAuthority.Authority_RepairInfo;
            case "app_eTmOrv061"://维修 分配人员
                return MHScontrolAuthority.Authority_RepairAssign;
            case "app_eTmOrv062"://维修 处理
                return MHScontrolAuthority.Authority_RepairHandle;
            case "app_eTmOrv063"://维修 审批
                return MHScontrolAuthority.Authority_RepairApproval;
            case "app_eTmOrv07"://实时监控
                return MHScontrolAuthority.Authority_ViewCamera;
            case "app_eTmOrv08"://巡更管理
                return MHScontrolAuthority.Authority_PatrolInfo;
            case "app_eTmOrv09"://车辆派发信息
                return MHScontrolAuthority.Authority_DriverInfo;
            case "app_eTmOrv10"://停车信息
                return MHScontrolAuthority.Authority_ViewParkingLotStat;
            case "app_eTmOrv11"://客户处理
                return MHScontrolAuthority.Authority_ComplaintAssign;
            case "app_eTmOrv121"://事件上报
                return MHScontrolAuthority.Authority_EventReport;
            case "app_eTmOrv122"://维修上报
                return MHScontrolAuthority.Authority_RepairReport;
            // The three diversion codes fall through to one shared publishing flag.
            case "app_eTmOrv123"://车流导流
            case "app_eTmOrv124"://停车场导流
            case "app_eTmOrv125"://客流导流
                return MHScontrolAuthority.Authority_PublshTraffic;
            // The handling-report codes read the same flags as event and repair handling, so each
            // is granted exactly when the matching handle entry is.
            case "app_eTmOrv130"://事件处理上报
                return MHScontrolAuthority.Authority_EventHandle;
            case "app_eTmOrv131"://维修处理上报
                return MHScontrolAuthority.Authority_RepairHandle;
            default:
                return false;
        }
    }

    /**
     * Shows dlg with the message and two buttons. R.id.dia_sure goes to onSure (which dismisses
     * the dialog itself when it wants to); R.id.dia_cancle dismisses.
     */
    public static void sureCancelDialog(final AlertDialog dlg, View.OnClickListener onSure, String msg) {
        // The layout is set after show, once the dialog has built its own content, so the custom
        // layout is what stays on screen.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_sure_cancel);
        ((TextView) window.findViewById(R.id.dia_message)).setText(msg);
        // onSure is attached as it is, so the dialog stays open unless that listener dismisses it;
        // the listener in callPhone does.
        window.findViewById(R.id.dia_sure).setOnClickListener(onSure);
        window.findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Shows dlg as a date-range chooser filled with start and end. Its four views
     * (dialog_date_start_content, dialog_date_end_content, dialog_date_end_cancel,
     * dialog_date_end_confirm) all go to listener.
     *
     * @return the start and end TextViews, in that order, for the caller to update
     */
    public static ArrayList<TextView> sureDateDialog(AlertDialog dlg, View.OnClickListener listener, String start, String end) {
        // Follows the same order as sureCancelDialog: show first, then the custom layout. A single
        // listener receives clicks from all four views, so it has to tell them apart by view id.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_select_date);
        TextView startView = (TextView) window.findViewById(R.id.dialog_date_start_content);
        TextView endView = (TextView) window.findViewById(R.id.dialog_date_end_content);
        startView.setText(start);
        endView.setText(end);
        startView.setOnClickListener(listener);
        endView.setOnClickListener(listener);
        window.findViewById(R.id.dialog_date_end_cancel).setOnClickListener(listener);
        window.findViewById(R.id.dialog_date_end_confirm).setOnClickListener(listener);
        // Index 0 is the start view and index 1 the end view, so the listener can write picked
        // dates back into the open dialog.
        ArrayList<TextView> list = new ArrayList<>();
        list.add(startView);
        list.add(endView);
        return list;
    }

    /**
     * True for an 11-digit mainland mobile number starting with 13-19.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE_NO.matcher(mobiles).matches();
    }

    /**
     * Limits the text to maxLength characters and drops typed special characters and emoji.
     * Letters (Chinese included), digits, spaces and common punctuation stay.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        // The filter sees only the newly typed or pasted range and drops every character that is
        // not a letter, digit, space character or in ALLOWED_PUNCTUATION. Typing ab followed by an
        // emoji keeps "ab", because an emoji is a surrogate pair whose chars are neither letters
        // nor digits.
        InputFilter special = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Character.isLetterOrDigit accepts Chinese characters, so they pass without
                    // being listed.
                    if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || ALLOWED_PUNCTUATION.indexOf(c) >= 0) {
                        kept.append(c);
                    }
                }
                // null keeps the input unchanged
                return kept.length() == end - start ? null : kept.toString();
            }
        };
        // The special-character filter runs before LengthFilter, so only the characters it keeps
        // count toward maxLength. This array replaces any filters set on the view earlier.
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Shows the "no data" page as the adapter's empty view.
     */
    public static void setEmptyView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // The RecyclerView's parent is passed as the ViewGroup for inflating the empty layout, so
        // the empty view is sized for that container.
        adapter.setEmptyView(R.layout.pager_empty_view, (ViewGroup) recyclerView.getParent());
    }

    /**
     * Lays the list out vertically in spanCount columns (1 = a plain list), sets the adapter and,
     * when given, its item click listener.
     */
    public static void setRecyclerAdapter(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter, int spanCount,
                                          BaseQuickAdapter.OnItemClickListener listener) {
        // A spanCount of 1, 0 or below gives a vertical LinearLayoutManager; 2 or more gives a
        // grid.
        if (spanCount > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        recyclerView.setAdapter(adapter);
        // A null listener leaves any click listener already on the adapter in place.
        if (listener != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /**
     * Dark (true) or light (false) status bar icons.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        RomUtils.setLightStatusBar(activity, dark);
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the view's current text.
     * The range is cut to the text length.
     */
    public static void setTextSC(Context context, TextView textView, int start, int end, int colorRes) {
        CharSequence text = textView.getText();
        // Clamps end to the text length, then start into 0..end. With length 5, start -2 and end
        // 10 colour all five characters, while start 7 gives an empty span. end must be 0 or more.
        int to = Math.min(end, text.length());
        int from = Math.min(Math.max(start, 0), to);
        // SpannableString copies the current text together with any spans it already has, so
        // earlier colouring is kept, and the copy replaces the view's text.
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Logs a long string in pieces of at most chunk characters, because logcat cuts long lines.
     */
    public static void showLogCompletion(String log, int chunk) {
        // chunk must be positive for the loop to advance. A 2500-character log with chunk 1000
        // prints three lines of 1000, 1000 and 500 characters under the tag showLogCompletion.
        if (log == null) {
            return;
        }
        for (int i = 0; i < log.length(); i += chunk) {
            Log.d("showLogCompletion", log.substring(i, Math.min(log.length(), i + chunk)));
        }
    }

    /**
     * Asks in dlg whether to call the number, then calls it (or opens the dialer with it when the
     * call permission is not granted).
     */
    public static void callPhone(final Activity activity, final AlertDialog dlg, final String phone) {
        // A null or empty number only shows a toast, and no dialog opens.
        if (TextUtils.isEmpty(phone)) {
            YHToastUtil.YIHOMEToast(activity, "暂无联系电话");
            return;
        }
        sureCancelDialog(dlg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before starting the call so the dialog is gone when the Activity
                // returns. ACTION_CALL dials at once and needs CALL_PHONE; without that grant,
                // ACTION_DIAL opens the dialer with the number filled in.
                dlg.dismiss();
                boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        }, "是否拨打电话：" + phone);
    }

    /**
     * 两个地址是否同一主机
     */
    public static boolean isSameHost(String url, String other) {
        // Compares only the hosts, ignoring case, so two addresses that differ only in scheme,
        // port or path match. A null url or other, or an other with no host, gives false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && other != null && host.equalsIgnoreCase(Uri.parse(other).getHost());
    }

    /**
     * Creates the file and its missing parent folders. With replace, an existing file is deleted
     * first, so the file starts empty.
     *
     * @return whether the file exists afterwards
     */
    public static boolean createFile(String path, boolean replace) {
        File file = new File(path);
        File parent = file.getParentFile();
        // A bare file name has no parent folder to make. If mkdirs or createNewFile fails, the
        // final exists check returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Deleting and then creating leaves an empty file when replace is true; without replace,
        // an existing file keeps its content.
        if (replace && file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.exists();
    }
}
