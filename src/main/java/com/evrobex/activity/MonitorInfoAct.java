/*
 * Plays a camera stream picked from a camera list passed in the intent, and lets the user switch
 * cameras, toggle full screen and toggle audio. initView reads the list and the start index.
 * setOtherOper then picks the camera and title, and either asks for confirmation on a mobile
 * network or posts message 301 after 500 ms. Message 301 is also posted by the dialog's confirm
 * button; it shows a loading indicator and sets up the play window. cameraID, mPlayManager,
 * mPlayWin, myDialog, isFull and handlerHolder are inherited from BaseMonitor, and handlerMessage
 * reacts to the messages sent through that handler.
 */
package com.evrobex.activity;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.exception.BusinessException;
import com.evrobex.R;
import com.evrobex.adapter.MonitorAdapterBase;
import com.evrobex.base.BaseMonitor;
import com.evrobex.global.ZJConstant;
import com.evrobex.modle.MonitorBean;
import com.evrobex.modle.MonitorIntentBean;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MonitorInfoAct extends BaseMonitor implements AdapterView.OnItemClickListener {

   /**
    * -1 means no index was passed; setOtherOper then reads a single camera from the "itemsBean"
    * extra instead of from the list.
    */
   private int position = -1;
   /**
    * Replaced in initView by the list from the "list" extra. setOtherOper null-checks it, but the
    * positive-index branch and onItemClick index into it directly.
    */
   private List<MonitorBean.DataBean.ItemsBean> arrList = new ArrayList<>();
   private TextView monitorInfoTitle;
   private ListView monitorInfoList;
   private TextView monitorInfoVoice;

   @Override
   protected void setLayoutAndInit () {
      setContentView ( R.layout.activity_monitor_info );
      isTranslucent = false;
   }

   @Override
   protected void initView () {
      super.initView ();
      // Read before setOtherOper runs, which uses it to choose between a list entry and the
      // "itemsBean" extra.
      position = getIntent ().getIntExtra ( "position", -1 );
      // The cast expects the "list" extra to hold a MonitorIntentBean; if the extra is absent,
      // calling getItems on null throws NullPointerException here.
      arrList = ((MonitorIntentBean) getIntent ().getSerializableExtra ( "list" )).getItems ();
      // monitorInfoCancel and monitorInfoFull are inherited fields; their ids are handled in
      // onClick below.
      monitorInfoCancel = (ImageView) findViewById ( R.id.monitor_info_cancel );
      monitorInfoFull = (ImageView) findViewById ( R.id.monitor_info_full );
      monitorInfoTitle = (TextView) findViewById ( R.id.monitor_info_title );
      monitorInfoList = (ListView) findViewById ( R.id.monitor_info_list );
      monitorInfoVoice = (TextView) findViewById ( R.id.monitor_info_voice );
   }

   @Override
   protected void setViewOper () {
      // Only the voice button is registered here, but onClick also handles the cancel, full-screen
      // and dialog-confirm ids.
      monitorInfoVoice.setOnClickListener ( this );
   }

   @Override
   protected void setOtherOper () {
      // With position -1 the camera comes from the "itemsBean" extra; otherwise it comes from the
      // list at that index.
      if (position == -1) {
         MonitorBean.DataBean.ItemsBean itemsBean = (MonitorBean.DataBean.ItemsBean) getIntent ().getSerializableExtra ( "itemsBean" );
         cameraID = itemsBean.getCameraid ();
         monitorInfoTitle.setText ( itemsBean.getName () );
      } else {
         cameraID = arrList.get ( position ).getCameraid ();
         monitorInfoTitle.setText ( arrList.get ( position ).getName () );
      }
      // Playback setup only starts when the list has items; an empty or null list leaves the
      // player idle.
      if (arrList != null && arrList.size () > 0) {
         monitorInfoList.setAdapter ( new MonitorAdapterBase ( context, arrList ) );
         monitorInfoList.setOnItemClickListener ( this );
         // On a mobile network the user must confirm first. The dialog's confirm button
         // (R.id.dia_sure) reaches onClick, which posts the same message 301 that the delayed task
         // posts otherwise.
         if (DensityUtil.isMobileNetworkAvailable ( context )) {
            // The dialog is created once and reused by the network-error prompt in handlerMessage.
            if (myDialog == null) {
               myDialog = new AlertDialog.Builder ( context ).create ();
            }
            DensityUtil.sureCancelDialog ( myDialog, this, "您的网络为移动网络 \n 是否继续播放视频？" );
         } else {
            // The task is delayed 500 ms on the scheduled pool and sends message 301 through
            // handlerHolder, so the setup runs in handlerMessage.
            ThreadFactory.getScheduledPool ().executeDelay ( new Runnable () {

               @Override
               public void run () {
                  handlerHolder.sendEmptyMessage ( 301 );
               }
            }, 500 );
         }
      }
   }

   @Override
   public void onClick (View v) {
      switch (v.getId ()) {
         case R.id.monitor_info_cancel:
            closeAct ();
            break;
         case R.id.monitor_info_full:
            // isFull flips between landscape and portrait, so two presses return to portrait.
            if (!isFull) {
               isFull = true;
               setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
            } else {
               isFull = false;
               setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
            }
            break;
         case R.id.monitor_info_voice:
            onClickSound ();
            break;
         // Dismisses the shared dialog, then starts the same window setup as the delayed path.
         case R.id.dia_sure:
            myDialog.dismiss ();
            handlerHolder.sendEmptyMessage ( 301 );
            break;
         default:
            break;
      }
   }

   @Override
   public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
      // The current window is stopped and the new camera chosen only when the player exists.
      // initCommonWindow and setIPPort run either way, so with a null mPlayManager they use the
      // previous cameraID.
      if (mPlayManager != null) {
         mPlayManager.stop ( mPlayManager.getSelectedWindowIndex () );
         cameraID = arrList.get ( position ).getCameraid ();
         monitorInfoTitle.setText ( arrList.get ( position ).getName () );
      }
      initCommonWindow ( mPlayWin );
      setIPPort ( mPlayWin );
   }

   @Override
   public void handlerMessage (Message msg) {
      // Codes used here: 1 and 4 clear isLogin, 2 is only logged, 3 is a network error, 301
      // logs in and sets up the window, and PLAY_MSG (posted by initMonitorData) starts playback.
      switch (msg.what) {
         case PLAY_MSG:
            playBatch ();
            break;
         case KEY_HANDLER_STREAM_PLAYED:
            //连接成功
            Log.d ( "gzf", "播放成功" );
            isLogin = false;
            break;
         // On failure a toast is shown and stopAll is called.
         case KEY_HANDLER_PLAY_FAILED:
            Log.d ( "gzf", "失败" );
            isLogin = false;
            YHToastUtil.YIHOMEToast ( context, "初始化监控视频失败，请稍后重试" );
            stopAll ();
            break;
         case KEY_HANDLER_FIRST_FRAME:
            //播放成功的第一次回调
            Log.d ( "gzf", "播放成功的第一次回调" );
            break;
         // Shows the loading indicator, then runs the same window setup that onItemClick runs
         // without the indicator.
         case 301:
            LoadDeal.loadShow ( context );
            initCommonWindow ( mPlayWin );
            setIPPort ( mPlayWin );
            break;
         // After stopping and prompting, this clears the global ZJConstant.isMonitorLogin flag and
         // logs out the data adapter; a BusinessException from logout is only printed.
         case KEY_HANDLER_NET_ERROR:
            stopAll ();
            if (myDialog == null) {
               myDialog = new AlertDialog.Builder ( context ).create ();
            }
            DensityUtil.sureCancelDialog ( myDialog, this, "网络异常，监控播放停止" );
            ZJConstant.isMonitorLogin = false;
            if (dataAdapterInterface != null) {
               try {
                  dataAdapterInterface.logout ();
               } catch (BusinessException e) {
                  e.printStackTrace ();
               }
            }
            break;
         default:
            break;
      }
   }

   /**
    * Toggles sound for the selected window only while it is playing; the voice button's selected
    * state follows whether audio is on.
    */
   private void onClickSound () {
      if (mPlayManager != null) {
         int selectedWindowIndex = mPlayManager.getSelectedWindowIndex ();
         if (!mPlayManager.isPlaying ( selectedWindowIndex )) {
            return;
         }
         boolean isOpenAudio = mPlayManager.isOpenAudio ( selectedWindowIndex );
         // If audio is on but closing it returns nonzero, the else branch tries openAudio instead.
         // The button only changes when the called method reports 0.
         if (isOpenAudio && closeAudio ( selectedWindowIndex )) {
            monitorInfoVoice.setSelected ( false );
         } else {
            if (openAudio ( selectedWindowIndex )) {
               monitorInfoVoice.setSelected ( true );
            }
         }
      }
   }


   /**
    * A player return code of 0 counts as success; any other value is treated as failure.
    */
   public boolean closeAudio (int selectedWindowIndex) {
      return mPlayManager.closeAudio ( selectedWindowIndex ) == 0;
   }

   public boolean openAudio (int index) {
      return mPlayManager.openAudio ( index ) == 0;
   }
}
