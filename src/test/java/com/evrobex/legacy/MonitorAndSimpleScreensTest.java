/*
 * Robolectric tests for the legacy screens, logging in as admin through LegacyTest where a screen
 * needs backend data. They open each screen with open, wait with waitFor for rows and map markers,
 * and then check texts, dialogs, toasts and started intents. The last tests cover screens that
 * only show a static layout, and the information tag list.
 */
package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.mapapi.map.Marker;
import com.evrobex.R;
import com.evrobex.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Camera list and video (GET_MONITOR), safety points and scenic spots with their video pop-up, the parking
 * lot detail (GET_CAR_PARK/id/{id}) and the screens that only show their layout.
 */
public class MonitorAndSimpleScreensTest extends LegacyTest {

    @Test
    public void cameraListFiltersByTypeAndPlaysTheChosenCamera() {
        loginAsAdmin();
        MonitorAct cameras = open(MonitorAct.class);
        ListView rows = cameras.findViewById(R.id.map_reList);
        waitFor(() -> texts(rows).containsAll(asList("游客中心1号摄像机", "游客中心广场", "滑雪场3号摄像机")));
        // Three markers, one for each camera; clicking the second marker starts a screen with an
        // itemsBean extra.
        waitFor(() -> map(cameras).getOverlays().size() == 3);
        map(cameras).performMarkerClick((Marker) map(cameras).getOverlays().get(1));
        assertTrue(nextStarted().hasExtra("itemsBean"));
        // The two filter buttons switch the camera type: the first hides 游客中心1号摄像机, and the second
        // shows 滑雪场3号摄像机 again.
        cameras.findViewById(R.id.monitor_velocity_mea).performClick();
        waitFor(() -> !texts(rows).contains("游客中心1号摄像机"));
        cameras.findViewById(R.id.monitor_monitor).performClick();
        waitFor(() -> texts(rows).contains("滑雪场3号摄像机"));
        // Tapping row 2 must start MonitorInfoAct, and that same intent is then used to open the
        // screen.
        rows.performItemClick(null, 2, 2);
        Intent chosen = nextStarted();
        assertEquals(MonitorInfoAct.class.getName(), chosen.getComponent().getClassName());

        MonitorInfoAct video = open(MonitorInfoAct.class, chosen);
        assertTrue(texts(video).containsAll(asList("滑雪场3号摄像机", "游客中心2号摄像机")));
        // Opening video on a mobile network asks for confirmation first; confirming with dia_sure
        // lets playback start.
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertTrue(texts(mobile.getWindow().getDecorView()).contains("您的网络为移动网络 \n 是否继续播放视频？"));
        mobile.findViewById(R.id.dia_sure).performClick();
        View voice = video.findViewById(R.id.monitor_info_voice);
        waitFor(() -> {
            voice.performClick(); // sound only switches on once the camera plays
            return voice.isSelected();
        });
        ((ListView) video.findViewById(R.id.monitor_info_list)).performItemClick(null, 0, 0);
        // Choosing row 0 of the video screen's list switches the shown name to that camera.
        assertTrue(texts(video).contains("游客中心1号摄像机"));
    }

    @Test
    public void safetyPointsListAndOpenTheVideoPopUp() {
        loginAsAdmin();
        ListView points = open(SafetyAct.class).findViewById(R.id.event_list);
        waitFor(() -> texts(points).containsAll(asList("索道下站安防点", "南门安防点")));
        // The second row's monitor button opens the video pop-up dialog.
        points.getChildAt(1).findViewById(R.id.safety_monitor).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scenicSpotsShowEachSpotAndTheVideoPopUp() {
        loginAsAdmin();
        ScenicSpotAct spots = open(ScenicSpotAct.class);
        waitFor(() -> texts(spots).containsAll(asList("游客中心", "320", "梅花山游客中心", "滑雪场")));
        ((RecyclerView) spots.findViewById(R.id.scenic_recycler)).getChildAt(1).findViewById(R.id.item_parking_details).performClick();
        // Tapping the second spot's details shows its count and name on the screen.
        assertTrue(texts(spots).containsAll(asList("410", "梅花山滑雪场")));
        spots.findViewById(R.id.scenic_monitor_list).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void parkingDetailsShowTheLotAndHideReleaseWhenNearlyFull() {
        loginAsAdmin();
        // pk1 has 86 of 400 spaces free and shows the release button; pk2 has 20 of 200 and hides
        // it; the unknown pk9 only produces a toast naming the missing record.
        ParkingDetailsAct lot = open(ParkingDetailsAct.class, "id", "pk1");
        waitFor(() -> texts(lot).containsAll(asList("南门停车场", "车位数：400", "剩余车位数：86", "收费：小车10元/次，大车20元/次",
                "电话：0858-8881001", "营业时间：07:00-21:00")));
        assertEquals(View.VISIBLE, lot.findViewById(R.id.parking_details_release).getVisibility());
        ParkingDetailsAct nearlyFull = open(ParkingDetailsAct.class, "id", "pk2");
        waitFor(() -> texts(nearlyFull).contains("剩余车位数：20"));
        assertEquals(View.GONE, nearlyFull.findViewById(R.id.parking_details_release).getVisibility());
        open(ParkingDetailsAct.class, "id", "pk9");
        toastSays("记录不存在: pk9");
    }

    @Test
    public void layoutOnlyScreensOpenAndShowTheirContent() {
        assertTrue(texts(open(InformationAct.class)).containsAll(asList("发布资讯", "文化展示", "政策新闻", "全部", "和平园")));
        assertTrue(texts(open(MessagesAct.class)).containsAll(asList("消息", "通告", "事件", "维修")));
        assertTrue(texts(open(MessagesDetailsAct.class)).containsAll(asList("消息详情", "分享")));
        // MonitorLookAct shows no text at all.
        assertEquals(asList(), texts(open(MonitorLookAct.class)));
    }

    @Test
    public void informationTagsKeepOnlyTheTappedOneChecked() {
        RecyclerView tags = open(InformationAct.class).findViewById(R.id.information_recycler);
        // Taps rows 1 and then 2, idling 100 ms after each tap so the click handling finishes. The
        // toast then names the last tapped row, and only row 2 of the first five stays checked.
        for (int row = 1; row <= 2; row++) {
            tags.getChildAt(row).findViewById(R.id.information_rb).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("点击---2", ShadowToast.getTextOfLatestToast());
        for (int row = 0; row < 5; row++) {
            assertEquals(row == 2, ((RadioButton) tags.getChildAt(row).findViewById(R.id.information_rb)).isChecked());
        }
    }
}
