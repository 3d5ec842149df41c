/*
 * Lists car parks in a paged list and puts a marker on a Baidu map for each one that has
 * coordinates. getParkingData serves three modes with the same offset/limit query: the first load
 * at start, a reset on pull-to-refresh, and an appended page on load-more. On success it updates
 * arrList and the adapter, then calls setView to add markers. handlerMessage answers message 301
 * by calling setBaiDu. offset, limit, mapParam, mapList, mapRefresh and mBaiduMap are inherited
 * from BaseMap.
 */
package com.evrobex.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evrobex.R;
import com.evrobex.adapter.ParkingAdapterBase;
import com.evrobex.base.BaseMap;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.modle.ParkingBean;
import com.evrobex.tool.MyReListView;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ParkingAct extends BaseMap {

   /**
    * Backs the adapter and sets the offset. Load-more uses its size as the next offset, so it must
    * only grow by appended pages.
    */
   private List<ParkingBean.DataBean.ItemsBean> arrList = new ArrayList<> ();
   /**
    * Read from the "permissions" extra and handed unchanged to ParkingAdapterBase.
    */
   private String permissions;

   @Override
   protected void setLayoutAndInit () {
      setAbContentView ( R.layout.activity_parking );
      getTitleBar ().setTitleText ( "停车场信息" );
      setToBack ();
   }

   @Override
   protected void initView () {
      super.initView ();
      permissions = getIntent ().getStringExtra ( "permissions" );
   }

   @Override
   protected void setViewOper () {
      super.setViewOper ();
      mapRefresh.setOnRefreshListener ( new SwipeRefreshLayout.OnRefreshListener () {
         @Override
         public void onRefresh () {
            getParkingData ( 1 );
         }
      } );

      mapList.setLoadMoreListener ( new MyReListView.LoadMoreListener () {
         @Override
         public void onLoadMore () {
            // The loaded item count becomes the next offset. For example, with limit 10 and 20
            // items loaded, the request is offset=20&limit=10.
            offset = arrList.size ();
            getParkingData ( 2 );
         }
      }, mapList );

      mBaiduMap.setOnMarkerClickListener ( new BaiduMap.OnMarkerClickListener () {
         @Override
         public boolean onMarkerClick (Marker marker) {
            // A marker click only logs; returning false leaves the map's default handling in
            // place.
            if (marker.getExtraInfo () != null) {
               Log.d ( "gzf", "jinlaile---00" );
            }
            return false;
         }
      } );

   }

   @Override
   protected void setOtherOper () {
      getParkingData ( 0 );
   }

   @Override
   public void onClick (View view) {
      // No view ids are handled here.
      view.getId ();
   }

   /**
    * 获取停车场信息
    *
    * @param state 0 首次加载，1 刷新，2 加载更多
    */
   private void getParkingData (final int state) {
      // Modes 0 and 1 restart from the first page; mode 2 keeps the offset set by the load-more
      // listener.
      if (state == 0 || state == 1) {
         offset = 0;
      }
      // mapParam is reused across calls, so it is cleared before the two query parameters are
      // added.
      mapParam.clear ();
      mapParam.put ( "offset", offset + "" );
      mapParam.put ( "limit", limit + "" );
      String path = "http://203.0.113.10:9000/itmp/sys/carPark/carPark";
      path = YHHttpFrameExtend.attachHttpGetParams ( path, mapParam );
      YHHttpFrameExtend.okHttpGetAsyn ( context, path, new YHResultCallback<String> ( context ) {
               @Override
               public void onBefore (Request request) {
                  // Only the first load calls super.onBefore; refresh and load-more skip it.
                  if (state == 0) {
                     super.onBefore ( request );
                  }
               }

               @Override
               public void onAfter () {
                  // Stops the swipe indicator after every request, whatever the outcome.
                  super.onAfter ();
                  mapRefresh.setRefreshing ( false );
               }

               @Override
               public void onResponse (String response) {
                  try {
                     Log.d ( "gzf", "获取停车场信息---" + response );
                     final ParkingBean parkingBean = YHResponse.getResult ( context, response, ParkingBean.class );
                     if (parkingBean.isSuccess ()) {
                        if (state == 0 || state == 1) {
                           // A first load or refresh removes all markers and replaces the list.
                           // The adapter is created on the first success and only notified after
                           // that.
                           mBaiduMap.clear ();
                           arrList.clear ();
                           arrList.addAll ( parkingBean.getData ().getItems () );
                           if (parkAdapter == null) {
                              parkAdapter = new ParkingAdapterBase ( context, arrList, permissions );
                              mapList.setAdapter ( parkAdapter );
                           } else {
                              parkAdapter.notifyDataSetChanged ();
                           }
                        } else if (state == 2) {
                           // Load-more appends and relies on parkAdapter having been created by an
                           // earlier mode 0 or 1 success.
                           arrList.addAll ( parkingBean.getData ().getItems () );
                           parkAdapter.notifyDataSetChanged ();
                        }
                        // A page shorter than limit means there are no more pages. With limit 10,
                        // a reply of 7 items ends load-more, while 10 items keep it enabled.
                        if (parkingBean.getData ().getItems ().size () < limit) {
                           mapList.loadMoreEnd ();
                        } else {
                           mapList.loadMoreComplete ();
                        }
                        // Markers are built here, on the UI thread, after the map was cleared above.
                        // setView gets only this response's items. Load-more adds markers for the new
                        // page and keeps the earlier ones.
                        setView ( parkingBean.getData () );
                     } else {
                        mapList.refreshComplete ();
                        YHToastUtil.YIHOMEToast ( context, parkingBean.getMsg () );
                     }
                  } catch (Exception e) {
                     // Parse or data errors, such as a null data field, end the refresh state and
                     // are only printed.
                     mapList.refreshComplete ();
                     e.printStackTrace ();
                  }
               }
            }
      );
   }

   /**
    * Created on the first successful first load or refresh, then reused.
    */
   private ParkingAdapterBase parkAdapter;

   /**
    * Each marker's icon is drawn from an inflated item_parking_marker view showing the name and
    * remaining/total spaces, e.g. "12/50" for 12 free of 50.
    */
   private void setView (final ParkingBean.DataBean data) {
      for (int i = 0; i < data.getItems ().size (); i++) {
         ParkingBean.DataBean.ItemsBean itemsBean = data.getItems ().get ( i );
         // Items with an empty latitude or longitude get no marker. A non-empty value that is not
         // a number throws NumberFormatException.
         if (!TextUtils.isEmpty ( itemsBean.getLat () ) && !TextUtils.isEmpty ( itemsBean.getLon () )) {
            double lat = Double.valueOf ( itemsBean.getLat () );
            double lon = Double.valueOf ( itemsBean.getLon () );
            LatLng latLng = new LatLng ( lat, lon );
            View view = LayoutInflater.from ( context ).inflate ( R.layout.item_parking_marker, null );
            TextView nameView = (TextView) view.findViewById ( R.id.item_parking_name );
            TextView numberView = (TextView) view.findViewById ( R.id.item_parking_number );
            nameView.setText ( itemsBean.getName () );
            numberView.setText ( itemsBean.getRemainNum () + "/" + itemsBean.getCountNum () );
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions ()
                    .position ( latLng )
                    .icon ( BitmapDescriptorFactory.fromView ( view ) )
                    .zIndex ( 9 );
            //在地图上添加Marker，并显示
            Marker mMarker = (Marker) (mBaiduMap.addOverlay ( option ));
            // The item is stored in the marker under "info"; this extra is what the marker-click
            // listener checks through getExtraInfo.
            Bundle bd = new Bundle ();
            bd.putSerializable ( "info", itemsBean );
            mMarker.setExtraInfo ( bd );
         }
      }
   }

   @Override
   public void handlerMessage (Message msg) {
      switch (msg.what) {
         // setBaiDu, from BaseMap, sets up the map when message 301 arrives.
         case 301:
            setBaiDu ();   // 设置地图
            break;
         default:
            break;
      }
   }
}
