/*
 * Shows one complaint loaded by id and decides which action buttons to offer from the complaint
 * status, the caller's role and the last result item. setLayoutAndInit reads the id and role from
 * the intent, initView and setViewOper bind the views and attach empty adapters, and setOtherOper
 * starts initData. Each successful response goes through onSuccess to fill the views, then through
 * setBtnVisible to wire the buttons. Those buttons either post a close request after a
 * confirmation dialog, or open the delegate or result-form screens for a result. Any return from
 * those screens, like a successful close, calls initData again, so the page is always redrawn from
 * the server state.
 */
package com.evrobex.mhs2.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evrobex.R;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.adapter.ComplaintReplyQuickAdapter;
import com.evrobex.mhs2.adapter.ImageQuickAdapter;
import com.evrobex.mhs2.bean.ComplaintDetailBean;
import com.evrobex.mhs2.bean.Interface.ComplaintDetailInfo;
import com.evrobex.util.YHToastUtil;
import com.orhanobut.logger.Logger;

import okhttp3.Request;

/**
 * 投诉处理详情页面
 *
 */
public class ComplaintDetailActivity extends BaseActivityTitle {

    /**
     * Intent extra keys read in setLayoutAndInit; COMPLAINT_ID is also the key used to pass the id
     * on to ComplaintDelegateActivity.
     */
    public static final String COMPLAINT_ID = "complaintid";
    public static final String COMPLAINT_ROLE = "complaintrole";

    // 身份角色：管理员,普通用户
    public static final int COMPLAINT_ROLE_ADMIN = 100;
    /**
     * Also the default role when the caller sends no COMPLAINT_ROLE extra.
     */
    public static final int COMPLAINT_ROLE_USER = 101;

    //类型标识：委派，处理，完成后二次委派，其他
    private static final int TASK_DELEGATE = 0;
    /**
     * Button layouts understood by setBtnVisible; TASK_OTHER falls into its default branch and
     * hides the whole button bar.
     */
    private static final int TASK_DISPOSE = 1;
    /**
     * Also compared with the item type of the last complaint result in initData, so changing this
     * value changes when an admin sees the complete layout.
     */
    private static final int TASK_COMPLETE = 2;
    private static final int TASK_OTHER = 3;

    /**
     * Request codes for the form and delegate screens; onActivityResult reloads the detail for
     * either one.
     */
    private static final int DISPOSE_RESULT_CODE = 932;
    private static final int DELEGATE_RESULT_CODE = 464;

    private TextView mAddress;
    private TextView mTitle;
    private TextView mStatus;
    private TextView mContent;
    private TextView mTelphone;
    private TextView mReport;
    private TextView mTime;
    private RecyclerView mImageRecycler;
    private ImageQuickAdapter mImageAdapter;
    private RecyclerView mReplyRecycler;
    private ComplaintReplyQuickAdapter mReplyAdapter;

    private LinearLayout mBtnContent;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private TextView mConfirm;
    private LinearLayout mLinearlayout;

    private String complaintId;
    private int role;//身份角色：管理员,普通用户
    /**
     * Set only in onSuccess; the delegate buttons read the title and coordinates from it, so it
     * holds the most recently loaded complaint.
     */
    private ComplaintDetailInfo mDetail;


    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_complaint_detail);
        getTitleBar().setTitleText("投诉处理");
        setToBack();

        complaintId=getIntent().getStringExtra(COMPLAINT_ID);
        // Falls back to COMPLAINT_ROLE_USER, which only ever gets the dispose button.
        role=getIntent().getIntExtra(COMPLAINT_ROLE,COMPLAINT_ROLE_USER);
    }

    @Override
    protected void initView() {
        mAddress=findViewById(R.id.complaint_address);
        mTitle=findViewById(R.id.complaint_title);
        mStatus=findViewById(R.id.complaint_state);
        mContent=findViewById(R.id.complaint_content);
        mTelphone=findViewById(R.id.complaint_report_telphone);
        mReport=findViewById(R.id.complaint_report_person);
        mTime=findViewById(R.id.complaint_report_time);
        mLeftBtn=findViewById(R.id.complaint_by_passed);
        mRightBtn=findViewById(R.id.complaint_designate);
        mImageRecycler=findViewById(R.id.complaint_img_recycler);
        mReplyRecycler=findViewById(R.id.complaint_detail_recycler);
        mBtnContent=findViewById(R.id.complaint_buttom_content);
        mConfirm=findViewById(R.id.complaint_comfirm);
        mLinearlayout=findViewById(R.id.complaint_linearlayout);
    }

    @Override
    protected void setViewOper() {
        // Three-column vertical grid for the complaint photos.
        GridLayoutManager imgManager=new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
        mImageRecycler.setLayoutManager(imgManager);
        // Both adapters start with no data; onSuccess replaces their data on every load.
        mImageAdapter=new ImageQuickAdapter(null);
        mImageRecycler.setAdapter(mImageAdapter);

        LinearLayoutManager replyManager=new LinearLayoutManager(context);
        replyManager.setOrientation(LinearLayoutManager.VERTICAL);
        mReplyRecycler.setLayoutManager(replyManager);
        mReplyAdapter=new ComplaintReplyQuickAdapter(null);
        mReplyRecycler.setAdapter(mReplyAdapter);
    }

    @Override
    protected void setOtherOper() {
        // First load of the detail; later loads come from a successful close and from
        // onActivityResult.
        initData();
    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    protected void setTitleEmpty() {

    }

    /**
     * 设置按钮样式点击事件
     * @param type   设置按钮类型
     */
    private void setBtnVisible(int type){
        // Each case sets the bar, both side buttons and the confirm button, and installs new click
        // listeners that replace the ones from an earlier call, so a reload can switch layouts
        // cleanly.
        switch (type){
            case TASK_DELEGATE://委派
                mBtnContent.setVisibility(View.VISIBLE);
                mLeftBtn.setVisibility(View.VISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mLeftBtn.setText("不处理");
                mRightBtn.setText("委派");
                mLeftBtn.setOnClickListener(v->{
                    //关闭任务
                    showFinishDialog();
                });
                // Passes the id, title and coordinates of the loaded complaint to the delegate
                // screen; returning with DELEGATE_RESULT_CODE triggers a reload.
                mRightBtn.setOnClickListener(v->{
                    Intent intent=new Intent(context,ComplaintDelegateActivity.class);
                    intent.putExtra(COMPLAINT_ID,complaintId);
                    intent.putExtra("complainttitle",mDetail.getTitle());
                    intent.putExtra("complaintlat",mDetail.getLat());
                    intent.putExtra("complaintlng",mDetail.getLng());
                    startActivityForResult(intent,DELEGATE_RESULT_CODE);
                });
                mConfirm.setVisibility(View.GONE);
                break;
            case TASK_DISPOSE://处理
                mBtnContent.setVisibility(View.VISIBLE);
                mLeftBtn.setVisibility(View.GONE);
                mRightBtn.setVisibility(View.GONE);
                mConfirm.setVisibility(View.VISIBLE);
                // The form screen takes the id under its own COMPLAINTID key; coming back with
                // DISPOSE_RESULT_CODE reloads this page.
                mConfirm.setOnClickListener(view->{
                    //上报投诉处理结果
                    Intent intent=new Intent(context,ComplaintFormActivity.class);
                    intent.putExtra(ComplaintFormActivity.COMPLAINTID,complaintId);
                    startActivityForResult(intent,DISPOSE_RESULT_CODE);
                });
                break;
            case TASK_COMPLETE://完成
                mBtnContent.setVisibility(View.VISIBLE);
                mLeftBtn.setVisibility(View.VISIBLE);
                mRightBtn.setVisibility(View.VISIBLE);
                mLeftBtn.setText("再次委派");
                mRightBtn.setText("完成");
                // Second delegation after a result was reported builds the same intent as the
                // first delegation.
                mLeftBtn.setOnClickListener(view->{
                    Intent intent=new Intent(context,ComplaintDelegateActivity.class);
                    intent.putExtra(COMPLAINT_ID,complaintId);
                    intent.putExtra("complainttitle",mDetail.getTitle());
                    intent.putExtra("complaintlat",mDetail.getLat());
                    intent.putExtra("complaintlng",mDetail.getLng());
                    startActivityForResult(intent,DELEGATE_RESULT_CODE);
                });
                mRightBtn.setOnClickListener(view->{
                    //关闭任务
                    showFinishDialog();
                });
                mConfirm.setVisibility(View.GONE);
                break;
            default://其余状态隐藏按钮
                mBtnContent.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 结束投诉状态
     */
    private MaterialDialog mFinishDialog;
    private void showFinishDialog(){
        // The dialog is built once and reused on later clicks; cancelable(false) means only the
        // two buttons close it.
        if(mFinishDialog == null){
            mFinishDialog = new MaterialDialog.Builder(this)
                    .backgroundColorRes(R.color.white)
                    .title("提示")
                    .content("是否结束当前投诉？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .cancelable(false)
                    .onPositive((dialog, which) -> {
                        // The close request runs asynchronously, so the dialog is dismissed right
                        // away and the result shows later as a toast.
                        finishComplaint();
                        dialog.dismiss();})
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .build();
        }
        mFinishDialog.show();
    }

    /**
     * 投诉状态关闭接口
     * @url：{http://ip:port/itmp/sys/complain/status}
     */
    private void finishComplaint(){
        // mapParam is cleared first so keys from any earlier request on this page are not sent
        // with the close request.
        mapParam.clear();
        mapParam.put("id",complaintId);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000//itmp/sys/complain/status", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);
                try {
                    BaseInfo result= YHResponse.getResult(context, response, BaseInfo.class);
                    // On success the detail is reloaded, which redraws the status text and the
                    // buttons for the closed state.
                    if (result.isSuccess()) {
                        YHToastUtil.YIHOMEToast(context,"操作成功");
                        initData();//刷新
                    }else{
                        YHToastUtil.YIHOMEToast(context,result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求详情数据
     */
    private void initData() {
        // GET with the complaint id appended to the path.
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000//itmp/sys/complain/id/" + complaintId, new YHResultCallback<String>(context,this) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Hides the content until a result arrives; onSuccess shows it again, while a
                // failed result leaves it hidden and shows the tips view instead.
                mLinearlayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);
                try {
                    ComplaintDetailBean result= YHResponse.getResult(context, response, ComplaintDetailBean.class);
                    if (result.isSuccess()) {
                        ComplaintDetailBean.DataBean data= result.getData();
                        onSuccess(data);
                        // Status 0 gives admins the delegate layout; status 1 gives admins the
                        // complete layout only when the last result's item type equals
                        // TASK_COMPLETE, and gives users the dispose layout only when they are the
                        // assigned handler; status 2 hides the buttons. Example: status 1, admin,
                        // three results with the last of item type 2, gives TASK_COMPLETE. Other
                        // status values leave the buttons unchanged.
                        switch (data.getStatus()){
                            case 0://委派
                                if(role==COMPLAINT_ROLE_ADMIN){//身份为管理员,试图为委派
                                    setBtnVisible(TASK_DELEGATE);
                                }else{//其他身份无权限处理，按钮隐藏
                                    setBtnVisible(TASK_OTHER);
                                }
                                break;
                            case 1://处理
                                if(role==COMPLAINT_ROLE_ADMIN){//管理员，若最后一个为完成试图为完成，否则为无权限
                                    // With no results yet there is no last item to check, so the
                                    // admin gets no buttons.
                                    if(!data.getComplainResults().isEmpty()){
                                        ComplaintDetailBean.ComplainResults lastResult=data.getComplainResults().get(data.getComplainResults().size()-1);
                                        if(lastResult.getItemType()== TASK_COMPLETE){
                                            setBtnVisible(TASK_COMPLETE);
                                        }else{
                                            setBtnVisible(TASK_OTHER);
                                        }
                                    }else{
                                        setBtnVisible(TASK_OTHER);
                                    }
                                }else if(role==COMPLAINT_ROLE_USER){//用户,dealPersonId是否为当前登陆人处理人，是则显示处理，否则无权限
                                    // The handler id from the response is compared with the
                                    // logged-in user's id; TextUtils.equals tolerates null on
                                    // either side.
                                    if(TextUtils.equals(data.getDealPersonId(), ZJConstant.UserId)){
                                        setBtnVisible(TASK_DISPOSE);
                                    }else{
                                        setBtnVisible(TASK_OTHER);
                                    }
                                }
                                break;
                            case 2://完成
                                setBtnVisible(TASK_OTHER);
                                break;
                        }
                    }else{
                        setTipsView(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 成功拿到数据
     */
    private void onSuccess(ComplaintDetailInfo detail){
        mDetail=detail;
        mLinearlayout.setVisibility(View.VISIBLE);
        mAddress.setText(detail.getAddress());
        mTitle.setText(detail.getTitle());
        // Maps the status code to its label: 0, 1, 2 and 3 have labels, and any other value shows
        // "未知"; for example 1 gives "处理中".
        mStatus.setText(detail.getStatus()==0?"未处理":detail.getStatus()==1?"处理中":detail.getStatus()==2?"关闭":detail.getStatus()==3?"撤销":"未知");
        mContent.setText(detail.getContent());
        mTelphone.setText("联系电话:"+detail.getTelphone());
        mReport.setText(detail.getReportName());
        mTime.setText(detail.getReportTime());
        // Replaces the photos and replies with the newly loaded lists on every load.
        mImageAdapter.setNewData(detail.getImages());
        mReplyAdapter.setNewData(detail.getReplys());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever resultCode is, so even leaving those screens without acting refreshes
        // the page.
        switch (requestCode){
            case DISPOSE_RESULT_CODE://上报投诉操作结果
                initData();
                break;
            case DELEGATE_RESULT_CODE://投诉委派操作结果
                initData();
                break;
        }
    }
}
