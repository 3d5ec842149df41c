/*
 * Checks the server's app parameters for the signed-in user and, when a newer version is offered,
 * guides the user through downloading and installing the package. getSysParams sends the request.
 * Its callback stores the result in sysInfoResult, updates the shared sign state and calls
 * getVersion, which opens either the picture tip dialog or the progress dialog. The progress
 * dialog starts a ProgressDownloader whose listener runs on OkHttp's worker thread, so it only
 * stores progress and max and posts codes to mHandler. handlerMessage then moves downloadState
 * between 1, 2 and 3 and updates the progress views, and declining while below the minimum version
 * finishes all activities through ActManager.
 */
package com.evrobex.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.UserInfo;
import com.evrobex.modle.SysInfoResultBean;
import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.DownLoadManager;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.tool.ProgressDownloader;
import com.evrobex.tool.ProgressResponseBody;
import com.evrobex.util.ArrowDownloadButton;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.LogMgr;
import com.evrobex.util.YHToastUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/**
 * 版本升级流程（与 BaseUpgradeImg 相同，供不能继承它的界面使用）：
 * getSysParams 获取系统参数（签到状态、未完成任务数、版本信息），有新版本时弹出升级提示，
 * 下载安装包并安装。低于最低版本时拒绝升级会关闭所有界面。
 */
public class UpgradeHelper implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Receives the isSign value from each successful parameter response, after that value has been
     * copied into ZJConstant.
     */
    public interface ISign {
        void setSign(int isSign);
    }

    /**
     * Value of the server's isShowTip flag, compared as a string, that chooses the picture tip
     * dialog over opening the progress dialog directly.
     */
    private static final String IS_SHOW_TIP = "1";
    /**
     * Message codes posted to mHandler by the download listener and handled in handlerMessage;
     * they only need to stay distinct from each other.
     */
    private static final int DOWN_STAT = 0;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIL = 4;

    private final Activity activity;
    /**
     * Query parameters for the parameter request, cleared and refilled on every getSysParams call.
     * ConcurrentHashMap rejects null values, so a null user id or account makes put throw.
     */
    private final ConcurrentHashMap<String, String> mapParam = new ConcurrentHashMap<>();
    private final HandlerUtils.HandlerHolder mHandler = new HandlerUtils.HandlerHolder(this);
    /**
     * Last parsed parameter response. getVersion, showUpgradeForce and downLoadApk call getData()
     * without a null check, relying on getVersion being reached only after the response passed the
     * success and data check.
     */
    private SysInfoResultBean sysInfoResult = new SysInfoResultBean();
    private ISign iSign;
    private ArrowDownloadButton arrowDownloadButton;
    private ProgressBar mProgress;
    /**
     * Holds whichever dialog is showing: the tip dialog first, then the progress dialog replaces
     * it, and installApk dismisses the current one.
     */
    private AlertDialog dialog;
    private ProgressDownloader downloader;
    /** 1 可下载，2 下载中，3 可安装 */
    private int downloadState = 1;
    /**
     * Progress and max are in KiB (bytes / 1024); they are written on the download thread and read
     * in handlerMessage.
     */
    private int progress;
    private int max = 0;
    /**
     * Byte offset added to every progress total; downLoadApk sets it to 0 before each download.
     */
    private long breakPoints;
    /**
     * Path from DownLoadManager. downLoadApk extends it with the file name taken from the download
     * URL, and installApk then opens that full path.
     */
    private String target;
    /**
     * Installed versionCode and the server's minimum version, kept as strings and compared as
     * doubles; both are "0" until getVersion runs.
     */
    private String oldVersion = "0";
    private String minVersion = "0";

    public UpgradeHelper(Activity activity) {
        this.activity = activity;
    }

    public void setISign(ISign iSign) {
        this.iSign = iSign;
    }

    /**
     * Builds the GET query from the logged-in user and the device, sends it asynchronously and, on
     * success, hands off to getVersion. ZJConstant.UserData must already be set.
     */
    public void getSysParams() {
        UserInfo.DataBean userData = ZJConstant.UserData;
        mapParam.clear();
        mapParam.put("userId", userData.getId());
        mapParam.put("deviceVersion", Build.MODEL + "");
        mapParam.put("osVersion", Build.VERSION.RELEASE + "");
        mapParam.put("userName", userData.getAccount());
        //获取app版本号
        try {
            // The + "" turns a null versionName into the text "null", so put does not throw. If
            // the package lookup fails, the version parameter is left out.
            mapParam.put("version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/appMain/appAndroidParam",
                mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(activity, url, new YHResultCallback<String>(activity) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onResponse(String response) {
                Log.d("gzf", "获取系统参数---" + response);
                try {
                    // Any exception here, including a non-numeric version that fails to parse in
                    // getVersion, lands in the catch below and shows the generic toast.
                    sysInfoResult = YHResponse.getResult(activity, response, SysInfoResultBean.class);
                    if (sysInfoResult.isSuccess() && sysInfoResult.getData() != null) {
                        // The app-wide sign and open-task values are updated before the listener
                        // is notified, so the listener can read either one.
                        ZJConstant.isSign = sysInfoResult.getData().getIsSign();
                        ZJConstant.noCompletedCount = sysInfoResult.getData().getNoCompletedCount();
                        if (iSign != null) {
                            iSign.setSign(sysInfoResult.getData().getIsSign());
                        }
                        getVersion();
                    } else {
                        YHToastUtil.YIHOMEToast(activity, sysInfoResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    YHToastUtil.YIHOMEToast(activity, "数据异常！");
                }
            }
        });
    }

    /**
     * Example: installed versionCode 11, newest 12 and minimum 12 give an upgrade that is forced,
     * because 12 > 11. A minimum of 10 makes the same upgrade optional. A newest version equal to
     * or below 11 does nothing.
     */
    private void getVersion() {
        try {
            oldVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SysInfoResultBean.DataBean.AppParamBean appParam = sysInfoResult.getData().getAppParam();
        String version = appParam.getNewVersionNum() + "";
        minVersion = appParam.getMinVersionNum() + "";
        if (Double.parseDouble(version) > Double.parseDouble(oldVersion)) {
            // 需要升级；低于最低版本时为强制升级（"1"）
            if (IS_SHOW_TIP.equals(appParam.getIsShowTip() + "")) {
                // Type "1" makes closing the tip exit the app; "2" only closes the tip.
                showUpgradeForce(isForced() ? "1" : "2");
            } else {
                // With the tip turned off, the progress dialog opens directly. Whether the upgrade
                // is forced is still decided by isForced in the dialog's cancel button.
                showUpdateProgress();
            }
        }
    }

    private boolean isForced() {
        return Double.parseDouble(minVersion) > Double.parseDouble(oldVersion);
    }

    /**
     * 升级提示图
     *
     * @param type "1" 强制升级，关闭提示即退出；"2" 可选升级
     */
    private void showUpgradeForce(final String type) {
        // The dialog cannot be dismissed by touching outside it, so the user has to pick one of
        // the two images.
        dialog = new AlertDialog.Builder(activity, R.style.loadingDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_version_dialog, null);
        final ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        final ImageView imgNo = (ImageView) view.findViewById(R.id.img_no);
        ImageView picture = (ImageView) view.findViewById(R.id.ll_no1);
        String picUrl = sysInfoResult.getData().getAppParam().getPicUrl();
        if (!TextUtils.isEmpty(picUrl)) {
            MyImageLoader.displayNormal(picUrl, picture);
        }
        // The two image buttons get their click listeners only inside the granted callback. If the
        // permissions are denied, only the toast appears and the buttons do nothing.
        XXPermissions.with(activity).permission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                imgNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tip is dismissed before showUpdateProgress reassigns the shared
                        // dialog field.
                        dialog.dismiss();
                        showUpdateProgress();
                    }
                });
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //关闭所有Activity
                        if ("1".equals(type)) {
                            ActManager.getAppManager().finishAllActivity();
                        }
                    }
                });
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                YHToastUtil.YIHOMEToast(activity, "请通过相关下载权限");
            }
        });
        // AlertDialog installs its own layout when it is first shown, so the custom view is set
        // after show() to replace that layout rather than be replaced by it.
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 显示下载进度框
     */
    private void showUpdateProgress() {
        // downloadState is reset to 1 each time this dialog opens, so the arrow button starts a
        // fresh download.
        target = new DownLoadManager().createApkTarget(activity);
        downloadState = 1;
        View view = LayoutInflater.from(activity).inflate(R.layout.yct_update_progress_dialog, null);
        TextView message = (TextView) view.findViewById(R.id.dialog_message);
        message.setText("　正在下载谊家最新版安装包,该包存放在" + target + "路径下，" +
                "您在安装升级中有任何问题可致电0000-12345678咨询。");
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        arrowDownloadButton = (ArrowDownloadButton) view.findViewById(R.id.arrow_download_button);
        arrowDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 2 (downloading) ignores clicks; state 1 starts the download and state 3
                // installs the finished file.
                if (downloadState == 1) {
                    downLoadApk();
                } else if (downloadState == 3) {
                    installApk();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // downloader is null until a download has started. Pausing cancels the running
                // request, and the downloader does not report a canceled request as a failure.
                if (null != downloader) {
                    downloader.pause();
                }
                dialog.dismiss();
                if (isForced()) {
                    ActManager.getAppManager().finishAllActivity();
                }
            }
        });
        // The dialog cannot be closed with Back, so leaving it always goes through the button
        // above and its forced-exit check.
        builder.setCancelable(false);
        dialog = builder.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 下载安装包；没有外部存储时用浏览器打开下载地址
     */
    private void downLoadApk() {
        String url = sysInfoResult.getData().getAppParam().getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            url = "http://www.app-download.example/hmpg_JNPMMOOPOOMPC.html";
        }
        // An empty target means no local path was available. In that case the URL is opened in a
        // browser and this activity is closed instead of downloading.
        if (TextUtils.isEmpty(target)) {
            LogMgr.showLog("down from utl=" + url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            activity.finish();
        } else {
            LogMgr.showLog("target:" + target);
            target = target + url.substring(url.lastIndexOf("/") + 1);
            DensityUtil.createFile(target, true);
            breakPoints = 0;
            downloader = new ProgressDownloader(url, new File(target), new ProgressResponseBody.ProgressListener() {
                private long contentLength;

                @Override
                public void update(long totalBytes, boolean done) {
                    // Worked example: 3,145,728 bytes read with breakPoints 0 gives progress 3072
                    // KiB.
                    progress = (int) ((totalBytes + breakPoints) / 1024);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (done) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                    }
                }

                @Override
                public void onPreExecute(long contentLength) {
                    // Only the first onPreExecute sets max and posts DOWN_STAT. An unknown length
                    // of -1 gives max 0 through integer division, and the DOWN_UPDATE handler then
                    // skips the percentage.
                    if (this.contentLength == 0L) {
                        this.contentLength = contentLength;
                        max = (int) (contentLength / 1024);
                        mHandler.sendEmptyMessage(DOWN_STAT);
                    }
                }

                @Override
                public void onFailure() {
                    // Posted for server errors and I/O failures but not for cancellation, so
                    // pausing from the cancel button shows no toast.
                    mHandler.sendEmptyMessage(DOWN_FAIL);
                }
            });
            //0代表从文件的开始去下载
            downloader.download(0);
        }
    }

    /**
     * DOWN_STAT reaches this method before any DOWN_UPDATE, because onPreExecute fires before the
     * first read; mProgress therefore has its max before it gets progress values.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case DOWN_STAT:
                downloadState = 2;
                arrowDownloadButton.startAnimating();
                mProgress.setMax(max);
                break;
            case DOWN_UPDATE:
                mProgress.setProgress(progress);
                if (max > 0) {
                    // Percent for the arrow button: 3072 of 6144 KiB gives 50.
                    arrowDownloadButton.setProgress(progress * 100 / max);
                }
                break;
            case DOWN_OVER:
                //下载完成，可安装APK
                downloadState = 3;
                break;
            case DOWN_FAIL:
                //下载失败，可点击重新下载
                downloadState = 1;
                YHToastUtil.YIHOMEToast(activity, "下载失败，请重试");
                break;
        }
    }

    /**
     * 安装Apk
     */
    private void installApk() {
        // Returns without any message when the downloaded file is missing, and the progress dialog
        // stays open.
        File file = new File(target);
        if (!file.exists()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        startInstall(activity, intent);
        ActManager.getAppManager().finishActivity();
    }

    /**
     * 启动安装：安装包以 file:// 地址交给系统，启动时放行 StrictMode 的文件地址检查
     */
    static void startInstall(Activity activity, Intent intent) {
        // The old policy is restored in finally, so the relaxed policy covers only this one
        // startActivity call, even when that call throws, for example when no activity handles the
        // intent.
        StrictMode.VmPolicy oldPolicy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        try {
            activity.startActivity(intent);
        } finally {
            StrictMode.setVmPolicy(oldPolicy);
        }
    }
}
