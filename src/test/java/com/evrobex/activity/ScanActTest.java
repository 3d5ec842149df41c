/*
 * Exercises the scanner and the screens it leads to. A QR frame opens the pole's device list, and
 * a device's details accept an inspection and start a repair report. A missing camera ends the
 * scanner, and the statistics web page receives the token, a chosen date and a scanned code. scan
 * resets the emulated cameras, starts ScanAct, fires surfaceCreated on the fake holder and can
 * then feed one frame. inspect fills and confirms the inspection dialog. Results of screens
 * started for a result are replayed by hand with receiveResult.
 */
package com.evrobex.activity;

import static com.evrobex.mhs2.HomeTest.grant;
import static com.evrobex.mhs2.HomeTest.home;
import static com.evrobex.mhs2.HomeTest.screen;
import static com.evrobex.mhs2.HomeTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrobex.AppTest;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.activity.StatisticActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Scan a pole's code, list its devices, inspect one or report its repair; a statistics page, which can scan too. */
public class ScanActTest extends AppTest {

    /** Starts the scanner (with a back camera or none); shows it a preview frame with a QR code of text, if any. */
    private static ScanAct scan(Intent intent, boolean camera, String text) throws Exception {
        // Camera info is static in the shadow, so it is cleared on every call. With none added,
        // the scanner finds no camera to open.
        ShadowCamera.clearCameraInfo();
        if (camera) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        }
        ScanAct act = start(ScanAct.class, intent);
        SurfaceView surface = act.findViewById(R.id.scan_surface);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            // The fake holder never calls back on its own, so surfaceCreated is invoked to let the
            // scanner open its preview.
            c.surfaceCreated(surface.getHolder());
        }
        if (text != null) {
            // an NV21 frame of the emulated camera's largest preview size, 640x480
            byte[] nv21 = new byte[640 * 480 * 3 / 2];
            // NV21 is a 640×480 luminance plane followed by half as many chroma bytes. Filling
            // everything with 0xFF gives a white background.
            Arrays.fill(nv21, (byte) 0xFF);
            // The 240×240 code is centred: x offset (640 − 240) / 2 = 200, y offset (480 − 240) /
            // 2 = 120.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    // Only the luminance plane is written. Dark modules become 0 and light ones
                    // keep the white of nv21[0].
                    nv21[(120 + y) * 640 + 200 + x] = code.get(x, y) ? 0 : nv21[0];
                }
            }
            // The frame is passed with no camera, so the scan comes from these bytes alone.
            act.onPreviewFrame(nv21, null);
        }
        return act;
    }

    private static String text(Activity act, int id) {
        return act.<TextView>findViewById(id).getText().toString();
    }

    private static void inspect(DeviceDetailsAct act, String content) {
        act.findViewById(R.id.dev_details_mode_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().<EditText>findViewById(R.id.dia_tx1_content).setText(content);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dia_sure).performClick();
    }

    @Test
    public void scanOpensThePolesDevicesWhoseInspectionIsStoredAndRepairReported() throws Exception {
        login("admin", "123456");
        ScanAct scan = scan(new Intent(RuntimeEnvironment.getApplication(), ScanAct.class), true, "P-0001");
        Intent devices = nextStarted();
        // The scanned text reaches DeviceAct as resultString, and the scanner closes itself.
        assertEquals("DeviceAct null P-0001", screen(devices) + " " + devices.getStringExtra("resultString"));
        assertTrue(scan.isFinishing());

        DeviceAct pole = start(DeviceAct.class, devices);
        RecyclerView list = pole.findViewById(R.id.dev_list);
        // Both devices and the pole's code, place and second camera must show before a row is
        // tapped.
        waitFor(() -> list.getChildCount() == 2 && texts(pole).containsAll(Arrays.asList("P-0001", "游客中心广场东侧", "游客中心2号摄像机")));
        list.getChildAt(0).findViewById(R.id.item_device_content).performClick();
        Intent device = nextStarted();
        // Tapping the first row opens its details with devID cam1.
        assertEquals("cam1", device.getStringExtra("devID"));

        DeviceDetailsAct details = start(DeviceDetailsAct.class, device);
        waitFor(() -> "JK-001".equals(text(details, R.id.dev_details_number_content)));
        assertTrue(texts(details).containsAll(Arrays.asList("游客中心大厅", "镜头清洁，画面正常", "张维修", "游客中心1号摄像机镜头起雾，画面模糊")));
        inspect(details, "立杆牢固，镜头完好");
        waitFor(() -> "立杆牢固，镜头完好".equals(text(details, R.id.dev_details_content_content)));
        // Saving toasts 保存成功, and the personnel field then shows the logged-in user.
        assertEquals("保存成功 王建国", ShadowToast.getTextOfLatestToast() + " " + text(details, R.id.dev_details_personnel_content));
        // The raw JSON text of routInfos is searched for a row that starts with this device and
        // content.
        assertTrue(backend.db.get("routInfos").toString().contains("{\"deviceId\":\"cam1\",\"routContent\":\"立杆牢固，镜头完好\""));

        // Choosing report first makes the mode button start the repair report page instead of the
        // inspection dialog.
        details.findViewById(R.id.report).performClick();
        details.findViewById(R.id.dev_details_mode_btn).performClick();
        Intent report = nextStarted();
        assertEquals("WebAllAct https://wxapi.vendor.example/h5/repair_report.html", screen(report));
        // The report gets the user's name, phone and id, then the device id.
        assertEquals(Arrays.asList("王建国", "13800000001", "u1", "cam1"), Arrays.asList(report.getStringArrayExtra("values")));
    }

    @Test
    public void noCameraClosesTheScannerAndAnEmptyInspectionIsRefused() throws Exception {
        // Without a back camera the scanner finishes at once, with a toast asking about the camera
        // permission.
        assertTrue(scan(new Intent(RuntimeEnvironment.getApplication(), ScanAct.class), false, null).isFinishing());
        assertEquals("无法打开相机，请检查相机权限", ShadowToast.getTextOfLatestToast());
        login("admin", "123456");
        DeviceDetailsAct details = start(DeviceDetailsAct.class, new Intent().putExtra("devID", "cam3"));
        waitFor(() -> "JK-003".equals(text(details, R.id.dev_details_number_content)));
        inspect(details, "");
        assertEquals("请填写巡检内容", ShadowToast.getTextOfLatestToast());
        // routInfos still holds one row, so the empty inspection was not saved.
        assertEquals(1, backend.db.getAsJsonArray("routInfos").size());
    }

    @Test
    public void statisticsPageGetsTokenPickedDateAndTheScannedCodeOnceTheCameraIsAllowed() throws Exception {
        View home = home(start(MainActivity.class, login("admin", "123456")));
        // The second home function is 营收统计, which opens StatisticActivity.
        assertEquals("营收统计", ((TextView) home.findViewById(R.id.appfunction2Text)).getText().toString());
        home.findViewById(R.id.appfunction2).performClick();
        StatisticActivity act = start(StatisticActivity.class, nextStarted());
        WebView web = act.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        assertEquals("营收统计 https://h5.example/h5/MarketingStatistics.html", text(act, R.id.ticket_title) + " " + page.getLastLoadedUrl());
        Calendar now = Calendar.getInstance();
        // The expected call starts with the token and a year-month prefix with a zero-padded
        // month. The day is appended per case without padding.
        String js = "getUserInfo(\"" + ZJConstant.token + "\",\"" + String.format("%d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // onPageFinished is called by hand because the shadow WebView loads nothing. It pushes
        // today's date to the page.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals(js + now.get(Calendar.DAY_OF_MONTH) + "\")", page.getLastEvaluatedJavascript());
        // The calendar day labelled 15 is found among the touchables and clicked, which calls the
        // page again with that day.
        for (View day : act.findViewById(R.id.calendarView).getTouchables()) {
            if ("15".equals(((TextView) day).getText().toString())) {
                day.performClick();
            }
        }
        assertEquals(js + "15\")", page.getLastEvaluatedJavascript());
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(act, R.id.calendar_selectDate));

        ((StatisticActivity.JsInteration) page.getJavascriptInterface("android")).calliOSScanFunction();
        // The JS bridge starts ScanAct for a result, with isWeb set to 1.
        Intent asked = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(1, asked.getIntExtra("isWeb", 0));
        // A web scan returns its code as a result instead of opening DeviceAct.
        ScanAct scan = scan(asked, true, "SN-20190501");
        waitFor(scan::isFinishing);
        // Until the camera and storage permissions are granted, the returned code is refused with
        // a toast. The same result is replayed after the grant and then reaches the page.
        shadowOf(act).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("通过相机权限后才能使用该功能", ShadowToast.getTextOfLatestToast());
        grant("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        shadowOf(act).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("getiOSScanDeviceSNFunction(\"SN-20190501\")", page.getLastEvaluatedJavascript());
    }
}
