/*
 * Abstract activity base that fixes a start-up order for subclasses and adds a title bar, a tip
 * overlay, a click throttle and touch handling between lists and drag panels. onCreate registers
 * the activity with ActManager, then runs setLayoutAndInit, setTranslucentStatus, initTitleBar,
 * initView, setViewOper, setOtherOper and hideSysBord in that order. The back key, the title-bar
 * logo and a brought-to-front launch all close through closeAct and ActManager. The isScroll flag
 * is shared by the scroll and touch listeners that setListView installs.
 */
package com.evrobex.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class BaseActivityTitle extends BActivity implements View.OnClickListener {

    //handler常用参数
    protected final int MSG_ONE = 301;
    protected final int MSG_TWO = 302;
    protected final int ZERO = 0;
    /**
     * ONE is the type value that setTipsView treats as empty data; any other value selects the
     * error look.
     */
    protected final int ONE = 1;
    protected final int TWO = 2;

    //resultAct参数
    protected final int REQUEST_CODE = 10001;
    protected final int RESULT_CODE = 10006;

    //协议参数
    protected Context context;
    protected ConcurrentHashMap<String, String> mapParam;
    protected ConcurrentHashMap<String, String> mapParamNo;

    private LayoutInflater layoutInflater;
    private View tipsView;
    private ImageView img;
    private TextView text, refresh;


    /**
     * Written by the list scroll listener in setListView and read by its touch listener; true
     * means the list's first row sits exactly at the top, so the drag layout may take the gesture.
     */
    protected boolean isScroll = false;


    /**
     * 1、创建activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The whole set-up runs in one try block, so an exception in any hook is only printed,
            // every later step is skipped, and nothing closes the activity.
            context = this;
            //初始化通用数组是数据
            mapParam = new ConcurrentHashMap();
            mapParamNo = new ConcurrentHashMap();
            // mapParamNo starts with a single entry whose key and value are both "mapParamNo", so
            // it is not empty when a subclass first reads it.
            mapParamNo.put("mapParamNo", "mapParamNo");
            ActManager.getAppManager().addActivity(this);//加入队列

            // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity
            // closes and returns before any layout or hook runs, although it was already added to
            // ActManager just above.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
                closeAct();
                return;
            }
            // setLayoutAndInit runs first so initView can find views in the subclass layout, and
            // before setTranslucentStatus so a subclass can set isTranslucent to false there and
            // skip the status-bar change.
            setLayoutAndInit();
            setTranslucentStatus();
            initTitleBar(context);
            initView();
            setViewOper();
            setOtherOper();
            hideSysBord();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs a view with id main_content in the current layout; fitsSystemWindows pads it clear of
     * the status bar. From Lollipop on the status bar is tinted directly, while older versions get
     * a colored view of status-bar height added to the decor view.
     */
    protected void setWindow() {

        ViewGroup mContentView = findViewById(R.id.main_content);
        mContentView.setClipToPadding(false);
        mContentView.setFitsSystemWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.home_top_bg));
        } else {
            ViewGroup mDecorView = (ViewGroup) getWindow().getDecorView();
            View statusView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, DensityUtil.getStatusBarHeight(context));
            statusView.setBackgroundResource(R.color.home_top_bg);
            mDecorView.addView(statusView, lp);
        }

    }

    protected boolean isTranslucent = true;

    /**
     * 沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setTranslucentStatus() {
        if (!isTranslucent) return;

        // From Lollipop on, the translucent flags are cleared and the layout extends under a
        // transparent status bar that the window draws itself; older versions fall back to
        // FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window win = getWindow();
            win.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            win.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else {
            final Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The flag is OR'ed into the current attributes so the window's other flags are kept.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

    }

    /**
     * 初始化数据
     * 2、进行数据初始化
     */
    protected abstract void setLayoutAndInit();

    /**
     * 初始化控件
     * 3、进行控件初始化
     */
    protected abstract void initView();

    /**
     * 初始化空数据TitleBar
     */
    protected abstract void setTitleEmpty();

    /**
     * 初始化刷新TitleBar
     */
    protected abstract void setTitleRefresh();

    /**
     * 控件操作编辑
     * 4、进行控件监听事件编辑
     */
    protected abstract void setViewOper();


    /**
     * 其他请求操作
     * 5、进行数据请求
     */
    protected abstract void setOtherOper();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pending loads are cancelled through LoadDeal before super, here and in onPause.
        LoadDeal.loadCancel();
        super.onDestroy();
    }

    protected void hideSysBord() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitleBar(Context context) {

        // The status-bar height is converted to dp and the bar is sized as that plus 45 dp; with a
        // 24 dp status bar the bar is 69 dp tall, and the 45 dp logo gets a 24 dp top margin and
        // the title a 24 dp top padding, so both sit below the status bar.
        int statusBarDp = DpUtil.px2dp(context, DensityUtil.getStatusBarHeight(context));
        //设置标题栏的样式
        AbTitleBar mAbTitleBar = this.getTitleBar();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, statusBarDp + 45));
        mAbTitleBar.setLayoutParams(layoutParams);

        mAbTitleBar.setTitleBarBackground(R.color.home_top_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(context, 45), DpUtil.dp2px(context, 45));
        params.setMargins(0, DpUtil.dp2px(context, statusBarDp), 0, 0);
        mAbTitleBar.getLogoView().setLayoutParams(params);
        mAbTitleBar.getLogoView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mAbTitleBar.getLogoView().setImageResource(R.mipmap.icon_return_white);
        mAbTitleBar.setLogo(android.R.color.transparent);
        mAbTitleBar.setTitleTextSize(16);
        mAbTitleBar.getTitleTextButton().setTextColor(ContextCompat.getColor(context, R.color.white));
        mAbTitleBar.getTitleTextButton().setPadding(0, DpUtil.dp2px(context, statusBarDp), 0, 0);
        mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);


    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void startAct(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    protected long lastClickTime = 600;

    /**
     * 校验双击操作
     */
    protected boolean checkDoubleClick() {
        // Returns true and stores the time only when more than 600 ms have passed since the last
        // accepted call. With lastClickTime 5000, a call at 5400 tests 5000 < 4800 and returns
        // false without changing it; a call at 5700 tests 5000 < 5100, returns true and stores
        // 5700.
        long time = SystemClock.uptimeMillis();
        if (lastClickTime < time - 600) {
            lastClickTime = time;
            return true;

        } else {
            return false;
        }
    }

    protected void setListView(MyListView eventList, PullUpDragLayout dragLayout, CustomRadioButton eventSwitch) {
        eventList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag layout may intercept only while isScroll is true; returning false still
                // lets the list handle the touch.
                if (isScroll) {
                    //解决PullUpDragLayout控件与Listview拦截滑动事件冲突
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
                // isScroll changes only while item 0 is the first visible row: true when its top
                // is 0, false when it is partly scrolled off or no child exists; further down it
                // keeps its last value.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = eventList.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        isScroll = true;
                    } else {
                        isScroll = false;
                    }
                }

            }
        });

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

    protected void setListView(MyReListView view, SlidingUpPanelLayout dragLayout) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Decided once per gesture on ACTION_DOWN: an ANCHORED panel may intercept, while
                // in any other state interception is disallowed so the list scrolls.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dragLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        //解决PullUpDragLayout控件与Listview拦截滑动事件冲突
                        dragLayout.requestDisallowInterceptTouchEvent(false);
                    } else {
                        dragLayout.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    protected void closeAct() {
        ActManager.getAppManager().finishActivity();
    }

    protected void finishAllActivity(Class<?> cls) {
        ActManager.getAppManager().finishAllActivity(cls);
    }

    protected void mFinishAllActivity(Class<?> cls) {
        ActManager.getAppManager().mFinishAllActivity(cls);
    }

    protected void finishAllActivity() {
        ActManager.getAppManager().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // A first back press closes through closeAct but still returns false, and repeats from
        // holding the key are ignored. Volume keys change the music stream with the system volume
        // UI and return true. No key is passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeAct();
        } else {
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                handled = true;
            }

        }
        return handled;
    }

    /**
     * 左上角返回设置
     */
    protected void setToBack() {
        // The logo view that initTitleBar shows as the return icon closes the activity when
        // tapped; nothing here calls this, so subclasses enable it themselves.
        this.getTitleBar().getLogoView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeAct();
                    }
                });
    }

    public void setTipsView(int type) {
        // setTitleEmpty runs on every call. The overlay is inflated once, while layoutInflater is
        // still null, and laid over the whole content with addContentView; later calls only show
        // it again. Type ONE shows the empty-data look without refresh, and any other value shows
        // the error look with refresh.
        setTitleEmpty();
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
            tipsView = layoutInflater.inflate(R.layout.dialog_main_tips, null);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(tipsView, params);
            tipsView.findViewById(R.id.dialog_main_tips_refresh).setOnClickListener(this);

            img = tipsView.findViewById(R.id.dialog_main_tips_img);
            text = tipsView.findViewById(R.id.dialog_main_tips_title);
            refresh = tipsView.findViewById(R.id.dialog_main_tips_refresh);
            // This lambda replaces the listener set on the same button a few lines up, so tapping
            // refresh calls setTitleRefresh and does not reach onClick.
            refresh.setOnClickListener((v) -> setTitleRefresh());
        } else if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
        }
        if (tipsView != null) {
            if (type == ONE) {
                img.setImageResource(R.mipmap.dialog_main_tips_img_0);
                refresh.setVisibility(View.GONE);
                text.setText("暂无相关数据");
            } else {
                img.setImageResource(R.mipmap.dialog_main_tips_img);
                refresh.setVisibility(View.VISIBLE);
                text.setText("页面出错了");
            }
        }
    }

    /**
     * Hides the overlay without removing it, so a later setTipsView reuses it; before the first
     * setTipsView this does nothing.
     */
    public void setTipsGone() {
        if (tipsView != null)
            tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        LoadDeal.loadCancel();
        super.onPause();
    }

}
