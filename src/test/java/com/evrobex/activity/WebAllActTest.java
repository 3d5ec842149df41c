/*
 * Drives WebAllAct through the my-events page opened from the personal tab. It checks the URL and
 * title the page loads, the getUserInfo call the activity runs when its own page finishes loading,
 * and the JavaScript bridge it registers under the name "android". Each test must call
 * openMyEvents first, because that fills act, web and bridge, which every later step reads. The
 * second test shows that scanning and tel: links are refused with a toast until the shadow
 * application grants the permissions, after which they start ScanAct or an ACTION_CALL intent.
 */
package com.evrobex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrobex.AccountSupport;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** An H5 page of the 我的 tab in WebAllAct, the values it gets and its JS bridge. */
public class WebAllActTest extends AccountSupport {

    /**
     * Set by openMyEvents and null before it runs.
     */
    private WebAllAct act;
    private WebView web;
    private WebAllAct.JsInteration bridge;

    private void openMyEvents() {
        // The click on the my-events entry queues an intent, and nextScreen() hands that intent to
        // buildActivity, so WebAllAct starts with exactly the extras the fragment chose.
        personal("admin", "123456").getView().findViewById(R.id.personal_event).performClick();
        act = Robolectric.buildActivity(WebAllAct.class, nextScreen()).setup().get();
        web = act.findViewById(R.id.webView);
        // This is the object the activity registered through addJavascriptInterface under
        // "android". The cast fails if an object of another type was registered under that name.
        bridge = (WebAllAct.JsInteration) shadowOf(web).getJavascriptInterface("android");
    }

    private String title() {
        return text(act.getWindow().getDecorView(), R.id.web_title_title);
    }

    @Test
    public void pageGetsTheUserAndTheBridgeSetsTitleRefreshesAndGoesBack() {
        openMyEvents();
        assertEquals("https://h5.example/h5/personalCenter_myevent.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("我的事件", title());
        // Robolectric's WebView never loads anything, so onPageFinished is called by hand, with
        // the last loaded URL so it counts as the app's own page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Only the start and end of the call are fixed: token, name, phone and user id, then one
        // more quoted argument whose value is left open.
        assertTrue(js, js.startsWith("getUserInfo(\"" + ZJConstant.token + "\",\"王建国\",\"13800000001\",\"u1\",\"") && js.endsWith("\")"));
        web.evaluateJavascript("0", null); // a mark: the other site's page below must run nothing after it
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://elsewhere.example/news.html"); // a link followed to another site
        // The mark is still the last script, so finishing a page on another host made the activity
        // run no JavaScript at all.
        assertEquals("0", shadowOf(web).getLastEvaluatedJavascript());

        bridge.setTitle("事件详情");
        // The title change reaches the view asynchronously, so the test polls for it rather than
        // asserting at once.
        waitFor(() -> "事件详情".equals(title()));
        bridge.refresh();
        assertEquals(10006, shadowOf(act).getResultCode());
        bridge.back();
        assertTrue(act.isFinishing());
    }

    @Test
    public void scanAndPhoneCallsNeedTheirPermissions() {
        openMyEvents();
        Application app = RuntimeEnvironment.getApplication();
        // With neither permission granted, the bridge reports them as permanently refused and
        // sends the user to this app's details page in Settings.
        bridge.calliOSScanFunction();
        assertEquals("被永久拒绝授权，请手动授予存储和拍照权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.calliOSScanFunction();
        assertEquals(ScanAct.class.getName(), nextScreen().getComponent().getClassName());
        ShadowActivity.IntentForResult scan;
        // Entries without a component (implicit intents) are skipped until the one aimed at
        // ScanAct. If none is left, the getter returns null and the loop ends in a
        // NullPointerException.
        do {
            scan = shadowOf(act).getNextStartedActivityForResult();
        } while (scan.intent.getComponent() == null);
        assertEquals(10001, scan.requestCode);
        assertEquals(1, scan.intent.getIntExtra("isWeb", 0));
        // The scan result comes back with result code 10006 and the text in "resultString"; the
        // activity forwards that text to the page through getiOSScanDeviceSNFunction.
        shadowOf(act).receiveResult(scan.intent, 10006, new Intent().putExtra("resultString", "P-0001"));
        assertEquals("getiOSScanDeviceSNFunction(\"P-0001\")", shadowOf(web).getLastEvaluatedJavascript());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client claims tel: links whether or not the call permission is granted, so the
        // WebView never tries to load them itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:13800000003"));
        assertEquals("请通过相关权限后再次尝试", ShadowToast.getTextOfLatestToast());
        assertNoScreenStarted();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:13800000003"));
        Intent call = nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
    }
}
