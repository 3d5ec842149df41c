/*
 * Hosts the main screen's bottom tab bar and shows one fragment per tab in R.id.fragment_container
 * through FragOperManager. Each fragment is created on its tab's first selection and is afterwards
 * only hidden and shown; fragment holds the visible one and positionId the last content tab. The
 * map tab is not a page: it opens MapActivity and selects the previous tab again. The activity
 * also loads system parameters at start and when a fragment asks, and takes over the back and
 * volume keys.
 */
package com.evrobex.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evrobex.R;
import com.evrobex.base.BaseUpgrade;
import com.evrobex.fragment.MessagesFragment;
import com.evrobex.fragment.PersonalFragment;
import com.evrobex.mhs2.activity.MapActivity;
import com.evrobex.mhs2.fragment.Home2Fragment;
import com.evrobex.mhs2.fragment.Work2Fragment;
import com.evrobex.seadrainter.util.manager.FragOperManager;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.OnFragmentInteractionListener;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;
import com.zzhoujay.richtext.RichText;

public class MainActivity extends BaseUpgrade implements RadioGroup.OnCheckedChangeListener, OnFragmentInteractionListener {
    private RadioGroup rg;
    /**
     * The visible fragment, hidden at the start of every tab change.
     */
    private Fragment fragment;//记录fragment
    private Home2Fragment home2Fragment;
    private Work2Fragment work2Fragment;
    private MessagesFragment messagesFragment;
    private PersonalFragment personalFragment;
    /**
     * Last selected content tab; onCheckedChanged never sets it to the map tab, so the selection
     * can return to it.
     */
    private int positionId;
    private FragOperManager manager;
    private RadioButton mapview;

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        mapview = findViewById(R.id.tabrb2);
        manager = new FragOperManager(this, R.id.fragment_container);
        rg = findViewById(R.id.main_rg);
    }

    @Override
    protected void setViewOper() {
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setOtherOper() {
        // The home fragment is added at startup and becomes the current fragment and position
        // before any tab is clicked.
        home2Fragment = new Home2Fragment();
        manager.chAddFrag(home2Fragment, "homeFragment", false);
        fragment = home2Fragment;
        positionId = R.id.tabrb0;

        // getSysParams runs only with a network available; otherwise a toast is shown and nothing
        // here retries, though onFragmentInteraction can call it again later.
        if (DensityUtil.isNetworkAvailable(context.getApplicationContext())) {
            getSysParams();//获取系统参数
        } else {
            YHToastUtil.YIHOMEToast(context, "当前网络状态异常，请检查网络");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The current fragment is hidden first, and each tab case then shows or adds its own.
        manager.chHideFrag(fragment);
        if (checkedId != R.id.tabrb2) {
            positionId = checkedId;
        }
        switch (checkedId) {
            case R.id.tabrb0://主页
                if (home2Fragment == null) {
                    home2Fragment = new Home2Fragment();
                    manager.chAddFrag(home2Fragment, "workFragment", false);
                    fragment = home2Fragment;
                } else {
                    manager.chShowFrag(home2Fragment);
                    fragment = home2Fragment;
                }
                positionId = R.id.tabrb0;
                break;

            case R.id.tabrb1://办公界面
                if (work2Fragment == null) {
                    work2Fragment = new Work2Fragment();
                    manager.chAddFrag(work2Fragment, "work2Fragment", false);
                    fragment = work2Fragment;
                } else {
                    manager.chShowFrag(work2Fragment);
                    fragment = work2Fragment;
                }
                positionId = R.id.tabrb1;
                break;

            case R.id.tabrb2://地图控件
                // The map tab shows again the fragment just hidden, so the content under the map
                // stays the same.
                manager.chShowFrag(fragment);
                startAct(MapActivity.class);
                // Selecting positionId fires this listener again with a content tab. For example,
                // from tabrb1 a map tap starts MapActivity, then the repeat call hides and reshows
                // work2Fragment and leaves tabrb1 checked.
                group.check(positionId);
                break;

            case R.id.tabrb3://信息界面
                if (messagesFragment == null) {
                    messagesFragment = new MessagesFragment();
                    manager.chAddFrag(messagesFragment, "messagesFragment", false);
                    fragment = messagesFragment;
                } else {
                    manager.chShowFrag(messagesFragment);
                    fragment = messagesFragment;
                }
                positionId = R.id.tabrb3;
                break;
            case R.id.tabrb4://个人界面
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    manager.chAddFrag(personalFragment, "personalFragment", false);
                    fragment = personalFragment;
                } else {
                    manager.chShowFrag(personalFragment);
                    fragment = personalFragment;
                }
                positionId = R.id.tabrb4;
                break;
            default:
                break;
        }
    }

    /**
     * 页面返回键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (not a key repeat) opens the home screen instead of finishing, so
        // this activity keeps its state in the background.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //此处处理返回键的监听事件
            //下面代码为模拟Home键，不执行finish();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            return true;
        }

        // Every other key is also reported as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, shuts down ThreadFactory and recycles RichText's cached
        // resources.
        ThreadFactory.shutDown();
        RichText.recycle();
    }

    @Override
    public void onFragmentInteraction() {
        // Fragments call this to reload the system parameters.
        getSysParams();
    }

    @Override
    public void setSign(ISign iSign) {
        // Passes the fragment's sign callback to the base class through setISign.
        setISign(iSign);
    }

    /**
     * Starts an activity with a shared-element transition, where sharedView is matched to the view
     * named sharedName in the target.
     */
    public void startAct(Class<?> c, View sharedView, String sharedName) {
        // Scene transitions need Lollipop or later; older versions fall back to a plain startAct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 检查当前的Android版本是否支持动画
            Intent intent = new Intent(this, c);
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(this, sharedView, sharedName).toBundle();
            startActivity(intent, bundle);
        } else {
            startAct(c);
        }
    }
}
