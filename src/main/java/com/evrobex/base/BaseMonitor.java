/*
 * Base activity that plays one live camera stream, either in the page's own player window or in a
 * popup dialog. setIPPort checks the network, logs in to the video service once per process
 * (tracked in ZJConstant.isMonitorLogin), then calls initMonitorData, which replaces the
 * PlayManager and posts PLAY_MSG after 500 ms for the handler's listener to act on. playBatch
 * starts the stream for cameraID and arms a 9 s watchdog that reports KEY_HANDLER_PLAY_FAILED if
 * isLogin is still set. Player status callbacks are turned into KEY_HANDLER_* message codes and
 * sent to the same handler. isPause decides whether onResume restarts playback, and rotation
 * switches the player window between full screen and a fixed height.
 */
package com.evrobex.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.exception.BusinessException;
import com.android.dahua.playmanager.IMediaPlayListener;
import com.android.dahua.playmanager.PlayManager;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;
import com.mm.Api.Camera;
import com.mm.Api.DPSRTCamera;
import com.mm.Api.DPSRTCameraParam;
import com.mm.uc.PlayWindow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * monitor监控页面
 */

public abstract class BaseMonitor extends BaseMap2 implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Message code posted once, 500 ms after the popup dialog is first created.
     */
    public final static int DIALOG_SHOW_MONITOR = 999;
    /**
     * Posted 500 ms after a new PlayManager is ready while logged in, and again when the activity
     * resumes with playback pending.
     */
    public final int PLAY_MSG = 666;//直播监听
    protected AlertDialog dialog, myDialog;
    protected PlayManager mPlayManager;
    protected PlayWindow mPlayWin, dPlayWin;
    protected DataAdapterInterface dataAdapterInterface;
    protected HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Must be set before playBatch runs, because getCamera builds the stream request from it.
     */
    protected String cameraID;
    /**
     * Set by playBatch and checked by the watchdog; whatever clears it before 9 s have passed
     * stops the failure report.
     */
    protected boolean isLogin = false;
    protected boolean isFull = false;
    protected boolean isWDPlayWin = true;
    protected boolean isOnePlayWin = true;


    protected ImageView monitorInfoCancel, monitorInfoFull;
    protected ConstraintLayout titleBar;
    protected MagicIndicator mDeviceIndicator;

    private TextView monitorDrawerTitlePopup;

    @Override
    protected void initView() {
        super.initView();
        mPlayWin = findViewById(R.id.monitor_play);
        monitorInfoCancel = findViewById(R.id.monitor_info_cancel);
        monitorInfoFull = findViewById(R.id.monitor_info_full);
        titleBar = findViewById(R.id.titlebar);
        monitorInfoCancel.setOnClickListener(this);
        monitorInfoFull.setOnClickListener(this);
        dataAdapterInterface = DataAdapteeImpl.getInstance();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
    }

    /**
     * Stops the selected window of any previous PlayManager and releases it before replacing it. The new one
     * drives a 1×1 grid on the given window.
     */
    protected void initMonitorData(PlayWindow window) {
        // The old manager is stopped and uninitialised first so that it does not keep streaming
        // into a window after being replaced.
        if (null != mPlayManager) {
            int index = mPlayManager.getSelectedWindowIndex();
            mPlayManager.stop(index);
            mPlayManager.uninit();
        }
        mPlayManager = new PlayManager();
        // A 1×1 grid, so the window holds a single video.
        mPlayManager.init(this, 1, 1, window);
        mPlayManager.setOnMediaPlayListener(iMediaPlayListener);
        // When not logged in nothing is scheduled here; setIPPort logs in first and then calls
        // this method again.
        if (ZJConstant.isMonitorLogin) {
            ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                @Override
                public void run() {
                    handlerHolder.sendEmptyMessage(PLAY_MSG);
                }
            }, 500);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar, close button, indicator and title bar and stretches the
        // player over the whole display; portrait undoes each of these.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setStatusBarVisible(false);
            monitorInfoCancel.setVisibility(View.GONE);
            mDeviceIndicator.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            monitorInfoFull.setImageResource(R.mipmap.monitor_info_full_flase);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // The cast requires the player window to sit directly inside a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mPlayWin.getLayoutParams();
            params.width = screenWidth;
            params.height = screenHeight;
            mPlayWin.setLayoutParams(params);
            mPlayWin.forceLayout(screenWidth, screenHeight);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setStatusBarVisible(true);
            monitorInfoFull.setImageResource(R.mipmap.monitor_info_full);
            monitorInfoCancel.setVisibility(View.VISIBLE);
            mDeviceIndicator.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            // Portrait goes back to full width and the fixed dp_231 height.
            initCommonWindow(mPlayWin);
        }
    }

    /**
     * 状态栏显示/隐藏
     *
     * @param visible
     */
    private void setStatusBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置地址端口
     */
    protected void setIPPort(PlayWindow window) {

        try {
            if (DensityUtil.isNetworkAvailable(getApplicationContext())) {
                // Login happens only while the global flag is false; later calls reuse the session
                // and just rebuild the player.
                if (!ZJConstant.isMonitorLogin) {
                    //初始化sdk
                    if (dataAdapterInterface != null) {
                        // Creates the adapter, points it at the server and logs in, in that order,
                        // passing the ANDROID_ID as the device identifier.
                        dataAdapterInterface.createDataAdapter("com.android.business.adapter.DataAdapteeImpl");
                        dataAdapterInterface.initServer("203.0.113.5", Integer.parseInt("9000"));
                        String deviceId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Any non-null result from login counts as success.
                        if (dataAdapterInterface.login("system", "PASSWORD_PLACEHOLDER", "1", deviceId, 2) != null) {
                            ZJConstant.isMonitorLogin = true;
                            initMonitorData(window);
                        } else {
                            YHToastUtil.YIHOMEToast(context, "获取播放设备信息失败，请稍后重试");
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, "获取播放设备信息失败，请稍后重试");
                    }
                } else {
                    initMonitorData(window);
                }

            } else {
                YHToastUtil.YIHOMEToast(context, "网络连接失败，请确保网络正常");
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化窗口大小
     */
    public void initCommonWindow(PlayWindow window) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Full display width with the height taken from a dimension resource.
        int screenHeight = (int) getResources().getDimension(R.dimen.dp_231);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) window.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        window.setLayoutParams(params);
        window.forceLayout(screenWidth, screenHeight);
    }

    public void initCommonWindowSafety(PlayWindow window) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the window's current width and height is three quarters of it (4:3); for
        // example 1080 px gives 810 px, and a window not yet laid out gives 0 × 0.
        int screenWidth = window.getWidth();
        int screenHeight = screenWidth * 3 / 4;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) window.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        window.setLayoutParams(params);
        window.forceLayout(screenWidth, screenHeight);
    }


    /**
     * 播放监控
     */
    protected void playBatch() {
        if (null != mPlayManager) {
            // The camera list always holds exactly one camera, built from cameraID.
            mPlayManager.playBatch(getCameras());
            isLogin = true;
            // Marks playback as running so that onResume restarts it after a pause.
            isPause = true;
            LoadDeal.loadCancel();
            // Any earlier watchdog is stopped first so that each playBatch starts a fresh 9 s
            // window.
            ThreadFactory.getScheduledPool().stopTask("BaseMonitorThread");
            if (!ThreadFactory.getScheduledPool().isRunningInPool("BaseMonitorThread")) {
                // 9s后仍未收到播放状态，视为播放失败
                ThreadFactory.getScheduledPool().executeCycle(new Runnable() {
                    @Override
                    public void run() {
                        // Runs every 9000 ms after an initial 9000 ms; it reports failure once and
                        // stops itself, but if isLogin was cleared it keeps running until onPause
                        // or the next playBatch stops it.
                        if (isLogin) {
                            isLogin = false;
                            handlerHolder.sendEmptyMessage(KEY_HANDLER_PLAY_FAILED);
                            ThreadFactory.getScheduledPool().stopTask("BaseMonitorThread");
                        }
                    }
                }, 9000, 9000, "BaseMonitorThread");
            }
        }
    }

    /**
     * 获取摄像头
     *
     * @return
     */
    private List<Camera> getCameras() {
        List<Camera> cameras = new ArrayList<>();
        cameras.add(getCamera());
        return cameras;
    }

    private DPSRTCamera getCamera() {
        DPSRTCameraParam dPSRTCameraParam = new DPSRTCameraParam();
        dPSRTCameraParam.setCameraID(cameraID);
        try {
            // The handle is passed as a String; if reading it throws, the camera is still built
            // without it.
            dPSRTCameraParam.setDpHandle(dataAdapterInterface.getDPSDKEntityHandle() + "");

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Requests the assist (sub) stream rather than the main stream.
        dPSRTCameraParam.setStreamType(STREAM_ASSIST_TYPE);            // 辅码流
        dPSRTCameraParam.setMediaType(3);       //DPSDK    1  实时音频  ，2代表实时视频，3代表 音视频
        dPSRTCameraParam.setCheckPermission(true);
        dPSRTCameraParam.setStartChannleIndex(-1);  //起始通道号，0～64,设置为-1时表示默认通道，从00开始
        dPSRTCameraParam.setSeparateNum(0);    //通道数，如，起始为2，此处为3，则查看3，4，5共三个通道。(通道显示为起始通道加上你输入的值)
        dPSRTCameraParam.setTrackID("601");//currentPlayTrackID
        return new DPSRTCamera(dPSRTCameraParam);
    }

    /**
     * 创建视频弹窗
     *
     * @param param 弹窗标题
     */
    public void showDialog(String param) {
        // The dialog and its views are built only on the first call; later calls just update the
        // title and show the dialog again.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
            View view = LayoutInflater.from(context).inflate(R.layout.item_safety_playwin, null);
            dPlayWin = view.findViewById(R.id.play_window);
            monitorDrawerTitlePopup = view.findViewById(R.id.monitor_drawer_title_popup);
            monitorDrawerTitlePopup.setText(param);
            dialog.show();
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                //去边框
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.TOP);
            }
            // Each time the dialog is shown, the popup player is sized to 4:3 and setIPPort runs
            // on it, so a fresh PlayManager is bound to dPlayWin.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    initCommonWindowSafety(dPlayWin);
                    setIPPort(dPlayWin);
                }
            });

            // Dismissing the dialog calls stopAll, which also stops onResume from restarting
            // playback.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    stopAll();
                }
            });
            // Only the first dialog ever created posts DIALOG_SHOW_MONITOR.
            if (isDialog) {
                isDialog = false;
                ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                    @Override
                    public void run() {
                        handlerHolder.sendEmptyMessage(DIALOG_SHOW_MONITOR);
                    }
                }, 500);
            }
        } else {
            monitorDrawerTitlePopup.setText(param);
            dialog.show();
        }
    }

    /**
     * 是否首次弹出视频弹窗
     */
    private boolean isDialog = true;
    /**
     * onResume时是否恢复播放
     */
    private boolean isPause = false;
    private IMediaPlayListener iMediaPlayListener = new IMediaPlayListener() {
        @Override
        public void onPlayeStatusCallback(int i, PlayStatusType playStatusType) {
            // The four listed statuses become KEY_HANDLER_* codes; for any other status the window
            // index i is sent unchanged as the message code.
            if (playStatusType == PlayStatusType.eStreamPlayed) {
                i = KEY_HANDLER_STREAM_PLAYED;
            } else if (playStatusType == PlayStatusType.ePlayFirstFrame) {
                i = KEY_HANDLER_FIRST_FRAME;
            } else if (playStatusType == PlayStatusType.eNetworkaAbort) {
                i = KEY_HANDLER_NET_ERROR;
            } else if (playStatusType == PlayStatusType.ePlayFailed) {
                i = KEY_HANDLER_PLAY_FAILED;
            }

            handlerHolder.sendEmptyMessage(i);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Uses stopAllOp so that isPause keeps its value and onResume can restart the stream.
        stopAllOp();
        ThreadFactory.getScheduledPool().stopTask("BaseMonitorThread");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the session is logged in, playBatch has run since the last
        // stopAll, and a manager exists.
        if (ZJConstant.isMonitorLogin && isPause) {
            if (null != mPlayManager) {
                ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                    @Override
                    public void run() {
                        handlerHolder.sendEmptyMessage(PLAY_MSG);
                    }
                }, 500);
            }
        }
    }

    /**
     * 停止播放，之后onResume不再恢复播放
     */
    protected void stopAll() {
        if (null != mPlayManager) {
            // Clearing isPause stops onResume from restarting the stream.
            isPause = false;
            mPlayManager.stopAll(true);
        }
    }

    /**
     * onPause时停止播放，回来后需要重新显示监控信息
     */
    protected void stopAllOp() {
        if (null != mPlayManager) {
            mPlayManager.stopAll(true);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("hp", "onDestroy: ");
        super.onDestroy();
        // Cleared so that a pending watchdog tick does not report a failure after destruction.
        isLogin = false;
        if (null != mPlayManager) {
            mPlayManager.uninit();
            mPlayManager = null;
        }
        if (null != mPlayWin) {
            mPlayWin = null;
        }
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        if (null != mPlayWin) {
            mPlayWin = null;
        }
        try {
            if (null != dataAdapterInterface) {
                // Logging out and clearing the global flag makes the next monitor screen log in
                // again; if logout throws, the flag stays true.
                dataAdapterInterface.logout();
            }
            ZJConstant.isMonitorLogin = false;

        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back in full screen only returns to portrait; back in portrait closes the activity;
            // back in landscape outside full screen does nothing here.
            if (isFull) {
                isFull = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                closeAct();
            }
        }
        return false;
    }

    /**
     * Stream type values; only STREAM_ASSIST_TYPE is used in this class.
     */
    public static final int STREAM_MAIN_TYPE = 1;  //表示主码流
    public static final int STREAM_ASSIST_TYPE = 2;  //表示辅码流，就是子码流
    public static final int STREAM_THIRD_TYPE = 3;  //表示第三码流
    /**
     * Handler message codes produced by the player status listener and the watchdog.
     */
    public static final int KEY_HANDLER_STREAM_PLAYED = 1;
    public static final int KEY_HANDLER_FIRST_FRAME = 2;
    public static final int KEY_HANDLER_NET_ERROR = 3;
    public static final int KEY_HANDLER_PLAY_FAILED = 4;
}
