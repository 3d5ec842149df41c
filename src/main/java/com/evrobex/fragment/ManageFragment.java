/*
 * Hosts a WebView that loads a fixed management page and, after each load from that page's host,
 * hands it the logged-in user's token, name and phone number. File inputs on the page are stored
 * as pending ValueCallbacks while the base class's photo dialog runs; onActivityResult or
 * cancelUpload later answers one of them. The page calls back into the hosting activity through
 * the "android" JavaScript object, which forwards to the listener set in onAttach and cleared in
 * onDetach.
 */
package com.evrobex.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrobex.R;
import com.evrobex.global.ZJConstant;
import com.evrobex.tool.BaseImgUploadTool;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.ImgPicker;

import java.io.File;

public class ManageFragment extends BaseImgUploadTool {
    private static final String MANAGE_URL = "http://203.0.113.10/itmp-app/manage.html";
    private WebView mWebView;
    private OnFragmentInteractionListener mListener;

    /**
     * Pending chooser callbacks: the array form comes from onShowFileChooser and the single-Uri
     * form from openFileChooser; when both are set, the array one is answered first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> uploadMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent, so container's layout parameters are not
        // applied to its root.
        return inflater.inflate(R.layout.activity_webview, null);
    }

    @Override
    protected void initView(View root) {
        mWebView = (WebView) root.findViewById(R.id.webView);
    }

    @Override
    protected void setViewOper() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for both the injected getUserInfo call and the JsInteration
        // bridge.
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //去除缩放工具条
        settings.setDisplayZoomControls(false);
        /**启用数据库存储*/
        settings.setDatabaseEnabled(true);
        /**获取app端默认的数据库路径*/
        String Path = getActivity().getApplicationContext().getDir("database", android.content.Context.MODE_PRIVATE).getPath();
        /**能够使用定位*/
        settings.setGeolocationEnabled(true);
        /**设置定位数据库路径*/
        settings.setGeolocationDatabasePath(Path);
        /**启用DOM存储*/
        settings.setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.addJavascriptInterface(new JsInteration(), "android");
        mWebView.loadUrl(MANAGE_URL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // User details are pushed only into pages whose host DensityUtil.isSameHost
                // matches with MANAGE_URL; pages from other hosts finish without receiving them.
                if (!DensityUtil.isSameHost(MANAGE_URL, url)) {
                    return;
                }
                // evaluateJavascript exists from API 19 (KitKat); older devices run the same
                // getUserInfo call through a javascript: URL, which returns no value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The token, name and phone number are spliced between double quotes into the
                    // script text as they stand, giving getUserInfo("t","n","p").
                    mWebView.evaluateJavascript(
                            "getUserInfo(\"" + ZJConstant.token + "\",\"" + ZJConstant.name + "\",\"" + ZJConstant.phoneNumber + "\")",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                }
                            });
                } else {
                    mWebView.loadUrl("javascript:getUserInfo(\"" + ZJConstant.token + "\",\"" + ZJConstant.name + "\",\"" + ZJConstant.phoneNumber + "\")");
                }
            }
        });
    }

    @Override
    protected void setOtherOper() {
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            // The current isImg flag goes to changeHeadIcon as "true" or "false" and is then
            // flipped, so consecutive chooser requests alternate the value passed.
            changeHeadIcon(isImg + "");
            isImg = !isImg;
            setAlertDialog();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            changeHeadIcon(isImg + "");
            isImg = !isImg;
            setAlertDialog();
            // Returning true tells the WebView this fragment now owns filePathCallback and will
            // answer it later, through onActivityResult or cancelUpload.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only to origins on the management host, and the decision is
            // not retained, so each request is decided again.
            callback.invoke(origin, DensityUtil.isSameHost(MANAGE_URL, origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteractionV();

        void onFragmentInteractionG();
    }

    /**
     * When the photo dialog closes while isAlertDialog is set, the pending chooser callback is
     * answered with null so the page's file input is released.
     */
    public void setAlertDialog() {
        //拍照弹框关闭事件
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
        super.onActivityResult(requestCode, resultCode, data);

        isAlertDialog = true;
        //返回码为0，表示后退（无论是左下角返回键还是手机的返回键）
        if (resultCode == 0) {
            // A result code of 0 (RESULT_CANCELED) answers the pending callback with null first,
            // so the crop branch below then finds both callbacks null and returns.
            cancelUpload();
        }

        //3代表标签后面紧跟的数字  ,就是跟标签一样
        if (requestCode == ImgPicker.PHOTO_REQUEST_CUT) {
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            // The array callback takes precedence; either callback receives a file Uri for
            // avaterPath and is then cleared so it is never answered twice.
            if (uploadMessageAboveL != null) {
                //拿到Uri是file格式
                Uri uri = Uri.fromFile(new File(avaterPath));
                Uri[] uris = new Uri[1];
                uris[0] = uri;
                uploadMessageAboveL.onReceiveValue(uris);
                uploadMessageAboveL = null;
            } else {
                //拿到Uri是file格式
                Uri uri = Uri.fromFile(new File(avaterPath));
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelUpload();
    }

    private void cancelUpload() {
        // WebView expects every chooser callback to be answered once; passing null closes the
        // chooser with no file, and clearing the field prevents a second answer.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Exposed to the page as window.android; its methods run on a WebView background thread rather
     * than the UI thread and go straight to mListener.
     */
    public class JsInteration {
        @JavascriptInterface
        public void visible() {
            mListener.onFragmentInteractionV();
        }
        @JavascriptInterface
        public void gone() {
            mListener.onFragmentInteractionG();
        }

    }
}
