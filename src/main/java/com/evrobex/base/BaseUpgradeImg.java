/*
 * Checks whether the installed app needs an upgrade and walks the user through downloading and
 * installing the new APK. getSysParams fetches system parameters from the server, stores the sign
 * flags, notifies any ISign listener and then calls getVersion. getVersion compares the server's
 * version numbers with the installed versionCode and opens either a picture prompt
 * (showUpgradeForce) or the download dialog (showUpdateProgress). The download dialog's button
 * starts the download and later the install, coordinated through downloadState, which MyHandler
 * updates from messages posted by the downloader callbacks. Everything after getSysParams reads
 * sysInfoResult, so a successful fetch must come first.
 */
package com.evrobex.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.UserInfo;
import com.evrobex.mhs2.fragment.Home2Fragment;
import com.evrobex.modle.SysInfoResultBean;
import com.evrobex.tool.BaseActImgUploadTool;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.DownLoadManager;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.tool.ProgressDownloader;
import com.evrobex.tool.ProgressResponseBody;
import com.evrobex.util.ArrowDownloadButton;
import com.evrobex.util.LogMgr;
import com.evrobex.util.YHToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Request;

/**
 * 版本升级基类
 */
public abstract class BaseUpgradeImg extends BaseActImgUploadTool {

    /**
     * Starts as an empty bean and is replaced by the parsed response, so getData() here is only
     * filled after getSysParams succeeds.
     */
    private SysInfoResultBean sysInfoResult = new SysInfoResultBean();

    /**
     * isShowTip value that selects the picture prompt dialog instead of going straight to the
     * download dialog.
     */
    private final String IS_SHOW_TIP = "1";
    private ArrowDownloadButton arrowDownloadButton;
    /**
     * Download step: 1 means ready to download (also after a failure), 2 is set once the content
     * length arrives, and 3 means finished and ready to install; button clicks act only in states
     * 1 and 3.
     */
    private int downloadState = 1;
    AlertDialog.Builder builder;
    private AlertDialog dialog;
    private ProgressBar mProgress = null;
    private ProgressDownloader downloader;
    /**
     * Downloaded amount in kilobytes, written by the download callback and read by MyHandler.
     */
    private int progress;
    private static final int DOWN_STAT = 0;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIL = 4;
    private final int DOWN_INSTALL = 3;
    /**
     * Offset added to every byte count the downloader reports; downLoadApk sets it to 0 before
     * each download.
     */
    private long breakPoints;
    /**
     * Content length in kilobytes, used as the progress bar maximum; it stays 0 until the first
     * length report, and MyHandler skips the percentage while it is 0.
     */
    private int max = 0;
    /**
     * Holds the download directory at first, then the full APK path once downLoadApk appends the
     * file name; installApk opens this path.
     */
    private String target;
    protected Home2Fragment homeFragment;
    public ISign iSign = null;

    /**
     * Version codes kept as strings and compared as doubles; the cancel handler in
     * showUpdateProgress repeats the same forced-upgrade test.
     */
    private String oldVersion = "0";
    private String minVersion = "0";

    /**
     * Requires ZJConstant.UserData to be set; clears the shared mapParam, fills it with user and
     * device details, and sends an asynchronous GET whose response drives the version check.
     */
    protected void getSysParams() {
        UserInfo.DataBean userData = ZJConstant.UserData;
        mapParam.clear();
        mapParam.put("userId", userData.getId());
        mapParam.put("deviceVersion", Build.MODEL + "");
        mapParam.put("osVersion", Build.VERSION.RELEASE + "");
        mapParam.put("userName", userData.getAccount());
        //获取app版本号
        try {
            // If the package lookup fails, the version key is simply left out of the request.
            mapParam.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/appMain/appAndroidParam",
                mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onResponse(String response) {
                Log.d("gzf", "获取系统参数---" + response);
                try {
                    sysInfoResult = YHResponse.getResult(context, response, SysInfoResultBean.class);
                    // Only a successful response with data updates the globals and goes on to the
                    // version check; otherwise the server's message is shown as a toast.
                    if (sysInfoResult.isSuccess() && sysInfoResult.getData() != null) {
                        ZJConstant.isSign = sysInfoResult.getData().getIsSign();
                        ZJConstant.noCompletedCount = sysInfoResult.getData().getNoCompletedCount();
                        if (iSign != null) {
                            iSign.setSign(sysInfoResult.getData().getIsSign());
                        }
                        getVersion();
                    } else {
                        YHToastUtil.YIHOMEToast(context, sysInfoResult.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors, and any exception thrown from getVersion such as a non-numeric
                    // version, end here and show a toast.
                    e.printStackTrace();
                    YHToastUtil.YIHOMEToast(context, "数据异常！");
                }
            }
        });
    }

    /**
     * Example: installed versionCode 12, newVersionNum 14 and minVersionNum 13 give 13 > 12, a
     * forced upgrade, type "1" when the tip is on; with minVersionNum 10 it is optional, type "2".
     * A newVersionNum of 12 or less does nothing.
     */
    public void getVersion() {
        try {
            oldVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Appending "" turns the values into text, so a null becomes "null" and parseDouble
        // throws.
        String version = sysInfoResult.getData().getAppParam().getNewVersionNum() + "";
        minVersion = sysInfoResult.getData().getAppParam().getMinVersionNum() + "";
        if (Double.parseDouble(version) > Double.parseDouble(oldVersion)) {
            //需要升级
            if (Double.parseDouble(minVersion) > Double.parseDouble(oldVersion)) {
                //需要强制升级
                if (IS_SHOW_TIP.equals(sysInfoResult.getData().getAppParam().getIsShowTip() + "")) {
                    showUpgradeForce("1");
                } else {
                    showUpdateProgress();
                }
            } else {
                //不需要强制升级
                if (IS_SHOW_TIP.equals(sysInfoResult.getData().getAppParam().getIsShowTip() + "")) {
                    showUpgradeForce("2");
                } else {
                    showUpdateProgress();
                }
            }
        }
    }

    /**
     * Type "1" marks a forced upgrade, where cancelling closes every activity; type "2" only
     * dismisses. The button listeners are attached only after the storage permissions are granted,
     * so if they are denied the dialog still opens but its buttons do nothing.
     */
    public void showUpgradeForce(final String type) {
        dialog = new AlertDialog.Builder(context, R.style.loadingDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_version_dialog, null);
        ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        ImageView imgNo = (ImageView) view.findViewById(R.id.img_no);
        ImageView picture = (ImageView) view.findViewById(R.id.ll_no1);
        if (!TextUtils.isEmpty(sysInfoResult.getData().getAppParam().getPicUrl())) {
            MyImageLoader.displayNormal(sysInfoResult.getData().getAppParam().getPicUrl(), picture);
        }
        XXPermissions.with(this).permission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                imgNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The prompt is dismissed before the download dialog reassigns the dialog
                        // field.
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
                            finishAllActivity();
                        }
                    }
                });
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                YHToastUtil.YIHOMEToast(context, "请通过相关下载权限");
            }
        });
        // The custom layout is set after show(), replacing the AlertDialog content; the
        // transparent window background lets the layout's own shape show.
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 显示下载进度条
     */
    private void showUpdateProgress() {
        // The directory path comes from DownLoadManager; if it is empty, downLoadApk falls back to
        // opening the URL in a browser.
        target = new DownLoadManager().createApkTarget(this);
        downloadState = 1;
        builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.yct_update_progress_dialog, null);
        TextView tv_dialog_message = (TextView) view.findViewById(R.id.dialog_message);
        tv_dialog_message.setText("　正在下载谊家最新版安装包,该包存放在" + target + "路径下，" +
                "您在安装升级中有任何问题可致电0000-12345678咨询。");
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        arrowDownloadButton = (ArrowDownloadButton) view.findViewById(R.id.arrow_download_button);
        arrowDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks in state 2, while a download runs, are ignored.
                if (downloadState == 1) {
                    downLoadApk();
                } else if (downloadState == 3) {
                    installApk();
                }
            }
        });
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pausing stops a running download before the dialog closes; downloader is null if
                // nothing was started.
                if (null != downloader) {
                    downloader.pause();
                }
                dialog.dismiss();
                // If the installed version is below the minimum, declining the upgrade closes the
                // whole app.
                if (Double.parseDouble(minVersion) > Double.parseDouble(oldVersion)) {
                    finishAllActivity();
                }
            }
        });
        // Not cancelable, so only the cancel button or installApk closes this dialog.
        builder.setCancelable(false);
        // Stored in the dialog field so installApk dismisses this dialog.
        dialog = builder.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * app升级
     */
    private void downLoadApk() {
        String url = sysInfoResult.getData().getAppParam().getDownloadUrl();
        System.out.println("url============" + url);
        // An empty or missing download URL is replaced by a fixed page address.
        if (url == null || "".equalsIgnoreCase(url)) {
            url = "http://www.app-download.example/hmpg_JNPMMOOPOOMPC.html";
        }
        if (TextUtils.isEmpty(target)) {
            LogMgr.showLog("down from utl=" + url);
            // With no local target, the URL opens in an external viewer and this activity
            // finishes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
        } else {
            LogMgr.showLog("target:" + target);
            // Takes the last path segment, e.g. ".../files/app-release.apk" gives
            // "app-release.apk".
            String name = url.substring(url.lastIndexOf("/") + 1);
            target = target + name;
            DensityUtil.createFile(target, true);
            breakPoints = 0;
            final File file = new File(target);
            // The callbacks only update fields and post messages; MyHandler applies the changes to
            // the views.
            downloader = new ProgressDownloader(url, file, new ProgressResponseBody.ProgressListener() {
                private long contentLength;
                private long totalBytes;

                @Override
                public void update(long totalBytes, boolean done) {
                    // Adds breakPoints to the reported total before converting it to kilobytes.
                    this.totalBytes = totalBytes + breakPoints;
                    progress = (int) this.totalBytes / 1024;
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (done) {
                        // Sent after the final update, so the bar shows its last value before the
                        // button switches to install.
                        mHandler.sendEmptyMessage(DOWN_OVER);
                    }

                }

                @Override
                public void onPreExecute(long contentLength) {
                    // Only the first report while the stored length is still 0 sets max, e.g.
                    // 5,242,880 bytes gives 5120, and posts DOWN_STAT once.
                    if (this.contentLength == 0L) {
                        this.contentLength = contentLength;
                        max = (int) (contentLength / 1024);
                        mHandler.sendEmptyMessage(DOWN_STAT);
                    }
                }

                @Override
                public void onFailure() {
                    // DOWN_FAIL resets the state to 1 so the button can retry the download.
                    mHandler.sendEmptyMessage(DOWN_FAIL);
                }
            });
            //0代表从文件的开始去下载
            downloader.download(0);
        }
    }


    /**
     * Holds the activity through a weak reference, so messages arriving after it has been
     * collected are dropped; it is created in a field initializer and uses the looper of the
     * thread that constructs the activity.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseUpgradeImg> mActivity;

        private MyHandler(BaseUpgradeImg activity) {
            mActivity = new WeakReference<BaseUpgradeImg>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseUpgradeImg activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case DOWN_STAT:
                        activity.downloadState = 2;
                        activity.arrowDownloadButton.startAnimating();
                        activity.mProgress.setMax(activity.max);
                        break;
                    case DOWN_UPDATE:
                        activity.mProgress.setProgress(activity.progress);
                        if (activity.max > 0) {
                            // Converts to a percentage for the button, e.g. progress 2560 of max
                            // 5120 gives 50.
                            activity.arrowDownloadButton.setProgress(activity.progress * 100 / activity.max);
                        }
                        break;
                    case DOWN_OVER:
                        //下载完成，可安装APK
                        activity.downloadState = 3;
                        break;
                    case DOWN_FAIL:
                        //下载失败，可点击重新下载
                        activity.downloadState = 1;
                        YHToastUtil.YIHOMEToast(activity, "下载失败，请重试");
                        break;
                }
            }
        }
    }

    /**
     * 安装Apk
     */
    private void installApk() {
        // If the file is missing, nothing happens and the dialog stays open.
        File file = new File(target);
        if (!file.exists()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        //系统安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        UpgradeHelper.startInstall(this, intent);
        closeAct();
    }

    // 分发消息
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * The listener set here receives isSign after each successful parameter fetch.
     */
    public void setISign(ISign iSign) {
        this.iSign = iSign;
    }

    public interface ISign {
        void setSign(int isSign);
    }
}
