package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.evrobex.R;
import com.evrobex.activity.MonitorAct;
import com.evrobex.activity.MonitorInfoAct;
import com.evrobex.activity.SafetyAct;
import com.evrobex.activity.ScenicSpotAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Camera list and video (GET_MONITOR), safety points and scenic spots with their video pop-up. */
public class VideoScreensTest extends LegacyTest {

    @Test
    public void cameraListFiltersByTypeAndPlaysTheChosenCamera() {
        login("admin", "123456");
        MonitorAct cameras = open(MonitorAct.class);
        ListView rows = cameras.findViewById(R.id.map_reList);
        waitFor(() -> texts(rows).containsAll(asList("游客中心1号摄像机", "游客中心广场", "滑雪场3号摄像机")));
        BaiduMap map = ((TextureMapView) cameras.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getOverlays().size() == 3);
        map.performMarkerClick((Marker) map.getOverlays().get(1));
        Intent fromMarker = nextStarted();
        assertEquals(MonitorInfoAct.class.getName(), fromMarker.getComponent().getClassName());
        assertEquals(-1, fromMarker.getIntExtra("position", -1));
        cameras.findViewById(R.id.monitor_velocity_mea).performClick();
        waitFor(() -> !texts(rows).contains("游客中心1号摄像机"));
        cameras.findViewById(R.id.monitor_monitor).performClick();
        waitFor(() -> texts(rows).contains("滑雪场3号摄像机"));
        rows.performItemClick(null, 2, 2);
        Intent fromRow = nextStarted();
        assertEquals(2, fromRow.getIntExtra("position", -1));

        MonitorInfoAct video = Robolectric.buildActivity(MonitorInfoAct.class, fromRow).setup().get();
        assertTrue(texts(video).containsAll(asList("滑雪场3号摄像机", "游客中心2号摄像机")));
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertTrue(texts(mobile.getWindow().getDecorView()).contains("您的网络为移动网络 \n 是否继续播放视频？"));
        mobile.findViewById(R.id.dia_sure).performClick();
        View voice = video.findViewById(R.id.monitor_info_voice);
        waitFor(() -> {
            voice.performClick(); // sound only switches on once the camera plays
            return voice.isSelected();
        });
        ((ListView) video.findViewById(R.id.monitor_info_list)).performItemClick(null, 0, 0);
        assertTrue(texts(video).contains("游客中心1号摄像机"));
    }

    @Test
    public void safetyPointsListAndOpenTheVideoPopUp() {
        login("admin", "123456");
        SafetyAct safety = open(SafetyAct.class);
        ListView points = safety.findViewById(R.id.event_list);
        waitFor(() -> texts(points).containsAll(asList("索道下站安防点", "南门安防点")));
        points.getChildAt(1).findViewById(R.id.safety_monitor).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scenicSpotsShowEachSpotAndTheVideoPopUp() {
        login("admin", "123456");
        ScenicSpotAct spots = open(ScenicSpotAct.class);
        waitFor(() -> texts(spots).containsAll(asList("游客中心", "320", "梅花山游客中心", "滑雪场")));
        RecyclerView bar = spots.findViewById(R.id.scenic_recycler);
        bar.getChildAt(1).findViewById(R.id.item_parking_details).performClick();
        assertTrue(texts(spots).containsAll(asList("410", "梅花山滑雪场")));
        spots.findViewById(R.id.scenic_monitor_list).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
