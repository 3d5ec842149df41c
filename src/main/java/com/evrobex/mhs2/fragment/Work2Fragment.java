/*
 * Builds the work menu screen: five titled groups (publish, report, delegate, approval, task),
 * each a four-column grid whose entries appear only when the matching MHScontrolAuthority flag is
 * true. initView finds the views, initMenuView gives every grid a layout manager and an empty
 * adapter that reports to this fragment, and initMenuData then fills the adapters and hides the
 * titles of empty groups, so it depends on initMenuView having run first. A tap on an entry comes
 * back through onItemChildClick, which reads the tapped menuItem and chooses its destination by
 * the label string, opening either a web page in WebAllAct or a native activity.
 */
package com.evrobex.mhs2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.activity.ApprovalAct;
import com.evrobex.activity.DelegateAct;
import com.evrobex.activity.WebAllAct;
import com.evrobex.base.BaseFragment;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.activity.AlarmTaskActivity;
import com.evrobex.mhs2.activity.ComplaintListActivity;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作菜单页，按权限显示各分组菜单
 */
public class Work2Fragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Five parallel groups: the recycler, title and adapter at the same position in these three
     * lines belong together, with P/R/D/A/T following publish, report, delegate, approval and
     * task.
     */
    private RecyclerView mPublishRecycler, mReportRecycler, mDelegateRecycler,mApprovalRecycler,mTaskRecycler;
    private TextView mPublishTitle, mReportTitle, mDelegateTitle,mApprovalTitle,mTaskTitle;
    private GridQuickAdapter mPAdapter, mRAdapter, mDAdapter,mAAdapter,mTAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_workpager, null);
    }

    @Override
    protected void initView(View rootView) {
        // Each group's grid and title are looked up by id; if an id is missing from
        // fragment_workpager the field stays null and the setup calls in initMenuView fail on it.
        mPublishRecycler = (RecyclerView) rootView.findViewById(R.id.work_publish_recycler);
        mReportRecycler = (RecyclerView) rootView.findViewById(R.id.work_report_recycler);
        mDelegateRecycler = (RecyclerView) rootView.findViewById(R.id.work_delegate_recycler);
        mApprovalRecycler = (RecyclerView) rootView.findViewById(R.id.work_approval_recycler);
        mTaskRecycler = (RecyclerView) rootView.findViewById(R.id.work_task_recycler);
        mPublishTitle = (TextView) rootView.findViewById(R.id.work_publish_text);
        mReportTitle = (TextView) rootView.findViewById(R.id.work_report_text);
        mDelegateTitle = (TextView) rootView.findViewById(R.id.work_delegate_text);
        mApprovalTitle = (TextView) rootView.findViewById(R.id.work_approval_text);
        mTaskTitle = (TextView) rootView.findViewById(R.id.work_task_text);
    }

    @Override
    protected void setViewOper() {
        initMenuView();
    }

    @Override
    protected void setOtherOper() {
        // Fills the adapters that setViewOper created through initMenuView; running this before
        // them would call setNewData on null adapters.
        initMenuData();
    }

    private void initMenuView() {

        // Four columns per group, so a group wraps after four entries: with all five task flags
        // set, the task grid shows four icons on the first row and one on the second.
        mPublishRecycler.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        mReportRecycler.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        mDelegateRecycler.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        mApprovalRecycler.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        mTaskRecycler.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));

        // Adapters start without data; initMenuData later hands each one its list with setNewData.
        mPAdapter = new GridQuickAdapter(null);
        mRAdapter = new GridQuickAdapter(null);
        mDAdapter = new GridQuickAdapter(null);
        mAAdapter = new GridQuickAdapter(null);
        mTAdapter = new GridQuickAdapter(null);

        // This fragment is the one child-click listener for all five grids, so onItemChildClick
        // gets whichever adapter was tapped and reads the item from that adapter.
        mPAdapter.setOnItemChildClickListener(this);
        mRAdapter.setOnItemChildClickListener(this);
        mDAdapter.setOnItemChildClickListener(this);
        mAAdapter.setOnItemChildClickListener(this);
        mTAdapter.setOnItemChildClickListener(this);

        mPublishRecycler.setAdapter(mPAdapter);
        mReportRecycler.setAdapter(mRAdapter);
        mDelegateRecycler.setAdapter(mDAdapter);
        mApprovalRecycler.setAdapter(mAAdapter);
        mTaskRecycler.setAdapter(mTAdapter);
    }

    private void initMenuData() {
        // New lists are built on every call and passed with setNewData, so running this again
        // replaces the entries instead of adding to them.
        List<menuItem> publishList = new ArrayList();
        List<menuItem> reportList = new ArrayList();
        List<menuItem> delegateList = new ArrayList();
        List<menuItem> approvalList = new ArrayList();
        List<menuItem> taskList = new ArrayList();
        //发布
        if (MHScontrolAuthority.Authority_PublshTraffic) {
            publishList.add(new menuItem(R.drawable.publishtraffic_selector, "车流导流"));
            publishList.add(new menuItem(R.drawable.publishpassengerflow_selector, "客流导流"));
            publishList.add(new menuItem(R.drawable.publishparkinglot_selector, "停车场导流"));
        }
        // The warning entry has its own flag, so the publish group can hold one, three, four or
        // zero entries depending on the two publish flags.
        if (MHScontrolAuthority.Authority_PublshEarlywarming) {
            publishList.add(new menuItem(R.drawable.publishearlywarming_selector, "事件预警"));
        }
        //事件上报
        if (MHScontrolAuthority.Authority_EventReport) {
            reportList.add(new menuItem(R.drawable.event_report_selector, "事件上报"));
        }
        //维修申报
        if (MHScontrolAuthority.Authority_RepairReport) {
            reportList.add(new menuItem(R.drawable.repair_report_selector, "维修申报"));
        }
        //事件处理上报
        if (MHScontrolAuthority.Authority_EventHandle) {
            reportList.add(new menuItem(R.drawable.event_dispose_selector, "事件处理上报"));
        }
        //维修处理上报
        if (MHScontrolAuthority.Authority_RepairHandle) {
            reportList.add(new menuItem(R.drawable.repair_dispose_selector, "维修处理上报"));
        }
        //投诉处理上报
        if (MHScontrolAuthority.Authority_ComplaintResultCheck) {
            reportList.add(new menuItem(R.drawable.complaint_dispose_selector, "投诉处理上报"));
        }
        //维修委派
        if (MHScontrolAuthority.Authority_RepairAssign) {
            delegateList.add(new menuItem(R.drawable.repairdelegate_selector, "维修处理委派"));
        }
        //事件委派
        if (MHScontrolAuthority.Authority_EventAssign) {
            delegateList.add(new menuItem(R.drawable.event_approl_selector, "事件处理委派"));
        }
        //投诉委派
        if (MHScontrolAuthority.Authority_ComplaintAssign) {
            delegateList.add(new menuItem(R.drawable.complaint_approl_selector, "投诉处理委派"));
        }
        //资讯审批
        if (MHScontrolAuthority.Authority_InfoApproval) {
            approvalList.add(new menuItem(R.drawable.approl_info_selector, "资讯审批"));
        }
        //出车任务
        if (MHScontrolAuthority.Authority_DriverInfo) {
            taskList.add(new menuItem(R.drawable.driver_task_selector, "出车任务"));
        }
        //巡逻任务
        if (MHScontrolAuthority.Authority_PatrolInfo) {
            taskList.add(new menuItem(R.drawable.task_patrol_selector, "巡逻任务"));
        }
        //报警任务
        if (MHScontrolAuthority.Authority_AlarmInfo) {
            taskList.add(new menuItem(R.drawable.task_alarm_selector, "报警任务"));
        }
        //事件任务
        if (MHScontrolAuthority.Authority_EventHandle) {
            taskList.add(new menuItem(R.drawable.event_task_selector, "事件任务"));
        }
        //维修任务
        if (MHScontrolAuthority.Authority_RepairHandle) {
            taskList.add(new menuItem(R.drawable.repair_task_selector, "维修任务"));
        }
        mPAdapter.setNewData(publishList);
        mRAdapter.setNewData(reportList);
        mDAdapter.setNewData(delegateList);
        mAAdapter.setNewData(approvalList);
        mTAdapter.setNewData(taskList);
        // A group whose list stayed empty hides only its title; the empty grid is left at its
        // current visibility.
        mPublishTitle.setVisibility(mPAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mReportTitle.setVisibility(mRAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mDelegateTitle.setVisibility(mDAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mApprovalTitle.setVisibility(mAAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mTaskTitle.setVisibility(mTAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Only defers to the base class; taps on menu cells do not arrive here but through
        // onItemChildClick.
        super.onClick(v);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the tapped adapter's own list; a null item ends the handler without
        // starting anything.
        menuItem mItem = (menuItem) adapter.getItem(position);
        if (mItem == null) return;
        // The intent and the authority string are prepared before the switch, although the
        // delegate, approval, alarm and complaint-list cases open their own targets and leave
        // mIntent unused.
        Intent mIntent = new Intent(context, WebAllAct.class);
        String authority = toolsUtil.getStringAuthorityForH5(true, true);
        // Dispatch goes by the displayed label, so every case string must exactly equal the label
        // added in initMenuData; a mismatch, or a label with no case, makes the tap do nothing, as
        // there is no default branch.
        switch (mItem.getName()) {
            case "车流导流": {
                // The publish and report pages receive a four-element values array: name, phone
                // number, user id, then the authority string.
                mIntent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, authority});
                mIntent.putExtra("title", "车流导流");
                mIntent.putExtra("url", "https://h5.example/h5/traffic_diversion.html");
                startActivity(mIntent);
                break;
            }
            case "客流导流": {
                mIntent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, authority});
                mIntent.putExtra("title", "客流导流");
                mIntent.putExtra("url", "https://h5.example/h5/passenger_flow_diversion.html");
                startActivity(mIntent);
                break;
            }

            case "停车场导流": {
                mIntent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, authority});
                mIntent.putExtra("title", "停车场导流");
                mIntent.putExtra("url", "https://h5.example/h5/parking_diversion.html");
                startActivity(mIntent);
                break;
            }
            case "事件预警": {
                mIntent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, authority});
                mIntent.putExtra("title", "事件预警");
                mIntent.putExtra("url", "https://h5.example/h5/event_warn.html");
                startActivity(mIntent);
                break;
            }
            case "事件上报": {
                mIntent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, authority});
                mIntent.putExtra("title", "事件上报");
                mIntent.putExtra("url", "https://h5.example/h5/event_report.html");
                startActivity(mIntent);
                break;
            }
            case "维修申报": {
                // This entry keeps the same four-element layout, but its fourth element is a
                // literal instead of the computed authority string.
                mIntent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, ""});
                mIntent.putExtra("title", "维修申报");
                mIntent.putExtra("url", "https://h5.example/h5/repair_report.html");
                startActivity(mIntent);
                break;
            }
            case "事件处理上报": {
                // Both handling-report cases open the same page with a three-element array; only
                // the middle code differs, eventRepair01 here and eventRepair02 for repairs.
                String[] paras = new String[]{ZJConstant.UserId, "eventRepair01", authority};
                mIntent.putExtra("title", "事件处理上报");
                mIntent.putExtra("values", paras);
                mIntent.putExtra("url", "https://h5.example/h5/singleSelect.html");
                startActivity(mIntent);
                break;
            }
            case "维修处理上报": {
                String[] paras = new String[]{ZJConstant.UserId, "eventRepair02", authority};
                mIntent.putExtra("title", "维修处理上报");
                mIntent.putExtra("values", paras);
                mIntent.putExtra("url", "https://h5.example/h5/singleSelect.html");
                startActivity(mIntent);
                break;
            }
            case "事件处理委派": {
                // Delegate screens are native: mState takes one of DelegateAct's constants to
                // choose the kind of delegation, and the authority string is passed under the key
                // permissions.
                startActivity(new Intent(context, DelegateAct.class).putExtra("mState", DelegateAct.EVENT_DELEGATE).putExtra("permissions", authority));
                break;
            }
            case "维修处理委派": {
                startActivity(new Intent(context, DelegateAct.class).putExtra("mState", DelegateAct.REPAIR_DELEGATE).putExtra("permissions", authority));
                break;
            }

            case "资讯审批": {
                // Opens the approval screen with no extras.
                startActivity(new Intent(context, ApprovalAct.class));
                break;
            }
            case "出车任务": {
                // All task pages share one URL and a five-element array whose first two entries
                // are fixed literal strings; the last code selects the task kind, eventRepair04
                // here, 03 for patrol, 01 for events and 02 for repairs.
                mIntent.putExtra("values", new String[]{"eventId", "isAdmin", ZJConstant.UserId, authority, "eventRepair04"});
                mIntent.putExtra("title", "出车任务");
                mIntent.putExtra("url", "https://h5.example/h5/personalCenter_mytask.html");
                startActivity(mIntent);
                break;
            }
            case "巡逻任务": {
                mIntent.putExtra("values", new String[]{"eventId", "isAdmin", ZJConstant.UserId, authority, "eventRepair03"});
                mIntent.putExtra("title", "巡逻任务");
                mIntent.putExtra("url", "https://h5.example/h5/personalCenter_mytask.html");
                startActivity(mIntent);
                break;
            }
            case "报警任务": {
                // Alarm tasks open the native AlarmTaskActivity through startAct rather than the
                // web page.
                startAct(AlarmTaskActivity.class);
                break;
            }
            case "事件任务": {
                mIntent.putExtra("values", new String[]{"eventId", "isAdmin", ZJConstant.UserId, authority, "eventRepair01"});
                mIntent.putExtra("title", "事件任务");
                mIntent.putExtra("url", "https://h5.example/h5/personalCenter_mytask.html");
                startActivity(mIntent);
                break;
            }
            case "维修任务": {
                mIntent.putExtra("values", new String[]{"eventId", "isAdmin", ZJConstant.UserId, authority, "eventRepair02"});
                mIntent.putExtra("title", "维修任务");
                mIntent.putExtra("url", "https://h5.example/h5/personalCenter_mytask.html");
                startActivity(mIntent);
                break;
            }
            case "投诉处理委派": {
                startActivity(new Intent(context, DelegateAct.class).putExtra("mState", DelegateAct.COMPLAINT_DELEGATE).putExtra("permissions", authority));
                break;
            }
            case "投诉处理上报": {
                // Unlike the other report entries, complaint handling opens a native list screen
                // and passes no extras.
                startActivity(new Intent(context, ComplaintListActivity.class));
                break;
            }
        }
    }

    /**
     * Shared cell adapter for every group; each cell inflates recycler_menu_item and shows one
     * menuItem's icon and label.
     */
    private static class GridQuickAdapter extends BaseQuickAdapter<menuItem, BaseViewHolder> {

        public GridQuickAdapter(List<menuItem> dataList) {
            super(R.layout.recycler_menu_item, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, menuItem item) {
            // Registering menu as a child click target is what sends taps to onItemChildClick;
            // without it the listener set in initMenuView would never fire.
            helper.setText(R.id.menu_name, item.getName())
                    .setImageResource(R.id.menu_icon, item.getIcon())
                    .addOnClickListener(R.id.menu);
        }
    }

    /**
     * One menu cell: icon holds a drawable resource id, and name is both the label shown and the
     * key that onItemChildClick switches on.
     */
    private static class menuItem {
        int icon;
        String name;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public menuItem(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }

    }
}
