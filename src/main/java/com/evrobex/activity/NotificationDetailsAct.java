/*
 * Shows one notification's title, time, address and content, taken from the ItemNewsBean
 * Parcelable in the "info" extra. initView turns on the light status bar and binds the views,
 * setOtherOper fills them, and onPause turns light mode off again. getInfomationDetail requests
 * the item's detail by hostId and parses the reply into InfoDetailBean.
 */
package com.evrobex.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.modle.InfoDetailBean;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.tool.DensityUtil;

public class NotificationDetailsAct extends BaseActivity {
   private TextView notDetailsTitle;
   private TextView notDetailsTime;
   private TextView notDetailsAddress;

   private TextView notDetailsContent;
   private ItemNewsBean info;

   @Override
   protected void setLayoutAndInit () {
      setContentView ( R.layout.activity_notification_details );
   }

   @Override
   protected void initView () {
      DensityUtil.setLightStatusBar ( this, true );
      // Read in initView before setOtherOper runs, which dereferences it with no null check.
      info = getIntent ().getParcelableExtra ( "info" );
      notDetailsTitle = (TextView) findViewById ( R.id.not_details_title );
      notDetailsTime = (TextView) findViewById ( R.id.not_details_time );
      notDetailsAddress = (TextView) findViewById ( R.id.not_details_address );
      notDetailsContent = (TextView) findViewById ( R.id.not_details_content );
   }

   @Override
   protected void setViewOper () {
      findViewById ( R.id.not_details_return ).setOnClickListener ( this );
   }

   @Override
   protected void setOtherOper () {
      notDetailsTitle.setText ( info.getTitle () );
      // Time and address are hidden only when null; an empty string still shows an empty line.
      if (info.getStartTime () != null) {
         notDetailsTime.setText ( info.getStartTime () );
      } else {
         notDetailsTime.setVisibility ( View.GONE );
      }
      if (info.getAddress () != null) {
         notDetailsAddress.setText ( info.getAddress () );
      } else {
         notDetailsAddress.setVisibility ( View.GONE );
      }
      notDetailsContent.setText ( info.getContent () );
   }

   public void getInfomationDetail () {
      // The item's hostId forms the last path segment of the request.
      String path = "http://203.0.113.10:9000/itmp/sys/publish/" + info.getHostId ();
      Log.d ( "hp", "getSituationByTimePeriod: " + path );

      YHHttpFrameExtend.okHttpGetAsyn ( context, path, new YHResultCallback<String> ( context ) {

         @Override
         public void onResponse (String response) {
            super.onResponse ( response );

            Log.d ( "hp", "onResponse: " + response );
            try {

               // Any parse error is caught and printed, and the screen is left unchanged.
               InfoDetailBean infoDetailBean = YHResponse.getResult ( context, response, InfoDetailBean.class );
               infoDetailBean.isSuccess ();
            } catch (Exception e) {
               e.printStackTrace ();
            }
         }
      } );
   }


   @Override
   public void onClick (View v) {
      switch (v.getId ()) {
         case R.id.not_details_return:
            closeAct ();
            break;
         default:
            break;
      }
   }

   @Override
   public void onPause () {
      // Undoes the light status bar set in initView before the activity pauses.
      DensityUtil.setLightStatusBar ( NotificationDetailsAct.this, false );
      super.onPause ();
   }
}
