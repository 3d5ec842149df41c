package com.evrobex.legacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.evrobex.R;
import com.evrobex.activity.InformationAct;
import com.evrobex.activity.MessagesAct;
import com.evrobex.activity.MessagesDetailsAct;
import com.evrobex.activity.MonitorLookAct;
import com.evrobex.activity.ParkingDetailsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The parking lot detail (GET_CAR_PARK/id/{id}) and the screens that only show their layout. */
public class SimpleScreensTest extends LegacyTest {

    @Test
    public void parkingDetailsShowTheLotAndHideReleaseWhenNearlyFull() {
        ShadowLog.stream = System.out;
        login("admin", "123456");
        ParkingDetailsAct lot = open(ParkingDetailsAct.class, "id", "pk1");
        waitFor(() -> texts(lot).contains("南门停车场"));
        assertTrue(texts(lot).containsAll(asList("车位数：400", "剩余车位数：86", "收费：小车10元/次，大车20元/次",
                "电话：0858-8881001", "营业时间：07:00-21:00")));
        assertEquals(View.VISIBLE, lot.findViewById(R.id.parking_details_release).getVisibility());
        ParkingDetailsAct nearlyFull = open(ParkingDetailsAct.class, "id", "pk2");
        waitFor(() -> texts(nearlyFull).contains("剩余车位数：20"));
        assertEquals(View.GONE, nearlyFull.findViewById(R.id.parking_details_release).getVisibility());
        open(ParkingDetailsAct.class, "id", "pk9");
        waitFor(() -> "记录不存在: pk9".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void layoutOnlyScreensOpenAndShowTheirContent() {
        InformationAct info = open(InformationAct.class);
        assertTrue(texts(info).containsAll(asList("发布资讯", "文化展示", "活动", "景区资讯", "政策新闻", "全部", "和平园")));
        GridView grid = info.findViewById(R.id.information_rb_grid);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitFor(() -> ((RadioButton) grid.getChildAt(2).findViewById(R.id.information_rb)).isChecked());
        RecyclerView tags = info.findViewById(R.id.information_recycler);
        tags.getChildAt(1).findViewById(R.id.information_rb).performClick();
        assertEquals("点击---1", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(open(MessagesAct.class)).containsAll(asList("消息", "通告", "事件", "维修")));
        MessagesDetailsAct details = open(MessagesDetailsAct.class);
        assertTrue(texts(details).containsAll(asList("消息详情", "分享")));
        details.findViewById(R.id.messages_return).performClick();
        assertTrue(details.isFinishing());
        assertEquals(asList(), texts(open(MonitorLookAct.class)));
    }
}
