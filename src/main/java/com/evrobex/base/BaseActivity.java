/*
 * Base activity for the app's screens. onCreate registers the activity with ActManager, then
 * either closes it at once when it was launched with the brought-to-front flag, or runs a fixed
 * setup sequence: the subclass layout hook, the translucent status bar, title bar sizing, the
 * remaining subclass hooks, and keyboard hiding. It also offers helpers for status bar colouring,
 * starting and finishing activities through ActManager, back and volume key handling, and
 * double-click throttling. Other helpers coordinate touches between a list and a sliding panel;
 * the isScroll field is shared between that list's scroll listener and its touch listener.
 */
package com.evrobex.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrobex.R;
import com.evrobex.seadrainter.base.BActivity;
import com.evrobex.seadrainter.util.DpUtil;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.seadrainter.view.AbTitleBar;
import com.evrobex.tool.CustomRadioButton;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.MyListView;
import com.evrobex.tool.MyReListView;
import com.evrobex.tool.PullUpDragLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BActivity implements View.OnClickListener {


    //定义从activity的requestCode
    protected final int MSG_ONE = 301;
    protected final int MSG_TWO = 302;
    protected final int ZERO = 0;
    protected final int ONE = 1;
    protected final int TWO = 2;
    protected final int REQUEST_CODE = 10001;
    protected final int RESULT_CODE = 10006;

    protected Context context;
    /**
     * Both maps are created in onCreate, and mapParamNo is seeded with one entry there, so it is
     * never empty when subclasses read it.
     */
    protected ConcurrentHashMap<String, String> mapParam;
    protected ConcurrentHashMap<String, String> mapParamNo;

    /**
     * Uptime of the last accepted click, read and updated only by checkDoubleClick; it starts at
     * 0, so the first check always passes.
     */
    protected long lastClickTime;
    /**
     * True when the list's first row sits exactly at the top. The scroll listener sets it and the
     * touch listener in the first setListView reads it.
     */
    protected boolean isScroll = false;
    /**
     * Checked by setTranslucentStatus during onCreate; when it is false, the status bar is left
     * unchanged.
     */
    protected boolean isTranslucent = true;
    /**
     * Lets the title bar back button call closeAct at most once per activity instance.
     */
    private boolean isClose = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown by the setup steps or subclass hooks is rethrown wrapped in a
        // RuntimeException, so activity creation fails instead of continuing half-initialised.
        try {
            context = this;
            mapParam = new ConcurrentHashMap<>();
            mapParamNo = new ConcurrentHashMap<>();
            mapParamNo.put("mapParamNo", "mapParamNo");

            // Registration happens before the flag check, so an activity that is closed
            // immediately is still in ActManager's list.
            ActManager.getAppManager().addActivity(this);
            // With the brought-to-front flag set, none of the setup steps or abstract hooks run;
            // the activity only calls closeAct.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
                closeAct();
            } else {
                // setLayoutAndInit runs first so the subclass layout exists before the title bar
                // and initView work on it.
                setLayoutAndInit();
                setTranslucentStatus();
                initTitleBar(context);
                initView();
                setViewOper();
                setOtherOper();
                hideSysBord();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 用于android 6.0以上的，修改系统状态的前景色为（亮白色 或 灰黑色）
     *
     * @param statusColor
     */
    protected void setStatusBar(int statusColor) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so on older devices this method changes
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            //由窗口绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //STATUS_BAR_TRANSLUCENT与setStatusBarColor效果冲突
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_TRANSLUCENT_STATUS is cleared first because setStatusBarColor has no visible
            // effect while the translucent flag is set.
            getWindow().setStatusBarColor(statusColor);

            //更改状态栏前景色
            int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
            if (isLightColor(statusColor)) {//判断是否浅色
                //状态栏前景色颜色为灰黑色
                getWindow().getDecorView().setSystemUiVisibility(uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //状态栏前景色为亮白色
                getWindow().getDecorView().setSystemUiVisibility(uiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * calculateLuminance returns 0 to 1. White gives 1.0 and counts as light; mid grey 0x808080
     * gives about 0.22 and counts as dark, so it gets a white foreground.
     */
    public boolean isLightColor(int color) {
        //根据亮度判断颜色是否为浅色
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }


    protected void setWindow() {
        // The layout must contain R.id.main_content; otherwise the cast view is null and the next
        // call throws.
        final ViewGroup mContentView = (ViewGroup) findViewById(R.id.main_content);

        // fitsSystemWindows pads the content by the status bar height, and turning clipping off
        // lets children still draw into that padding.
        mContentView.setClipToPadding(false);

        mContentView.setFitsSystemWindows(true);

        //安卓5.0以上可通过此API直接修改Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.home_top_bg));
        } else { //安卓5.0以下手机在content内容顶部直接添加一个View，添加状态栏的高度
            // Before Lollipop the bar colour cannot be set, so a coloured view the height of the
            // status bar is added to the decor view instead.
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(context));
            statusBarView.setBackgroundResource(R.color.home_top_bg);
            decorView.addView(statusBarView, lp);
        }
    }

    /**
     * 设置透明状态栏
     */
    protected void setTranslucentStatus() {
        if (isTranslucent) {
            // On Lollipop and above, content is laid out behind the status bar, and the window
            // draws the bar background as transparent, so the content shows through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // Older versions only get the translucent status flag added to the existing window
                // attribute flags.
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= bits;
                window.setAttributes(attributes);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy on every destroy of a subclass that does not override this
        // method.
        LoadDeal.loadCancel();
        super.onDestroy();
    }

    protected void hideSysBord() {//隐藏系统键盘
        // Keeps the soft keyboard hidden when the activity first shows, even if a text field takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void setLayoutAndInit();

    protected abstract void initView();

    protected abstract void setViewOper();

    protected abstract void setOtherOper();

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The title bar height is the status bar height in dp plus 45 dp. For example, 72 px at
     * density 3 gives 24 dp, so the bar is 69 dp (207 px) tall. The logo's top margin and the
     * title's top padding both equal the status bar height, which places them below the
     * translucent status bar.
     */
    private void initTitleBar(Context context) {
        //获取状态栏的高度
        int statusBarHeight = DensityUtil.getStatusBarHeight(context);
        int statusBarDp = DpUtil.px2dp(context, statusBarHeight);
        AbTitleBar tb = getTitleBar();
        tb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, statusBarDp + 45)));//给标题栏设置高度 上面加上状态 给状态栏留位置
        tb.setTitleBarBackground(R.color.home_top_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(context, 45.0F), DpUtil.dp2px(context, 45.0F));
        params.setMargins(0, DpUtil.dp2px(context, (float) statusBarDp), 0, 0);//返回按钮上方留出状态栏高度

        tb.getLogoView().setLayoutParams(params);
        tb.getLogoView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tb.getLogoView().setImageResource(R.mipmap.icon_return_white);//设置图片
        // setForeground on a plain ImageView needs API 23, so older devices get no ripple effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tb.getLogoView().setForeground(ContextCompat.getDrawable(context, R.drawable.card_foreground_selector));//设置涟漪
        }
        tb.setLogo(android.R.color.transparent);
        tb.setTitleTextSize(16);
        tb.getTitleTextButton().setTextColor(ContextCompat.getColor(context, R.color.white));
        tb.getTitleTextButton().setPadding(0, DpUtil.dp2px(context, (float) statusBarDp), 0, 0);
        tb.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);//titleBar gravityh和text文字gravity
    }

    //开始发起新activity
    protected void startAct(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    //开始发起新activity for result
    protected void startAct(Class<?> cls, int request_code) {
        startActivityForResult(new Intent(context, cls), request_code);
    }

    /**
     * The list blocks the drag layout from intercepting touches unless it is scrolled to its very
     * top. At the top, a drag gesture moves the panel instead of the list. The touch listener
     * returns false, so the list still handles every touch itself.
     */
    protected void setListView(final MyListView eventList, final PullUpDragLayout dragLayout, final CustomRadioButton eventSwitch) {
        eventList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isScroll) {
                    dragLayout.requestDisallowInterceptTouchEvent(false);
                } else {
                    dragLayout.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        eventList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // isScroll is recomputed only while row 0 is the first visible row. A child top of
                // exactly 0 means the list is fully at its start; a top of -5 means it is partly
                // scrolled, so the list keeps the touches.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = eventList.getChildAt(0);
                    isScroll = firstVisibleItemView != null && firstVisibleItemView.getTop() == 0;
                }
            }
        });
        // The panel's open and close states are mirrored into the switch's checked state.
        dragLayout.setOnStateListener(new PullUpDragLayout.OnStateListener() {
            @Override
            public void open() {
                eventSwitch.setChecked(true);
            }

            @Override
            public void close() {
                eventSwitch.setChecked(false);
            }
        });
    }

    protected void setListView(final MyReListView listView, final SlidingUpPanelLayout dragLayout) {
        //当手指点击partListView时，禁用滑动手势
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The decision is made only on ACTION_DOWN and lasts for the rest of that gesture.
                // The panel may intercept only while it is ANCHORED.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dragLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        dragLayout.requestDisallowInterceptTouchEvent(false);
                    } else {
                        dragLayout.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }
        });
    }

    //关闭当前Activity
    protected void closeAct() {
        ActManager.getAppManager().finishActivity();
    }

    //finish All Activity Except one
    protected void finishAllActivity(Class<?> cls) {
        ActManager.getAppManager().finishAllActivity(cls);
    }

    //mFinish All Activity Except one
    protected void mFinishAllActivity(Class<?> cls) {
        ActManager.getAppManager().mFinishAllActivity(cls);
    }

    //finishAllActivity
    protected void finishAllActivity() {
        ActManager.getAppManager().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press with a repeat count of 0 calls closeAct and then returns false. Volume
        // keys adjust the music stream with the system volume UI and return true, which consumes
        // the event. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            closeAct();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return false;
    }


    /***
     * 获取点击标题回退按钮事件
     */
    protected void setToBack() {
        getTitleBar().getLogoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before closeAct, so a second tap during the close animation
                // does nothing.
                if (isClose) {
                    isClose = false;
                    closeAct();
                }
            }
        });
    }

    /**
     * 检验发送是否是连续快速点击
     */
    protected boolean checkDoubleClick() {
        // uptimeMillis is monotonic. If the last accepted click was at 1000, a call at 1500
        // returns true because 1000 >= 900. A call at 1601 returns false and stores 1601. Rejected
        // clicks do not extend the 600 ms window.
        long currentTime = SystemClock.uptimeMillis();
        if (lastClickTime >= currentTime - 600) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * 照片选用类型
     */
    protected boolean isImg = false;
    /***
     * 头像路径
     */
    protected String avaterPath = "";
    /**
     * 拍照缓存uri
     */
    protected Uri uriTempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/MHS.jpg");


    /**
     * 自定义加载条!
     */
    protected AlertDialog dlg;
    /**
     * 调用系统自带加载条
     */
    protected boolean isAlertDialog = true;


    protected Bitmap bitmap;

    /**
     * 拍摄像机请求值！
     */
    protected final int PHOTO_REQUEST_CAREMA = 1;

    /**
     * 相册请求值!
     */
    protected final int PHOTO_REQUEST_GALLERY = 2;

    /**
     * 裁剪请求值!
     */
    protected final int PHOTO_REQUEST_CUT = 3;

    /**
     * 获取状态栏颜色
     *
     * @return
     */
    protected int getStatusBarColor() {
        // Returns white unless a subclass overrides this method.
        return Color.WHITE;
    }

}
