/*
 * Shows the signed-in user's profile and sends taps on its menu rows to web pages, native screens,
 * a head-image change or a sign-out dialog. The base class drives setup: initView binds the views,
 * setViewOper makes this fragment the click listener, and setOtherOper fills the profile from
 * ZJConstant.UserData. If the network is down at that point, loadedOnline is cleared so that the
 * next onHiddenChanged(false) tries again. Changing the head image takes three steps: getIMG
 * caches the full user record in imgInfo, a crop result makes upload send the file, and postIMG
 * writes the record back with the new image URL.
 */
package com.evrobex.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.activity.HelpAct;
import com.evrobex.activity.LoginAct;
import com.evrobex.activity.ModifyPasswordAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.UserInfo;
import com.evrobex.mhs2.activity.HistoricalActivity;
import com.evrobex.mhs2.util.getuiUtil;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.PersonalImgBean;
import com.evrobex.modle.PersonalModifyImg;
import com.evrobex.modle.PersonalPortraitBean;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.seadrainter.util.SharedPreferencesUtil;
import com.evrobex.seadrainter.util.manager.ActManager;
import com.evrobex.tool.BaseImgUploadTool;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.ImgPicker;
import com.evrobex.tool.MyImageLoader;
import com.evrobex.util.YHToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/***********************************************************
 * @Description:个人中心Fragment页面
 ***********************************************************/
public class PersonalFragment extends BaseImgUploadTool {
    /**
     * These menu rows are bound in initView and all wired to this fragment's onClick, which tells
     * them apart by view id.
     */
    private ConstraintLayout personalEvent;
    private ConstraintLayout personalRelease;
    private ConstraintLayout personalTask;
    private ConstraintLayout personalHelp;
    private ConstraintLayout personalAbout;
    private ConstraintLayout personalPassword;
    private ConstraintLayout personalCancel;
    /**
     * personalHeadUp only displays the round head image; personalHeadDown is the tappable control
     * that starts changing it.
     */
    private ImageView personalHeadUp;
    private TextView personalIdentity;
    private TextView personalName;
    private TextView personalPhone;
    private ImageView personalHeadDown;
    /**
     * The dialog is created once in initView and reused by the sign-out confirmation, whose
     * confirm handler dismisses it.
     */
    private AlertDialog myDialog;
    /**
     * The flag starts true, and initUser sets it false when no network is available;
     * onHiddenChanged checks it to reload the profile once the fragment is shown again.
     */
    private boolean loadedOnline = true;
    /**
     * Holds the user record from the last getIMG response and stays null until that answers.
     * upload needs it non-null to build the update request, and otherwise shows a failure toast.
     */
    private PersonalPortraitBean imgInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call runs only for its side effects; its return value is discarded in
        // favour of the inflated layout below.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_personal, null);
    }

    /**
     * 控件初始化
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // The dialog is built here so the same instance exists before any click can reach the
        // sign-out case.
        myDialog = new AlertDialog.Builder(context).create();
        personalEvent = view.findViewById(R.id.personal_event);
        personalRelease = view.findViewById(R.id.personal_release);
        personalTask = view.findViewById(R.id.personal_task);
        personalHelp = view.findViewById(R.id.personal_help);
        personalAbout = view.findViewById(R.id.personal_about);
        personalPassword = view.findViewById(R.id.personal_password);
        personalCancel = view.findViewById(R.id.personal_cancel);
        personalHeadUp = view.findViewById(R.id.personal_head_up);
        personalIdentity = view.findViewById(R.id.personal_identity);
        personalName = view.findViewById(R.id.personal_name);
        personalPhone = view.findViewById(R.id.personal_phone);
        personalHeadDown = view.findViewById(R.id.personal_head_down);
    }

    /**
     * 控件赋予操作
     */
    @Override
    protected void setViewOper() {
        // Every row shares this fragment as its listener, so onClick must switch on the view id;
        // personalHeadUp gets no listener.
        personalHeadDown.setOnClickListener(this);
        personalEvent.setOnClickListener(this);
        personalRelease.setOnClickListener(this);
        personalTask.setOnClickListener(this);
        personalHelp.setOnClickListener(this);
        personalAbout.setOnClickListener(this);
        personalPassword.setOnClickListener(this);
        personalCancel.setOnClickListener(this);
    }

    /**
     * 其他操作
     */
    @Override
    protected void setOtherOper() {
        // Reads the cached login data; a null value gives the not-logged-in placeholder in
        // initUser.
        initUser(ZJConstant.UserData);
    }

    /**
     * 按钮事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One WebAllAct intent is built for every click, and each web-page case adds its own
        // title, url and values extras to it.
        Intent intent = new Intent(context, WebAllAct.class);
        // This permission string travels to the pages as the last element of values.
        String isAUser = toolsUtil.getStringAuthorityForH5(true, true);
        // The base class handles the click before the cases below run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.personal_head_down:
                if (ZJConstant.isLogin) {
                    // isImg is passed as the text "true" or "false" and then flipped, so
                    // successive taps alternate the argument.
                    changeHeadIcon("" + isImg);
                    isImg = !isImg;
                } else {
                    // When not logged in, no image change is offered and the login screen opens
                    // instead.
                    startAct(LoginAct.class);
                }
                break;
            case R.id.personal_event:
                // This is a positional array: name, phone number, user id, then the permission
                // string from above.
                String[] eventValues = new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser};
                intent.putExtra("title", "我的事件");
                intent.putExtra("values", eventValues);
                intent.putExtra("url", "https://h5.example/h5/personalCenter_myevent.html");
                startActivity(intent);
                break;
            case R.id.personal_release:
                // It uses the same order as the event page, so both pages get identical values.
                String[] releaseValues = new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser};
                intent.putExtra("values", releaseValues);
                intent.putExtra("title", "我的发布");
                intent.putExtra("url", "https://h5.example/h5/personalCenter_myRelease.html");
                startActivity(intent);
                break;
            case R.id.personal_task:
                // This opens the native history screen with type "personel" rather than a web
                // page.
                Intent intent1 = new Intent(context, HistoricalActivity.class);
                intent1.putExtra("type", "personel");
                intent.putExtra("title", "我的任务");
                startActivity(intent1);
                break;
            case R.id.personal_help:
                startAct(HelpAct.class);
                break;
            case R.id.personal_about:
                //版本获取
                PackageManager manager = Objects.requireNonNull(getActivity()).getPackageManager();
                // 获取PackageInfo对象(参数一: 包名 参数二: 版本信息)
                try {
                    // Flag 0 asks only for basic package info, which includes versionName; the
                    // version is then appended to the page URL as a query parameter.
                    PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                    String version = info.versionName;
                    intent.putExtra("title", "关于我们");
                    intent.putExtra("url", "https://h5.example/h5/about_us.html?version=" + version);
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package lookup fails, no page opens and the error is only printed.
                    e.printStackTrace();
                }
                break;
            case R.id.personal_password:
                startAct(ModifyPasswordAct.class);
                break;
            case R.id.personal_cancel:
                // Shows a confirmation; the listener below runs only when the user confirms.
                DensityUtil.sureCancelDialog(myDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        // The alias is unbound before the session fields below are cleared.
                        getuiUtil.unBindAlias(context);
                        //退出登录，修改登录状态及将缓存的账号密码清空
                        ZJConstant.isLogin = false;
                        // The stored credentials are overwritten with empty strings rather than
                        // removed.
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "username", "");
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "password", "");
                        // Every session field in ZJConstant is reset. A null UserData is what
                        // initUser treats as not logged in.
                        ZJConstant.UserData = null;
                        ZJConstant.UserId = "";
                        ZJConstant.roleId = "";
                        ZJConstant.token = "";
                        ZJConstant.name = "";
                        ZJConstant.account = "";
                        ZJConstant.phoneNumber = "";
                        // The login screen is started before the activity stack is cleared below.
                        startAct(LoginAct.class);
                        //清理整个栈,关闭其他所有Activity
                        ActManager.getAppManager().mFinishAllActivity(LoginAct.class);
                        YHToastUtil.YIHOMEToast(context, "已退出");
                    }
                }, "");
                break;
        }
    }

    /*获取用户从缓存中的登录详情*/
    private void initUser(UserInfo.DataBean dataBean) {
        // With no network, nothing on screen changes, not even the logged-out placeholder; only
        // loadedOnline is cleared so that a later show retries.
        if (DensityUtil.isNetworkAvailable(context)) {
            if (dataBean != null) {
                // getIMG is asynchronous and later refreshes imgInfo and the head image; in the
                // meantime the cached URL below is shown.
                getIMG();
                MyImageLoader.displayCircle(dataBean.getHeadImgUrl(), personalHeadUp);
                personalName.setText(dataBean.getName());
                // The role name comes from ZJConstant, not from dataBean.
                personalIdentity.setText(ZJConstant.roleName);
                personalPhone.setText(dataBean.getPhoneNumber());
            } else {
                personalName.setText("暂未登录");
                personalIdentity.setText("");
                personalPhone.setText("");
                personalHeadUp.setImageResource(R.mipmap.head_up);
            }

        } else {
            loadedOnline = false;
        }
    }

    /**
     * 显示某个fragment时调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment show()
        if (!hidden) {
            if (!loadedOnline) {
                loadedOnline = true;
                initUser(ZJConstant.UserData);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request leads to an upload, and only when the base class has left a
        // non-empty avaterPath.
        if (requestCode == ImgPicker.PHOTO_REQUEST_CUT) {
            if (!TextUtils.isEmpty(avaterPath)) {
                upload(avaterPath);
            }
        }
    }

    /**
     * 上传头像图片
     */
    private void upload(String avaterPath) {
        // The loading indicator is cancelled in onAfter and again in onError.
        LoadDeal.loadShow(context);
        final File file = new File(avaterPath);
        try {
            // Sends the file under the name "file"; an IOException while building the request is
            // only printed, and the loader stays shown.
            YHHttpFrameExtend.okHttpPostAsynFile(context, "http://203.0.113.10:9000/itmp/files", new YHResultCallback<String>(context) {
                @Override
                public void onAfter() {
                    super.onAfter();
                    LoadDeal.loadCancel();
                    // Once the request completes, the local image file is deleted if it still
                    // exists as a regular file.
                    if (file.exists() && file.isFile()) {
                        if (file.delete()) {
                            Log.d("dbg", "个人中心图片删除成功");
                        }
                    }
                }

                @Override
                public void onResponse(String response) {
                    try {
                        Log.d("dbg", "图片上传---" + response);
                        // The data is a list whose first entry is taken as the new image URL; an
                        // empty list throws and ends up in the catch.
                        PersonalImgBean dataBean = YHResponse.getResult(context, response, PersonalImgBean.class);
                        if (dataBean.isSuccess()) {
                            if (imgInfo != null) {
                                String imgUrl = dataBean.getData().get(0);
                                // mapParam is a field not declared here; it is cleared first so
                                // that keys from an earlier request do not carry into this update.
                                mapParam.clear();
                                // The update resends every field of the cached record and changes
                                // only headImgUrl. Prefixing "" turns numbers into text and null
                                // into the text "null".
                                mapParam.put("userId", ZJConstant.UserId);
                                mapParam.put("id", "" + imgInfo.getData().getId());
                                mapParam.put("createTime", "" + imgInfo.getData().getCreateTime());
                                mapParam.put("updateTime", "" + imgInfo.getData().getUpdateTime());
                                mapParam.put("account", "" + imgInfo.getData().getAccount());
                                mapParam.put("password", "" + imgInfo.getData().getPassword());
                                mapParam.put("name", "" + imgInfo.getData().getName());
                                mapParam.put("headImgUrl", "" + imgUrl);
                                mapParam.put("phoneNumber", "" + imgInfo.getData().getPhoneNumber());
                                mapParam.put("Email", "" + imgInfo.getData().getEmail());
                                mapParam.put("idCard", "" + imgInfo.getData().getIdCard());
                                mapParam.put("address", "" + imgInfo.getData().getAddress());
                                mapParam.put("roleId", "" + imgInfo.getData().getRoleId());
                                mapParam.put("sequenceCode", "" + imgInfo.getData().getSequenceCode());
                                mapParam.put("statusCode", "" + imgInfo.getData().getStatusCode());
                                mapParam.put("identity", "" + imgInfo.getData().getIdentity());
                                mapParam.put("isQuery", "" + imgInfo.getData().getIsQuery());
                                postIMG(mapParam);
                            } else {
                                YHToastUtil.YIHOMEToast(context, "获取用户头像失败");
                            }
                        } else {
                            YHToastUtil.YIHOMEToast(context, "" + dataBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    // On failure this only closes the loader, after the superclass's error
                    // handling.
                    LoadDeal.loadCancel();
                }
            }, file, "file");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 个人中心修改头像
     */
    public void postIMG(ConcurrentHashMap<String, String> mapParam) {
        // PUTs the complete user record; the response echoes the saved record, whose headImgUrl
        // replaces the displayed image.
        YHHttpFrameExtend.okHttpPutAsyn(context, "http://203.0.113.10:9000/itmp/sys/user/sysUser", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("dbg", "头像修改---" + response);
                    PersonalModifyImg body = YHResponse.getResult(context, response, PersonalModifyImg.class);
                    if (body.isSuccess()) {
                        String headImgUrl = body.getData().getHeadImgUrl();
                        // An empty saved URL leaves the image unchanged and shows no success
                        // toast.
                        if (!TextUtils.isEmpty(headImgUrl)) {
                            MyImageLoader.displayCircle(body.getData().getHeadImgUrl(), personalHeadUp);
                            YHToastUtil.YIHOMEToast(context, "修改成功");
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, body.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询用户(头像)
     */
    public void getIMG() {
        // Fetches the record for ZJConstant.UserId. The empty onBefore below replaces, with no
        // super call, whatever the callback base does before the request.
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/user/sysUser/id/" + ZJConstant.UserId, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                // nothing to do before this request
            }

            @Override
            public void onResponse(String response) {
                try {
                    // the response holds the user's password, so it is not logged
                    Log.d("dbg", "查询用户(头像)---");
                    // The parsed record is kept even when isSuccess is false, because upload
                    // checks only that imgInfo is non-null.
                    imgInfo = YHResponse.getResult(context, response, PersonalPortraitBean.class);
                    if (imgInfo.isSuccess()) {
                        /*头像url获取*/
                        if (!TextUtils.isEmpty(imgInfo.getData().getHeadImgUrl())) {
                            MyImageLoader.displayCircle(imgInfo.getData().getHeadImgUrl(), personalHeadUp);
                        }
                    } else {
                        YHToastUtil.YIHOMEToast(context, imgInfo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
