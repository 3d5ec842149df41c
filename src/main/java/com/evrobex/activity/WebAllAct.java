/*
 * Shows a web page full screen in a WebView and bridges it to native features: on load it passes
 * the token and any "values" extras into the page's getUserInfo function, and it serves
 * file-chooser requests through the inherited image-picking flow. It also opens the QR scanner on
 * request and forwards the scanned text, dials tel: links, and sets the title bar text. initView
 * must run before setViewOper, because setViewOper configures the mWebView that initView looks up.
 * A pending file-chooser callback is held in uploadMessage or uploadMessageAboveL until a crop
 * result, a cancel or onDestroy answers it.
 */
package com.evrobex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.BaseActImgUploadTool;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.ImgPicker;
import com.evrobex.tool.PermissionHelper;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

public class WebAllAct extends BaseActImgUploadTool implements HandlerUtils.OnReceiveMessageListener {

    private WebView mWebView;
    private TextView webTitleTitle;
    /**
     * Extra arguments for getUserInfo, read from the intent in setViewOper and used later by
     * onPageFinished; null means only the token is passed.
     */
    private String[] values;
    /**
     * Pending chooser callbacks: only one is set at a time, and each is set to null once it has
     * been answered, so a page's request is answered at most once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Lets JavaScript-bridge calls reach handlerMessage as Message objects instead of touching
     * views directly.
     */
    protected HandlerUtils.HandlerHolder handlerHolder;

    @Override
    protected void setTitleEmpty() {

    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    protected void initView() {
        // A non-empty "title" extra shows the native title bar with back and close buttons;
        // otherwise the layout depends on the operationManagement extra.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            setContentView(R.layout.activity_webview);
            setMyToBack(title);
        }else {
            setContentView(R.layout.activity_webview);
            //运维
            if ("app_eTmOrv03".equals(getIntent().getStringExtra("operationManagement"))){
                // Only this exact operationManagement value shows the web_bg header with its own
                // return button; any other value or no value goes to setWindow.
                ConstraintLayout webBg = findViewById(R.id.web_bg);
                webBg.setVisibility(View.VISIBLE);
                findViewById(R.id.web_return).setOnClickListener(this);
            }else {
                setWindow();
            }
        }
        // Created here so it already exists before the page can call setTitle.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mWebView = (WebView) findViewById(R.id.webView);
    }


    @Override
    public void onClick(View view) {
        // web_title_return walks back through the page history first and closes the activity only
        // when there is no earlier page.
        switch (view.getId()){
            case R.id.dialog_main_tips_refresh:
                setViewOper();
                break;
            case R.id.web_return:
                closeAct();
                break;
            case R.id.web_title_close:
                closeAct();
                break;
            case R.id.web_title_return:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上个页面
                } else closeAct();
        }
    }
    @Override
    protected void setOtherOper() {

    }

    @Override
    protected void setViewOper() {
        // With no network the page is never loaded: the tips view is shown, and its refresh button
        // calls this method again.
        if (DensityUtil.isNetworkAvailable(context)) {
            setTipsGone();
            values = getIntent().getStringArrayExtra("values");
            String url = getIntent().getStringExtra("url");
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            //隐藏缩放控件
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // 开启数据库存储功能
            webSettings.setDatabaseEnabled(true);
            //设置定位的数据库路径
            String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            //启用地理定位
            webSettings.setGeolocationEnabled(true);
            // Geolocation data is stored in the app-private "database" directory, so the page can
            // remember location choices between visits.
            webSettings.setGeolocationDatabasePath(dir);
            //开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an https page load some http sub-resources instead of
                // blocking all of them.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // The loading indicator shown here is dismissed in onPageFinished, one call per loaded
            // page.
            LoadDeal.loadShow(context);
            mWebView.setWebChromeClient(new MyWebChromeClient());
            mWebView.addJavascriptInterface(new JsInteration(), "android");
            mWebView.loadUrl(url);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LoadDeal.loadCancel();
                    // The token is injected only into pages on the same host as the starting URL,
                    // so pages reached by links to other hosts never receive it.
                    if (!isAppHost(url)) {
                        return;
                    }
                    String script = "";
                    // For example, values {"a","b"} with token t builds getUserInfo("t","a","b");
                    // with null values it is just getUserInfo("t").
                    if (values != null) {
                        script = buildGetUserInfoScript(values);
                    } else {
                        script = "getUserInfo(" + jsString(ZJConstant.token) + ")";
                    }
                    mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }

                // 证书校验失败时取消加载
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error stops the load outright; the error is never bypassed.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Newer WebViews call this overload; tel: links are handled natively and
                    // return true so the WebView does not try to load them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl().toString().startsWith("tel:")) {
                        setPhone(request.getUrl().toString());
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    // Older WebViews call this string overload instead; it keeps the same tel:
                    // handling.
                    if (s.startsWith("tel:")) {
                        setPhone(s);
                        return true;
                    }
                    return false;
                }
            });
        }else{
            setTipsView(0);
            YHToastUtil.YIHOMEToast(context, "网络连接失败，请确保网络正常");
        }
    }

    /**
     * 拨打电话
     */
    private void setPhone(String s) {
        XXPermissions.with(this).permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissionList, boolean isALL) {
                        // Keeps only the text after the last slash; for "tel:10086" there is no
                        // slash, lastIndexOf returns -1 and the whole string is kept.
                        String phone = s.substring(s.lastIndexOf("/") + 1);
                        Intent call = new Intent();
                        call.setAction(Intent.ACTION_CALL);
                        call.setData(Uri.parse(phone));
                        startActivity(call);
                    }
                    @Override
                    public void noPermission(List<String> permissionList, boolean isAll) {
                        YHToastUtil.YIHOMEToast(WebAllAct.this, "请通过相关权限后再次尝试");
                    }
                });
    }

    /**
     * 拼接get传值
     */
    private String buildGetUserInfoScript(String[] values) {
        StringBuilder builder = new StringBuilder();
        builder.append("getUserInfo(");
        builder.append(jsString(ZJConstant.token) + ",");
        // Each value becomes a separate quoted argument; a comma goes between arguments and the
        // closing parenthesis comes after the last one.
        for (int i = 0; i < values.length; i++) {
            builder.append(jsString(values[i]));
            if (i != values.length - 1) {
                builder.append(",");
            } else {
                builder.append(")");
            }
        }

        return builder.toString();
    }

    /**
     * 转为JS字符串字面量
     */
    private static String jsString(Object value) {
        // fastjson produces a quoted, escaped string literal, so quotes and backslashes cannot
        // break out of the script; U+2028 and U+2029 are escaped as well because older JavaScript
        // treats them as line breaks inside a string. A null value becomes the literal "null".
        return JSON.toJSONString(String.valueOf(value))
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    /**
     * 是否与初始页面同一主机
     */
    private boolean isAppHost(String url) {
        // Compares against the URL the activity was opened with, not the page currently shown, so
        // redirects off the host lose token and location access.
        return DensityUtil.isSameHost(getIntent().getStringExtra("url"), url);
    }

    @Override
    protected void setLayoutAndInit() {

    }

    /**
     * 标题
     */
    protected void setMyToBack(String title) {
        ConstraintLayout webTitleBg = findViewById(R.id.web_title_bg);
        webTitleTitle = (TextView) findViewById(R.id.web_title_title);
        webTitleBg.setVisibility(View.VISIBLE);

        webTitleTitle.setText(title);
        findViewById(R.id.web_title_return).setOnClickListener(this);
        findViewById(R.id.web_title_close).setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history before it leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Answers any open chooser request with null when the activity closes, so the page is not
        // left waiting for a file.
        cancelUpload();
    }

    private void cancelUpload() {
        // The Lollipop-style callback is checked first; only one of the two is expected to be set.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * 处理网页的文件选择和定位权限
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Not an override; older WebViews find and call this method by its name and parameters, so
         * its signature must stay exactly as written.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            // Passes the current isImg as text before flipping it, so repeated chooser requests
            // alternate its value.
            changeHeadIcon(isImg + "");
            isImg = !isImg;
            setAlertDialog();
        }

        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            changeHeadIcon(isImg + "");
            isImg = !isImg;
            // 选择图片
            setAlertDialog();
            // Returning true tells the WebView that filePathCallback will be answered later,
            // through onActivityResult or cancelUpload.
            return true;
        }

        // 有的网页在第一次打开的时候需要调取定位权限
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only to origins on the starting host, and the answer is not
            // remembered (false), so each visit asks again.
            callback.invoke(origin, isAppHost(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    public void setAlertDialog() {

        // Does nothing when dlg is null; otherwise, closing the picker dialog while isAlertDialog
        // is true answers the pending chooser request with null.
        if (dlg != null)
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isAlertDialog) {
                        cancelUpload();
                    }
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CODE marks a scanner result and is checked through resultCode, not requestCode;
        // permissions are checked again before the scanned text is sent to the page.
        if (resultCode == RESULT_CODE) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (!isAll) {
                                YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                                return;
                            }
                            String scannedCode = data.getStringExtra("resultString");
                            String script;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以后
                                script = "getiOSScanDeviceSNFunction(" + jsString(scannedCode) + ")";
                                mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                    }
                                });
                            } else {//4.4之前
                                script = "javascript:getiOSScanDeviceSNFunction(" + jsString(scannedCode).replace("%", "\\u0025") + ")";
                                mWebView.loadUrl(script);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                        }
                    });

        }else {
            super.onActivityResult(requestCode, resultCode, data);
            // Set before the checks below so that the later dialog dismissal is treated as a
            // cancel, not as a pending choice.
            isAlertDialog = true;

            // A resultCode of 0 is a cancel: the request is answered with null, so the crop check
            // below then finds both callbacks null and returns.
            if (resultCode == 0) {
                cancelUpload();
            }
            File temp = null;
            if (requestCode == ImgPicker.PHOTO_REQUEST_CUT) {
                if (uploadMessage == null && uploadMessageAboveL == null) return;

                temp = new File(avaterPath);
                // The cropped image at avaterPath is delivered as a one-element Uri array to the
                // newer callback, or as a single Uri to the older one.
                if (uploadMessageAboveL != null) {
                    Uri[] uris = new Uri[]{Uri.fromFile(temp)};
                    uploadMessageAboveL.onReceiveValue(uris);
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(Uri.fromFile(temp));
                    uploadMessage = null;
                }
            }
        }


    }


    public class JsInteration {
        @JavascriptInterface
        public void phone(String msg){
        }
        @JavascriptInterface
        public void back() {
            closeAct();
        }
        @JavascriptInterface
        public void refresh() {
            // Only sets the activity result; a caller started for result can read RESULT_CODE as a
            // request to reload.
            setResult(RESULT_CODE);
        }
        @JavascriptInterface
        public void setTitle(String json) {
            // Bridge methods are not called on the UI thread, so the title travels as a 301
            // message through handlerHolder to handlerMessage.
            Message message = new Message();
            message.what = 301;
            Bundle b = new Bundle();
            b.putString("title", json);
            message.setData(b);
            handlerHolder.sendMessage(message);
        }

        @JavascriptInterface
        public void calliOSScanFunction() {
          XXPermissions.with(WebAllAct.this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            Logger.d("是否有权限：" + new PermissionHelper(context).checkPermissions("Permission.WRITE_EXTERNAL_STORAGE", "Permission.CAMERA"));
                            Logger.d("获取权限：" + JSON.toJSONString(granted) + " isAll:" + isAll);
                            // The scanner opens only when every requested permission was granted;
                            // isWeb=1 is put in the ScanAct intent.
                            if (isAll) {
                                Intent intent = new Intent(context, ScanAct.class);
                                intent.putExtra("isWeb", 1);
                                startActivityForResult(intent, REQUEST_CODE);
                            }else{
                                YHToastUtil.YIHOMEToast(context, "通过相机权限后才能使用该功能");
                            }
                        }
                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            Logger.d("获取权限失败：" + JSON.toJSONString(denied) + " isAll:" + never);
                            // When permission is denied permanently, the app settings screen is
                            // opened so the user can grant the permissions by hand.
                            if (never) {
                                YHToastUtil.YIHOMEToast(context, "被永久拒绝授权，请手动授予存储和拍照权限");
                                XXPermissions.startPermissionActivity(context, denied);
                            }else {
                                YHToastUtil.YIHOMEToast(context, "获取存储和拍照权限失败");
                            }
                        }
                    });
        }
    }


    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            // 301 is the message code sent by JsInteration.setTitle; if the activity was opened
            // without a title bar, the title is dropped.
            case 301:
                String title = message.getData().getString("title");
                // 只有带标题栏打开时才有标题控件
                if (webTitleTitle != null) {
                    webTitleTitle.setText(title);
                }
                break;
        }
    }
}
