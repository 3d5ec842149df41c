/*
 * Runs the launch screen: on first launch it shows a swipeable intro, and on later launches it
 * tries to log in with the saved credentials, then opens the screen that the user's roles allow.
 * The automatic login is a chain of network requests, each started from the success callback of
 * the one before: security code, then login, then the rights check, then the role list. The steps
 * share mapParam, and each step clears it before filling it. Any non-success reply, exception or
 * network error posts 301, which opens LoginAct. Only the last step posts 302, which picks a
 * screen from the MHScontrolAuthority flags; both messages close this activity.
 */
package com.evrobex.activity;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrobex.R;
import com.evrobex.adapter.SlidePagerAdapter;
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
import com.evrobex.seadrainter.util.SharedPreferencesUtil;
import com.evrobex.tool.thread.ThreadFactory;
import com.evrobex.util.HandlerUtils;
import com.evrobex.util.YHToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

/**
 * Every exit from this screen goes through handlerMessage; the rest of the code only posts 301 or
 * 302 to handlerHolder.
 */
public class WelcomeAct extends BaseActivity  implements HandlerUtils.OnReceiveMessageListener{

    /**
     * Created in initView; the timers and request callbacks started by setViewOper all post to it,
     * so it must exist before they run.
     */
    protected HandlerUtils.HandlerHolder handlerHolder;

    private ViewPager slidePager;
    private ConstraintLayout welcomeBg;
    private String account,password;
    /**
     * The same array object is sent in the rights request and then handed to setAuthority together
     * with the returned flags, so editing or reordering it changes both what is asked for and what
     * is stored.
     */
    private String[] ParamRightName;

    @Override
    protected void setLayoutAndInit() {
        // Window flags are added before the content view is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        isTranslucent = false;
    }

    @Override
    protected void initView() {
        // Built here before setViewOper uses it, together with the two views it toggles.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        slidePager =  (ViewPager)findViewById(R.id.welcome_viewPager);
        welcomeBg = (ConstraintLayout)findViewById(R.id.welcome_bg);
        // 登录后向服务端查询的权限名
        ParamRightName = new String[]{"ViewData_RevenueStat","ViewData_TicketStat","ViewData_ParkingStat",
                "ViewData_VehicleStat","ViewData_VisitorStat","ViewData_EditorialStat","ViewDailyInfo_Repair",
                "ViewDailyInfo_Event","ExecTask_DriveSightseeingBus","ExecTask_Patrol",
                "Event_Report","Event_Assign","ExecTask_EventHandle","Event_Result_Check",
                "Repair_Report","Repair_Assign","ExecTask_Repair","Repair_Result_Check",
                "Info_Approve","ViewEquip_Camera","ViewEquip_WiFi","ViewEquip_AlarmPillar","ViewEquip_Loudspeaker","ExecAlarmHandle",
                "Publish_VisitorCarFlowGuide","Publish_Event_VisitorCarFlowGuide",
                "Complaint_Assign","Complaint_Result_Check"};

    }

    @Override
    protected void setViewOper() {

        // An empty stored isFirst value marks a first launch. It is written as "true" at once, so
        // the intro shows only once, even if the user leaves before reaching the last page.
        if (TextUtils.isEmpty(SharedPreferencesUtil.readUserName(context, ZJConstant.FileName, "isFirst"))){
            SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "isFirst", "true");
            slidePager.setVisibility(View.VISIBLE);
            welcomeBg.setVisibility(View.GONE);
            // Three intro images; only the button on the last page leaves this screen.
            getSrc(new int[]{R.mipmap.welcome_01,R.mipmap.welcome_02,R.mipmap.welcome_03});
        }else{
            //判断是否保存了账号密码
            account = SharedPreferencesUtil.readUserName(context, ZJConstant.FileName, "account");
            password = SharedPreferencesUtil.readUserName(context, ZJConstant.FileName, "password");
            // An automatic login is tried only when both saved values are non-empty. Otherwise the
            // user is sent to LoginAct through 301 after a 1200 ms delay on the scheduled pool.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
                //获取验证码
                postCode();
            }else{
                ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                    @Override
                    public void run() {
                        handlerHolder.sendEmptyMessage(301);
                    }
                },1200);
            }
        }
    }

    @Override
    protected void setOtherOper() {

    }

    public void  postLogin( ConcurrentHashMap<String, String> mapParam){
        // Expects mapParam to have been filled by postCode with account, password, securityCode
        // and securityId. On success it copies the returned user fields into static ZJConstant
        // fields, which the later steps read, for example UserId for the rights and role requests.
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/web/login", mapParam, new YHResultCallback<String>(context){
            @Override
            public void onBefore(Request request) {
            }
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("hp","登录---");
                    // Any exception while parsing or reading the result is caught below and ends
                    // at 301, the same as a non-success reply.
                    UserInfo userInfo = YHResponse.getResult(context, response, UserInfo.class);
                    if(userInfo.isSuccess()){
                        // Set before the rights and roles are fetched, so it is already true even
                        // if one of those later steps fails and sends the user to LoginAct.
                        ZJConstant.isLogin = true;
                        ZJConstant.UserData = userInfo.getData();
                        ZJConstant.UserId = userInfo.getData().getId();
                        ZJConstant.token = userInfo.getData().getToken();
                        ZJConstant.roleId = userInfo.getData().getRoleId();
                        ZJConstant.name = userInfo.getData().getName();
                        ZJConstant.account = userInfo.getData().getAccount();
                        ZJConstant.phoneNumber = userInfo.getData().getPhoneNumber();
                        ZJConstant.headImgUrl = userInfo.getData().getHeadImgUrl(); //用户头像url
                        // The rest of the chain continues from the rights check; bindAlias is
                        // called once judgeUserRights returns.
                        judgeUserRights(ZJConstant.UserId,ParamRightName);
                        getuiUtil.bindAlias(context);
                    }else{
                        YHToastUtil.YIHOMEToast(context,userInfo.getMsg()+"");
                        handlerHolder.sendEmptyMessage(301);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    handlerHolder.sendEmptyMessage(301);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                handlerHolder.sendEmptyMessage(301);
            }
        });
    }

    /**
     * First step of the automatic login. It fetches a security code and its id, then builds the
     * login parameters from them and from the account and password read in setViewOper.
     */
    public void postCode(){
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/securityCode", new YHResultCallback<String>(context){

            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "获取验证码---" + response);
                    LoginCodeBean codeBean = YHResponse.getResult(context, response, LoginCodeBean.class);
                    if (codeBean.isSuccess()) {
                        // The shared map is cleared first, so no keys left over from an earlier
                        // request are sent with the login.
                        mapParam.clear();
                        mapParam.put("account", account);
                        mapParam.put("password", password);
                        mapParam.put("securityCode", codeBean.getData().getSecurityCode());
                        mapParam.put("securityId", codeBean.getData().getSecurityId());
                        postLogin(mapParam);
                    }else{
                        handlerHolder.sendEmptyMessage(301);
                        // On a non-success reply, 301 is posted before the server message is shown
                        // as a toast.
                        YHToastUtil.YIHOMEToast(context,codeBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerHolder.sendEmptyMessage(301);
                }
            }

            @Override
            public void onBefore(Request request) {
            }
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                handlerHolder.sendEmptyMessage(301);
            }
        });
    }

    /**
     * Sends all rights in one GET request: userId and the rights names joined by commas, so
     * {"A","B"} becomes "A,B".
     */
    public void judgeUserRights(String userId, final String[] RightName){
        mapParam.clear();

        mapParam.put("userId",userId);
        mapParam.put("uniqueRightNames", StringUtils.join(RightName,","));// 多个权限用英文逗号拼接

        String weburl = "http://203.0.113.10:9000/itmp/sys/authority/judgeUserRights";
        // The parameters are appended to the URL as a query string rather than sent as a body.
        String httpUrlAddParam = YHHttpFrameExtend.attachHttpGetParams(weburl, mapParam);
        YHHttpFrameExtend.okHttpGetAsyn(context, httpUrlAddParam , new YHResultCallback<String>(context){

            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try{
                    Log.d("hp","Welcome获取权限接口---"+response);
                    AuthorityJudgeUserBean data = YHResponse.getResult(context, response, AuthorityJudgeUserBean.class);
                    if (data.isSuccess()){
                        // The returned Boolean list is copied into an array in list order and
                        // passed on as it is, whatever its length compared with RightName.
                        Boolean[] rightFlags = new Boolean[data.getData().size()];
                        rightFlags=data.getData().toArray(rightFlags);
                        MHScontrolAuthority.setAuthority(RightName,rightFlags);
                        // The role list is requested only after the flags have been stored.
                        getUserRoles(ZJConstant.UserId);
                    }else{
                        handlerHolder.sendEmptyMessage(301);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    handlerHolder.sendEmptyMessage(301);
                }
            }
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                handlerHolder.sendEmptyMessage(301);
            }
            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Last step of the chain. It maps each returned role to the page flags and the joined role
     * name, then posts 302 so that handlerMessage can choose a screen.
     */
    public void getUserRoles(String userId) {
        mapParam.clear();
        mapParam.put("userId",userId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000/itmp/sys/appRoleManager/getUserRoles", mapParam, new YHResultCallback<String>(context){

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
                try{
                    Log.d("hp","Welcome获取角色接口---"+response);
                    UserRolesBean data = YHResponse.getResult(context, response, UserRolesBean.class);
                    if (data.isSuccess()){
                        // All four flags start false, and any role that maps to a flag sets it; no
                        // role clears one.
                        boolean View_HomePager =false,View_PatrolPager =false,View_DriverPager =false,View_RepairPager =false;
                        List<Integer> roleList = new ArrayList<>();
                        StringBuilder names = new StringBuilder();
                        // Role descriptions are joined with "&", so descriptions A and B give
                        // roleName "A&B"; an empty list leaves it empty.
                        for (int i=0;i<data.getData().size();i++){
                            String name = data.getData().get(i).getDesp();
                            if (i == 0){
                                names.append(name);
                            }else{
                                names.append("&");
                                names.append(name);
                            }
                            // A role id that Integer.valueOf cannot parse throws, and the catch
                            // ends at 301. Ids 1 to 3, and any id other than 4, 5 or 6, set the
                            // home flag; 4 sets driver, 5 patrol and 6 repair. For example, ids 4
                            // and 5 set only driver and patrol.
                            int id = Integer.valueOf(data.getData().get(i).getId());
                            if (id==1 || id==2 || id==3){
                                View_HomePager =true;
                            }else if (id==4){
                                View_DriverPager =true;
                            }else if (id==5){
                                View_PatrolPager =true;
                            }else if (id==6){
                                View_RepairPager =true;
                            }else{
                                View_HomePager =true;
                            }
                            roleList.add(id);
                        }
                        ZJConstant.roleName = names.toString();
                        // Role ids, names and flags are all stored before the delayed 302 is
                        // scheduled.
                        MHScontrolAuthority.addRoles(roleList);
                        MHScontrolAuthority.setView_HomePager(View_HomePager);
                        MHScontrolAuthority.setView_DriverPager(View_DriverPager);
                        MHScontrolAuthority.setView_RepairPager(View_RepairPager);
                        MHScontrolAuthority.setView_PatrolPager(View_PatrolPager);
                        // 302 is posted 500 ms later from the scheduled pool; the flags it logs
                        // and routes on were all set above.
                        ThreadFactory.getScheduledPool().executeDelay(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("hpwelcome","MHScontrolAuthority.View_HomePager: --"+MHScontrolAuthority.View_HomePager+"  MHScontrolAuthority.View_RepairPager: --"+MHScontrolAuthority.View_RepairPager+
                                        "  MHScontrolAuthority.View_PatrolPager: --"+MHScontrolAuthority.View_PatrolPager+"  MHScontrolAuthority.View_DriverPager--"+MHScontrolAuthority.View_DriverPager );
                                handlerHolder.sendEmptyMessage(302);
                            }
                        },500);
                    }else{
                        handlerHolder.sendEmptyMessage(301);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    handlerHolder.sendEmptyMessage(301);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                handlerHolder.sendEmptyMessage(301);
            }

        });
    }


    /**
     * Inflates one page per image resource, sets the image as that page's background and gives the
     * pages to the pager. An empty array builds no pages, and the pager gets no adapter.
     */
    public void getSrc(int[] srcArray){
        getLayoutInflater();
        final LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<View> pageViewList = new ArrayList<View>();
        for (int i = 0; i < srcArray.length; i++) {
            View pageView = inflater.inflate(R.layout.activity_welcome_item, null);

            // Only the last page shows the button, and pressing it goes to the login screen
            // through 301.
            if (i==srcArray.length-1){
                ImageView button =(ImageView)pageView.findViewById(R.id.welcome_btn);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handlerHolder.sendEmptyMessage(301);
                    }
                });
            }
            RelativeLayout pageLayout = (RelativeLayout) pageView.findViewById(R.id.welcome_rlin);
            pageLayout.setBackgroundResource(srcArray[i]);
            pageViewList.add(pageView);

        }
        // The adapter is created only when at least one page exists.
        if(pageViewList.size()>0){
            SlidePagerAdapter pagerAdapter = new SlidePagerAdapter(pageViewList, slidePager);
            slidePager.setAdapter(pagerAdapter);
            slidePager.setCurrentItem(0);
        }
    }

    /**
     * 301 always ends on LoginAct. 302 checks the flags in a fixed order: home, repair, patrol,
     * driver. With role ids 4 and 5, patrol is checked before driver, so PatrolActivity opens.
     * With no flag set, the user falls back to LoginAct. Any other message is ignored, and this
     * activity stays open.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 301) {
            startAct(LoginAct.class);
            closeAct();
        }else if (msg.what == 302){
            if (MHScontrolAuthority.View_HomePager){
                startAct(MainActivity.class);
            }else if (MHScontrolAuthority.View_RepairPager){
                startAct(RepairActivity.class);
            }else if (MHScontrolAuthority.View_PatrolPager){
                startAct(PatrolActivity.class);
            }else if (MHScontrolAuthority.View_DriverPager){
                startAct(DriverActivity.class);
            }else{
                startAct(LoginAct.class);
            }
            closeAct();
        }
    }
}
