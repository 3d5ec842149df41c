/*
 * Shows a grid of twelve work entries and opens the matching H5 page in WebAllAct when an entry is
 * tapped and the user holds its permission. Three parallel arrays give each cell its title, label
 * and icon by position, and the click callback receives a string id. The cases match that id to
 * the array index; for example "5" is the parking entry at index 5. Ids "0" to "2" only show a
 * not-yet-open toast, and "3" and "7" have no case, so they do nothing.
 */
package com.evrobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.adapter.WorkFragmentAdapterBase;
import com.evrobex.base.BaseFragment;
import com.evrobex.global.ZJConstant;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.OnIDClick;
import com.evrobex.util.YHToastUtil;

/***********************************************************
 * @Description: 工作区
 ***********************************************************/
public class WorkFragment extends BaseFragment {
    private GridView fragmentGrid;
    /**
     * listTitle, listContent and listImg are read by the same index, so all three must keep twelve
     * entries in the same order.
     */
    private String[] listTitle = new String[]{"管理", "管理", "管理", "管理", "发布", "发布", "发布", "发布", "上报", "上报", "上报", "上报"};
    private String[] listContent = new String[]{"事件审批", "维修审批", "资讯审批", "车流导流", "车流导流", "停车场导流", "客流导流", "客流导流", "事件上报", "维修上报", "事件处理上报", "维修处理上报"};

    /**
     * Icons are given by index, matching the labels in listContent.
     */
    private Integer[] listImg = {R.mipmap.eve_appro, R.mipmap.rep_appro, R.mipmap.news_appro,
            R.mipmap.news_appro, R.mipmap.news_rel, R.mipmap.early_rel, R.mipmap.grade_set, R.mipmap.grade_set,
            R.mipmap.eve_report, R.mipmap.rep_report, R.mipmap.evepro_rep, R.mipmap.reppro_rep
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_work, null);
    }

    /**
     * 控件初始化
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        fragmentGrid = view.findViewById(R.id.fragment_grid);
    }

    /**
     * 控件赋予操作
     */
    @Override
    protected void setViewOper() {
        // A new adapter takes the three arrays and a callback that receives the id of the tapped
        // entry.
        fragmentGrid.setAdapter(new WorkFragmentAdapterBase(context, listTitle, listContent, listImg, new OnIDClick() {
            @Override
            public void onClick(String id) {
                // The intent and the permission string are built on every tap, even for cases that
                // only show a toast.
                Intent intent = new Intent(context, WebAllAct.class);
                // Folds six permission codes into one string, which is passed to every page as the
                // last element of values.
                String isAUser = DensityUtil.getIsAdmin("app_eTmOrv051", "app_eTmOrv052", "app_eTmOrv053", "app_eTmOrv061", "app_eTmOrv062", "app_eTmOrv063");
                switch (id) {
                    // Ids "0" to "2" are placeholders that open nothing.
                    case "0":
                        YHToastUtil.YIHOMEToast(context, "暂未开通，敬请期待");
                        break;
                    case "1":
                        YHToastUtil.YIHOMEToast(context, "暂未开通，敬请期待");
                        break;
                    case "2":
                        YHToastUtil.YIHOMEToast(context, "暂未开通，敬请期待");
                        break;
                    case "4": //车流导流
                        // Each page has its own permission code; when getIsAdmin returns false the
                        // tap does nothing, with no message.
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv123")) {
                            // These are the same positional values the personal center pages get:
                            // name, phone number, user id and the permission string.
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser});
                            intent.putExtra("url", "https://h5.example/h5/traffic_diversion.html");
                            startActivity(intent);
                        }

                        break;
                    case "5": //停车场导流
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv124")) {
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser});
                            intent.putExtra("url", "https://h5.example/h5/parking_diversion.html");

                            startActivity(intent);
                        }

                        break;
                    case "6": //客流导流
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv125")) {
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser});
                            intent.putExtra("url", "https://h5.example/h5/passenger_flow_diversion.html");

                            startActivity(intent);
                        }

                        break;
                    case "8": //事件上报
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv121")) {
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser});
                            intent.putExtra("url", "https://h5.example/h5/event_report.html");
                            startActivity(intent);
                        }

                        break;
                    case "9": //维修上报
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv122")) {
                            intent.putExtra("values", new String[]{ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, isAUser});
                            intent.putExtra("url", "https://h5.example/h5/repair_report.html");
                            startActivity(intent);
                        }

                        break;
                    case "10": //事件处理上报
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv130")) {
                            // Both processing entries open the same selection page and are told
                            // apart by the second value. Here values starts with the user id and
                            // carries no name or phone number.
                            intent.putExtra("values", new String[]{ZJConstant.UserId, "eventRepair01", isAUser});
                            intent.putExtra("url", "https://h5.example/h5/singleSelect.html");
                            startActivity(intent);
                        }

                        break;
                    case "11": //维修处理上报
                        if (DensityUtil.getIsAdmin(context, "app_eTmOrv131")) {
                            intent.putExtra("values", new String[]{ZJConstant.UserId, "eventRepair02", isAUser});
                            intent.putExtra("url", "https://h5.example/h5/singleSelect.html");
                            startActivity(intent);
                        }

                        break;
                }
            }
        }));
    }

    /**
     * 其他操作
     */
    @Override
    protected void setOtherOper() {

    }


}
