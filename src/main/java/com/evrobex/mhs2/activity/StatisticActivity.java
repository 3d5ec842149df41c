/*
 * Shows a statistics web page in a WebView below a calendar strip, and passes the login token and
 * the chosen date to the page's getUserInfo JavaScript function when the page finishes loading and
 * again whenever a day is picked. setViewOper sets everything up once: it reads the intent's type,
 * values and url extras, configures the WebView, and shows an empty layout instead when there is
 * no network. The page calls back through the "android" JsInteration bridge to close the screen,
 * set a result or open the scanner, and the scan result returns through onActivityResult. File
 * inputs in the page are served by the inherited image picker. The chooser's ValueCallback is kept
 * in a field until a cropped image arrives or the choice is cancelled.
 */
package com.evrobex.mhs2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.activity.ScanAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.BaseActImgUploadTool;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.ImgPicker;
import com.evrobex.util.YHToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Implements both calendar listeners so that the CalendarView reports day selections and
 * month/week switches to this class. Clicks are handled by the overridden onClick, because this is
 * passed to every setOnClickListener call.
 */
public class StatisticActivity extends BaseActImgUploadTool implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnViewChangeListener {

    private TextView selectDate, ticketTitle;
    private CalendarView calendarView;
    private CalendarLayout calendarLayout;
    private ConstraintLayout monthBar;
    private ImageView backup, calendbtn, calendexpend;
    private WebView mWebView;

    /**
     * currentDate pads the month with a zero but not the day, so month 3, day 7 of year Y becomes
     * "Y-03-7".
     */
    private String currentDate, title;

    /**
     * Filled from the intent's "values" extra only on the online path of setViewOper.
     */
    private String[] values;

    /**
     * Mirrors the last flag passed to onViewChange.
     */
    private boolean isExpend;

    private View emptyView, errorView;

    /**
     * uploadMessage holds the single-Uri callback from openFileChooser, and uploadMessageAboveL
     * holds the array callback from onShowFileChooser; each is set to null right after it delivers
     * a value.
     */
    private ValueCallback<Uri> uploadMessage;

    private ValueCallback<Uri[]> uploadMessageAboveL;

    private FrameLayout statisticContent;

    private LinearLayout linearLayout;

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_statisticpager);
    }

    @Override
    protected void setTitleEmpty() {

    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    protected void initView() {
        selectDate = findViewById(R.id.calendar_selectDate);
        calendarView = findViewById(R.id.calendarView);
        calendarLayout = findViewById(R.id.calendarLayout);
        monthBar = findViewById(R.id.ticket_selectbar);
        backup = findViewById(R.id.ticket_backup);
        mWebView = findViewById(R.id.webView);
        calendbtn = findViewById(R.id.calendar_expand);
        calendexpend = findViewById(R.id.calendar_expand_img);
        ticketTitle = findViewById(R.id.ticket_title);
        emptyView = findViewById(R.id.calendar_empty);
        statisticContent = findViewById(R.id.statistic_content);
        linearLayout = findViewById(R.id.statistic_linearlayout);
        // Inflated with attachToRoot false, so the error view stays off screen until addErrorView
        // attaches it to statisticContent.
        errorView = getLayoutInflater().inflate(R.layout.pager_error_view, statisticContent, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void setOtherOper() {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void setViewOper() {
        // The "type" extra is used only as the header text.
        title = getIntent().getStringExtra("type");
        ticketTitle.setText(title);
        // All calendar and WebView wiring happens only when a network is available; otherwise the
        // else branch hides the calendar controls.
        if (DensityUtil.isNetworkAvailable(context)){
            setTipsGone();
            calendarView.setOnCalendarSelectListener(this);
            calendarView.setOnViewChangeListener(this);
            findViewById(R.id.calendar_up).setOnClickListener(this);
            findViewById(R.id.calendar_down).setOnClickListener(this);
            calendbtn.setOnClickListener(this);
            values = getIntent().getStringArrayExtra("values");
            String url = getIntent().getStringExtra("url");
            final WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);//必须，设置WebView支持JavaScript;必须，设置WebView支持JavaScript
            settings.setSupportZoom(true); //必须，设置是否支持Zoom
            settings.setBuiltInZoomControls(true);//不要
            settings.setDisplayZoomControls(false);//不要，设置是否显示Zoom
            settings.setDatabaseEnabled(true);/*设置可用数据*/
            // Geolocation data is stored under the app-private "database" directory.
            String databasePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(databasePath);
            settings.setDomStorageEnabled(true);/*设置可使用本地储存*/
            currentDate = calendarView.getCurYear() + "-" +
                    (calendarView.getCurMonth() < 10 ? "0" + calendarView.getCurMonth() : calendarView.getCurMonth())
                    + "-" + calendarView.getCurDay();
            selectDate.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
            // The loading indicator stays up until onPageFinished cancels it.
            LoadDeal.loadShow(context);

            mWebView.setWebChromeClient(new MyWebChromeClient());
            // The bridge is registered before loadUrl, so page scripts can reach window.android as
            // soon as the first page loads.
            mWebView.addJavascriptInterface(new JsInteration(), "android");
            mWebView.loadUrl(url);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    LoadDeal.loadCancel();
                    // The token and date are injected only when the finished page has the same
                    // host as the starting url, so pages reached by navigating to another host
                    // never receive them.
                    if (!DensityUtil.isSameHost(getIntent().getStringExtra("url"), url)) {
                        return;
                    }
                    // evaluateJavascript exists from KitKat on; older versions run the same call
                    // through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("getUserInfo(\""+ ZJConstant.token+"\",\""+currentDate+"\")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:getUserInfo(\""+ ZJConstant.token+"\",\""+currentDate+"\")");
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true for tel links stops the WebView from navigating and dials
                    // through setPhone instead; any other scheme returns false and the WebView
                    // loads it itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        String telUrl = request.getUrl().toString();
                        if ("tel".equalsIgnoreCase(request.getUrl().getScheme())) {
                            setPhone(telUrl);
                            return true;
                        }
                    }
                    return false;
                }

                @Override //低版本兼容
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if ("tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                        setPhone(url);
                        return true;
                    }
                    return false;
                }

            });
        }else {
            setTipsView(0);
            //网络加载文件 网络异常 显示空布局
            calendbtn.setVisibility(View.GONE);
            calendexpend.setVisibility(View.GONE);
            monthBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            calendarLayout.hideCalendarView();
            YHToastUtil.YIHOMEToast(context,"网络连接失败，请确保网络正常");
        }
        backup.setOnClickListener(this);
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            // Passes the inherited isImg flag as a string and then flips it, so consecutive
            // chooser requests alternate the value handed to changeHeadIcon.
            changeHeadIcon(isImg+"");
            isImg = !isImg;
            setAlertDialog();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            changeHeadIcon(isImg+"");
            isImg = !isImg;
            setAlertDialog();
            // Returning true tells the WebView that this class will deliver a result to
            // filePathCallback later.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only to an origin on the same host as the starting url; false as
            // the third argument asks the engine not to remember the decision.
            callback.invoke(origin, DensityUtil.isSameHost(getIntent().getStringExtra("url"), origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    /**
     * The getParent checks make repeated add or remove calls do nothing, since adding a view that
     * already has a parent throws.
     */
    private void addErrorView(){
        if (errorView.getParent() == null)
            statisticContent.addView(errorView);
    }

    private void removeErrorView(){
        if (errorView.getParent() != null)
            statisticContent.removeView(errorView);
    }

    public class JsInteration {
        @JavascriptInterface
        public void back() {
            closeAct();
        }
        @JavascriptInterface
        public void refresh() {
            // Sets RESULT_CODE as this activity's result, so the caller sees it when the screen
            // closes.
            setResult(RESULT_CODE);
        }

        @JavascriptInterface
        public void calliOSScanFunction() {
            Intent intent = new Intent(context, ScanAct.class);
            // isWeb = 1 tells ScanAct that it was started from the web page.
            intent.putExtra("isWeb", 1);//是否从web中启动
            startActivityForResult(intent, REQUEST_CODE);
        }

        //拨打电话无效
        @JavascriptInterface
        public void phone(String tel) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The scanner's result is recognised by resultCode alone; every other result falls through
        // to the image-picker handling.
        if (resultCode == RESULT_CODE) {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all) {
                                final String deviceNo = data.getStringExtra("resultString");
                                // 扫描结果转义为JS字符串字面量后再传入页面
                                final String quotedDeviceNo = JSONObject.quote(String.valueOf(deviceNo));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // For a null scan result, String.valueOf yields "null", so the
                                    // page receives the string "null" rather than a JavaScript
                                    // null.
                                    final String script = "getiOSScanDeviceSNFunction(" + quotedDeviceNo + ")";
                                    mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {

                                        }
                                    });
                                } else {
                                    final String script = "javascript:getiOSScanDeviceSNFunction(" + quotedDeviceNo + ")";
                                    mWebView.loadUrl(script);
                                }
                            } else {
                                YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                        }
                    });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            isAlertDialog = true;//用于专门判断是否只需操作 选择拍照或者选择相册之后的逻辑
            // Cancelling first clears both callbacks, so the crop case below sees both as null and
            // returns without delivering a file.
            if (resultCode == RESULT_CANCELED) cancelUpload();
            switch (requestCode) {
                case ImgPicker.PHOTO_REQUEST_CUT:
                    if (uploadMessage == null && uploadMessageAboveL == null)
                        return;
                    // avaterPath is the inherited path where the cropped image was written.
                    File file = new File(avaterPath);
                    // Only one callback is answered, the array form taking precedence, and it is
                    // then set to null so it cannot be called twice.
                    if (uploadMessageAboveL != null) {
                        Uri[] uris = new Uri[]{Uri.fromFile(file)};
                        uploadMessageAboveL.onReceiveValue(uris);
                        uploadMessageAboveL = null;
                    } else {
                        Uri result = Uri.fromFile(file);
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                    break;
            }
        }
    }

    //按返回键操作并且不退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and only leaves the activity when there is
        // no page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Answers any pending chooser callback with null when the screen is destroyed, so the page
        // is not left waiting.
        cancelUpload();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendar_up:
                calendarView.scrollToPre();
                break;
            case R.id.calendar_down:
                calendarView.scrollToNext();
                break;
            case R.id.calendar_expand:
                // The same button toggles the calendar between its expanded and shrunk states.
                if (calendarLayout.isExpand()) calendarLayout.shrink();
                else calendarLayout.expand();
                break;
            case R.id.ticket_backup:
                closeAct();
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Rebuilds currentDate from the tapped day in the same format that setViewOper uses, so
        // the next page load also uses the selected date.
        currentDate = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" + calendar.getDay();
        selectDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

        // Unlike onPageFinished, this path always uses evaluateJavascript.
        mWebView.evaluateJavascript("getUserInfo(\"" + ZJConstant.token + "\",\"" + currentDate + "\")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        isExpend = isMonthView;
        // Month view shows the month bar and the empty view; week view hides both.
        if (isMonthView) {
            calendbtn.setImageResource(R.mipmap.calend_expend);
            calendexpend.setImageResource(R.mipmap.expend);
            monthBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            calendbtn.setImageResource(R.mipmap.calend_expended);
            calendexpend.setImageResource(R.mipmap.expended);
            monthBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // In week view, each touch on the WebView asks its parents not to intercept the
            // gesture so the page can scroll; returning false still lets the WebView handle the
            // event. The listener stays in place after switching back to month view.
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ((WebView) view).requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
    }

    //对从应用的fileinputview里不拍照选择相册或者其他文档时取消后不再回调onlyImgPath

    private void cancelUpload() {
        // Sending null tells the page that the file choice ended with no file; only one of the two
        // callbacks is answered.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    //弹出框
    public void setAlertDialog() {
        //监听选择器的reoveListener不是很方便使用这里直接使用setAlertDialog来进行监听
        if (dlg != null) {
            // Dismissing the picker dialog cancels the pending upload only while isAlertDialog is
            // true.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (isAlertDialog) cancelUpload();
                }
            });
        }
    }

    /**
     * Builds a JavaScript call string. For methed "f(", token T and values {"a","b"}, the result
     * is f("T","a","b").
     */
    private String attachHttpGetValues(String[] values, String methed) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(methed);
        stringBuilder.append("\"" + ZJConstant.token + "\",");
        for (int i = 0; i < values.length; i++) {
            stringBuilder.append("\"" + values[i] + "\"");
            if (i != values.length - 1) stringBuilder.append(",");
            else stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }


    private void setPhone(String telUrl) {
        XXPermissions.with(this)
                .permission(Permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Keeps the text after the last slash. "tel:12345" has no slash, so index
                        // is -1 and the whole string is parsed as the call URI.
                        int index = telUrl.lastIndexOf("/");
                        String phone = telUrl.substring(index + 1);
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(phone));
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // The same toast appears whether the permission was denied once or
                        // permanently.
                        YHToastUtil.YIHOMEToast(context, "请通过相关权限后再次尝试");
                    }
                });

    }

}
