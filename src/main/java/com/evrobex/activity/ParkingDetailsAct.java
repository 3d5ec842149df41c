/*
 * Shows one car park's details, fetched by the "id" intent extra. setOtherOper calls postPassword,
 * which requests the record. On success it fills in the name, space counts, price, phone and
 * opening hours, loads the image, and picks the release badge from the remaining-space thresholds.
 * A reply that fails shows its message as a toast, and exceptions are printed.
 */
package com.evrobex.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.ParkingDetailsBean;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.util.YHToastUtil;

import okhttp3.Request;

public class ParkingDetailsAct extends BaseActivity {
   /**
    * Replaced in initView by the "id" extra, which becomes the last path segment of the request.
    */
   private String id = "";

   private TextView parkingFrameTitle;
   private TextView parkingFrameNum;
   private TextView parkingFrameCharge;
   private TextView parkingFrameTime;
   private TextView parkingFramePhone;
   private TextView parkingDetailsRelease;
   private TextView parkingFrameRemainNum;
   private ImageView parkingReturn;
   private ImageView parkingMonitor;

   @Override
   protected void setLayoutAndInit () {
      setContentView ( R.layout.activity_parking_details );
      setToBack ();
   }

   @Override
   protected void initView () {
      id = getIntent ().getStringExtra ( "id" );
      parkingFrameTitle = (TextView) findViewById ( R.id.parking_frame_title );
      parkingFrameNum = (TextView) findViewById ( R.id.parking_frame_num );
      parkingFrameCharge = (TextView) findViewById ( R.id.parking_frame_charge );
      parkingFrameTime = (TextView) findViewById ( R.id.parking_frame_time );
      parkingFramePhone = (TextView) findViewById ( R.id.parking_frame_phone );
      parkingDetailsRelease = (TextView) findViewById ( R.id.parking_details_release );
      parkingFrameRemainNum = (TextView) findViewById ( R.id.parking_frame_remain_num );
      parkingReturn = (ImageView) findViewById ( R.id.parking_return );
      parkingMonitor = (ImageView) findViewById ( R.id.parking_monitor );
   }

   @Override
   protected void setViewOper () {
      parkingReturn.setOnClickListener ( new View.OnClickListener () {
         @Override
         public void onClick (View view) {
            closeAct ();
         }
      } );
   }

   @Override
   protected void setOtherOper () {
      postPassword ();
   }

   public void postPassword () {
      // The id is appended as "/id/" plus the id; a null extra becomes the text "null" in the path
      // through string concatenation.
      String path = "http://203.0.113.10:9000/itmp/sys/carPark/carPark" + "/id/" + id;
      YHHttpFrameExtend.okHttpGetAsyn ( context, path, new YHResultCallback<String> ( context ) {
         @Override
         public void onBefore (Request request) {
            super.onBefore ( request );
         }

         @Override
         public void onResponse (String response) {
            super.onResponse ( response );
            try {
               Log.d ( "gzf", "停车场详情---" + response );
               ParkingDetailsBean parkingDetailsBean = YHResponse.getResult ( context, response, ParkingDetailsBean.class );
               // Both success and non-null data are required; a successful reply with no data goes
               // to the else branch and toasts its message.
               if (parkingDetailsBean.isSuccess () && parkingDetailsBean.getData () != null) {
                  parkingFrameTitle.setText ( parkingDetailsBean.getData ().getName () );
                  parkingFrameNum.setText ( "车位数：" + parkingDetailsBean.getData ().getCountNum () );
                  parkingFrameRemainNum.setText ( "剩余车位数：" + parkingDetailsBean.getData ().getRemainNum () );
                  parkingFrameCharge.setText ( "收费：" + parkingDetailsBean.getData ().getPriceInfo () );
                  parkingFramePhone.setText ( "电话：" + parkingDetailsBean.getData ().getTel () );
                  parkingFrameTime.setText ( "营业时间：" + parkingDetailsBean.getData ().getWordTime () );

                  // The car park's image is loaded into parkingMonitor from the returned path.
                  MyImageLoader.displayNormal ( parkingDetailsBean.getData ().getImgPath (), parkingMonitor );

                  // The first matching comparison wins. With levels 10, 50 and 100, 5 remaining
                  // hides the badge, 30 gives yellow, 80 orange and 120 gules. The bands only nest
                  // this way when the three levels ascend.
                  if (parkingDetailsBean.getData ().getRemainNum () < parkingDetailsBean.getData ().getLevelOne ()) {
                     parkingDetailsRelease.setVisibility ( View.GONE );
                  } else if (parkingDetailsBean.getData ().getRemainNum () < parkingDetailsBean.getData ().getLevelTwo ()) {
                     parkingDetailsRelease.setBackgroundResource ( R.mipmap.parking_release_yellow );
                  } else if (parkingDetailsBean.getData ().getRemainNum () < parkingDetailsBean.getData ().getLevelThree ()) {
                     parkingDetailsRelease.setBackgroundResource ( R.mipmap.parking_release_orange );
                  } else {
                     parkingDetailsRelease.setBackgroundResource ( R.mipmap.parking_release_gules );
                  }
                  parkingDetailsRelease.setOnClickListener ( new View.OnClickListener () {
                     @Override
                     public void onClick (View view) {

                     }
                  } );
               } else {
                  // Prefixing "" turns a null message into the text "null".
                  YHToastUtil.YIHOMEToast ( context, "" + parkingDetailsBean.getMsg () );
               }
            } catch (Exception e) {
               // A null bean or field stops the update at that point; views filled before it keep
               // their new values, and the exception is only printed.
               e.printStackTrace ();
            }
         }

         @Override
         public void onError (Request request, Exception e) {
            // Errors get only the base callback's handling.
            super.onError ( request, e );
         }
      } );
   }
}
