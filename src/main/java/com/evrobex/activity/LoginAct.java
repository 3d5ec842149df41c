/*
 * Runs the login screen and the chain of requests that follows a login click. A click checks the
 * agreement box and both inputs first. Then postCode fetches a security code, postLogin sends the
 * account with the MD5 of the password and that code, judgeUserRights loads permission flags and
 * getUserRoles loads roles. Each step starts only from the previous step's successful callback.
 * The steps share the inherited mapParam, clearing and refilling it, and keep their results in
 * static fields of ZJConstant and MHScontrolAuthority. The last step posts a message whose handler
 * opens the first page the roles allow.
 */
package com.evrobex.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.UserInfo;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.activity.DriverActivity;
import com.evrobex.mhs2.activity.PatrolActivity;
import com.evrobex.mhs2.activity.RepairActivity;
import com.evrobex.mhs2.modle.AuthorityJudgeUserBean;
import com.evrobex.mhs2.modle.UserRolesBean;
import com.evrobex.mhs2.util.getuiUtil;
import com.evrobex.modle.LoginCodeBean;
import com.evrobex.seadrainter.encrypt.MD5Util;
import com.evrobex.seadrainter.util.SharedPreferencesUtil;
import com.evrobex.seadrainter.util.ToastUtil;
import com.evrobex.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

public class LoginAct extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Carries the message that getUserRoles sends once roles are stored, so the page switch
     * happens in handlerMessage.
     */
    protected HandlerUtils.HandlerHolder handlerHolder;
    private EditText loginAccount;
    private EditText loginPassword;
    private TextView loginBtn;
    private ImageView loginAccountImg, loginPasswordImg;
    private TextView loginErrorTitle;//登录失败时提示
    private ImageView loginReturn;
    /**
     * Filled from the inputs at each login click and read later by the asynchronous callbacks,
     * which send them and save them.
     */
    private String account, password;
    private TextView mAgreenment;
    private CheckBox mCheckbox;
    /**
     * Updated by the checkbox listener and read only when the login button is clicked.
     */
    private boolean isAgree = false;
    /**
     * Sent to the rights request joined with commas, and passed again with the returned flags so
     * that each name gets its flag.
     */
    private String[] ParamRightName;

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_login);
        isTranslucent = false;
    }

    @Override
    protected void initView() {
        // Built with this activity as listener, so its messages arrive in handlerMessage.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        loginAccount = (EditText) findViewById(R.id.login_account);
        loginPassword = (EditText) findViewById(R.id.login_password);
        loginBtn = (TextView) findViewById(R.id.login_btn);
        loginAccountImg = (ImageView) findViewById(R.id.login_account_img);
        loginPasswordImg = (ImageView) findViewById(R.id.login_password_img);
        loginErrorTitle = (TextView) findViewById(R.id.login_error_title);
        loginReturn = (ImageView) findViewById(R.id.login_return);
        loginPassword.setTypeface(Typeface.DEFAULT);
        mCheckbox = (CheckBox) findViewById(R.id.login_ref_agreement_btn);
        mAgreenment = (TextView) findViewById(R.id.login_ref_agreement);

        // Masks the typed password characters.
        loginPassword.setTransformationMethod(new PasswordTransformationMethod());
        /**所有的权限名称*/
        ParamRightName = new String[]{"ViewData_RevenueStat", "ViewData_TicketStat", "ViewData_ParkingStat", "ViewData_VehicleStat",
                "ViewData_VisitorStat", "ViewData_EditorialStat", "ViewDailyInfo_Repair", "ViewDailyInfo_Event", "ExecTask_DriveSightseeingBus", "ExecTask_Patrol",
                "Event_Report", "Event_Assign", "ExecTask_EventHandle", "Event_Result_Check", "Repair_Report", "Repair_Assign", "ExecTask_Repair", "Repair_Result_Check",
                "Info_Approve", "ViewEquip_Camera", "ViewEquip_WiFi", "ViewEquip_AlarmPillar", "ViewEquip_Loudspeaker", "ExecAlarmHandle",
                "Publish_VisitorCarFlowGuide", "Publish_Event_VisitorCarFlowGuide", "Complaint_Assign", "Complaint_Result_Check"};
    }

    @Override
    protected void setViewOper() {
        loginReturn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // Only records the choice; nothing is sent until the login button checks isAgree.
        mCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAgree = isChecked;
            buttonView.setChecked(isChecked);
        });
        // Opens the usage and privacy text in WebAllAct, which gets its page title and address as
        // extras.
        mAgreenment.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebAllAct.class);
            intent.putExtra("title", "使用条例与隐私规则");
            intent.putExtra("url",  "http://portal.example/mhs.jsp");
            startActivity(intent);
        });
        loginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole current length rather than the change counts, so any
                // non-empty text shows the filled account icon and clearing the field back to zero
                // restores the plain one.
                if (loginAccount.getText().length() > 0) {
                    loginAccountImg.setImageResource(R.mipmap.login_input_icon_number_true);
                } else {
                    loginAccountImg.setImageResource(R.mipmap.login_input_icon_number);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same icon swap as the account field, using the password icons.
                if (loginPassword.getText().length() > 0) {
                    loginPasswordImg.setImageResource(R.mipmap.login_input_icon_passage_true);
                } else {
                    loginPasswordImg.setImageResource(R.mipmap.login_input_icon_passage);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setOtherOper() {
        // Prefills the account that postLogin saved after the last successful login; if nothing is
        // saved the field stays blank.
        account = SharedPreferencesUtil.readUserName(context, ZJConstant.FileName, "account");
        if (!TextUtils.isEmpty(account)) {
            loginAccount.setText(account);
            // Puts the cursor after the prefilled text so typing continues at the end.
            loginAccount.setSelection(account.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Captured here because postCode's and postLogin's callbacks read these fields
                // later, after this method has returned.
                account = loginAccount.getText().toString();
                password = loginPassword.getText().toString();
                // Checks run in a fixed order: agreement, then account, then password. Each click
                // shows at most one toast, and postCode runs only when all three pass.
                if (!isAgree) {
                    ToastUtil.showToast(context, "请阅读并同意《使用条款与隐私规则》");
                } else {
                    if (!TextUtils.isEmpty(account)) {
                        if (!TextUtils.isEmpty(password)) {
                            postCode();
                        } else {
                            ToastUtil.showToast(context, "请输入密码");
                        }
                    } else {
                        ToastUtil.showToast(context, "请输入用户名");
                    }
                }
                break;
            case R.id.login_return:
                closeAct();
                break;
            default:
                break;
        }
    }

    public void postLogin(ConcurrentHashMap<String, String> map) {
        // Asynchronous POST of the four-entry map built in postCode; the result is handled in the
        // callback below.
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/web/login", map, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // 响应中含有token,不写入日志
                    Log.d("gzf", "登录---");
                    // A parse failure or any other exception in this block is caught at the end
                    // and only printed, so the screen stays as it was.
                    UserInfo obj = YHResponse.getResult(context, response, UserInfo.class);
                    if (obj.isSuccess()) {
                        ZJConstant.isLogin = true;
                        //保存用户名
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "account", account);
                        //保存加密后的密码
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "password", MD5Util.getMd5Value(password));
                        // Copies the user's details into static ZJConstant fields that other
                        // screens read; getUserRoles later takes ZJConstant.UserId from here.
                        ZJConstant.UserData = obj.getData();
                        ZJConstant.UserId = obj.getData().getId();
                        ZJConstant.roleId = obj.getData().getRoleId();
                        ZJConstant.token = obj.getData().getToken();
                        ZJConstant.name = obj.getData().getName();//名字
                        ZJConstant.account = obj.getData().getAccount();//账号
                        ZJConstant.phoneNumber = obj.getData().getPhoneNumber();//电话
                        ZJConstant.headImgUrl = obj.getData().getHeadImgUrl();
                        // Starts the rights step with the same name array sent in this login,
                        // which continues the chain toward navigation.
                        judgeUserRights(ZJConstant.UserId, ParamRightName);
                        getuiUtil.bindAlias(context);
                    } else {
                        // A status of "500" is shown with a fixed message; any other failure shows
                        // the server's msg. Both paths make the error line visible.
                        if (obj.getStatus().equals("500")) {//说明服务器挂了
                            loginErrorTitle.setText("服务器重新部署中");
                        } else {
                            loginErrorTitle.setText(obj.getMsg());
                        }
                        loginErrorTitle.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void postCode() {
        // The GET has no parameters, and a new code is fetched for every valid login click.
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/securityCode", new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取验证码---" + response);
                    LoginCodeBean obj = YHResponse.getResult(context, response, LoginCodeBean.class);
                    if (obj.isSuccess()) {
                        // Cleared first because every step reuses the same inherited map; without
                        // this, keys such as userId from an earlier attempt would be sent with the
                        // login.
                        mapParam.clear();
                        mapParam.put("account", account);
                        // The password goes out as MD5Util's digest, the same value postLogin
                        // stores in preferences.
                        mapParam.put("password", MD5Util.getMd5Value(password));
                        mapParam.put("securityCode", obj.getData().getSecurityCode());
                        mapParam.put("securityId", obj.getData().getSecurityId());
                        postLogin(mapParam);
                    } else {
                        // On failure the server's msg is toasted and the login request is never
                        // sent.
                        obj.toastShow(context, obj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 获取用户权限
     * 权限授权验证
     *
     * @param userId
     * @param rightName
     */
    public void judgeUserRights(String userId, String[] rightName) {
        // Clears the shared map and refills it; its entries become query parameters of the GET URL
        // built below.
        mapParam.clear();
        mapParam.put("userId", userId);
        // Sends every right name in one string, e.g.
        // "ViewData_RevenueStat,ViewData_TicketStat,..." in ParamRightName's order.
        mapParam.put("uniqueRightNames", StringUtils.join(rightName, ","));
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/authority/judgeUserRights", mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("hp", "Login获取权限接口---" + response);
                    AuthorityJudgeUserBean obj = YHResponse.getResult(context, response, AuthorityJudgeUserBean.class);
                    if (obj.isSuccess()) {
                        // Copies the server's Boolean list into an array of the same length,
                        // keeping the server's order.
                        Boolean[] rightFlags = new Boolean[obj.getData().size()];
                        obj.getData().toArray(rightFlags);
                        // Stores the flags alongside the same rightName array that was sent in the
                        // request.
                        MHScontrolAuthority.setAuthority(rightName, rightFlags);
                        // The roles request runs only after a successful rights response; on
                        // failure the chain stops and no message is shown.
                        getUserRoles(ZJConstant.UserId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });

    }

    /**
     * 获取用户角色
     *
     * @param userId
     */
    public void getUserRoles(String userId) {
        // POSTs only the userId, after clearing whatever the rights step left in the shared map.
        mapParam.clear();
        mapParam.put("userId", userId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/appRoleManager/getUserRoles", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("hp", "Login获取角色接口---" + response);
                    UserRolesBean obj = YHResponse.getResult(context, response, UserRolesBean.class);
                    if (obj.isSuccess()) {
                        List<Integer> roleId = new ArrayList<>();
                        StringBuilder sb = new StringBuilder();
                        boolean workFlag = false, driveFlag = false, repairFlag = false, patrolFlag = false;
                        String desp;
                        // Joins the role descriptions with "&": descriptions "A" and "B" give
                        // roleName "A&B", and a single role adds no separator.
                        for (int i = 0; i < obj.getData().size(); i++) {
                            desp = obj.getData().get(i).getDesp();
                            if (i == 0) {
                                sb.append(desp);
                            } else {
                                sb.append("&").append(desp);
                            }
                            // The id is parsed from the role data; a non-numeric id throws, the
                            // catch below swallows it, and no flags are stored and no page opens.
                            int id = Integer.valueOf(obj.getData().get(i).getId());
                            // Ids 1, 2, 3 and any unlisted id enable the home page, 4 the driver
                            // page, 5 patrol and 6 repair. Flags are only ever switched on, so one
                            // matching role is enough. For example, ids [4, 6] set driveFlag and
                            // repairFlag and leave workFlag false.
                            switch (id) {
                                case 1:
                                case 2:
                                case 3:
                                    workFlag = true;
                                    break;
                                case 4:
                                    driveFlag = true;
                                    break;
                                case 5:
                                    patrolFlag = true;
                                    break;
                                case 6:
                                    repairFlag = true;
                                    break;
                                default:
                                    workFlag = true;
                                    break;
                            }
                            roleId.add(id);
                        }
                        ZJConstant.roleName = sb.toString();
                        /*保存角色信息*/
                        MHScontrolAuthority.addRoles(roleId);
                        MHScontrolAuthority.setView_HomePager(workFlag);
                        MHScontrolAuthority.setView_DriverPager(driveFlag);
                        MHScontrolAuthority.setView_RepairPager(repairFlag);
                        MHScontrolAuthority.setView_PatrolPager(patrolFlag);
                        // handlerMessage never reads the message's contents; its arrival alone
                        // starts the page choice.
                        handlerHolder.sendEmptyMessage(302);
                    } else {
                        // A failed roles response shows the server's msg on the error line and
                        // leaves the user on this screen.
                        loginErrorTitle.setVisibility(View.VISIBLE);
                        loginErrorTitle.setText(obj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {
        // Checks pages in fixed priority (home, repair, patrol, driver) and opens the first one
        // allowed, closing the login screen. For example, role ids [4, 6] open RepairActivity,
        // because repair is checked before driver.
        if (MHScontrolAuthority.View_HomePager) {
            startAct(MainActivity.class);
            closeAct();
        } else if (MHScontrolAuthority.View_RepairPager) {
            startAct(RepairActivity.class);
            closeAct();
        } else if (MHScontrolAuthority.View_PatrolPager) {
            startAct(PatrolActivity.class);
            closeAct();
        } else if (MHScontrolAuthority.View_DriverPager) {
            startAct(DriverActivity.class);
            closeAct();
        } else {
            // When no page is allowed, for example with an empty role list, a dialog that cannot
            // be cancelled appears and the login screen stays open.
            new MaterialDialog.Builder(this).content("当前用户未获取权限,请联系管理员").positiveText("确认")
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .cancelable(false).show();
        }
    }
}
