/*
 * Lists patrol staff in recycled rows showing name with phone number and route name. A tap on a
 * row's phone icon hands the number to DensityUtil.callPhone, along with the activity given at
 * construction and a dialog. The dialog is one AlertDialog that is built from the superclass
 * context on the first tap and then reused for every row and every later tap.
 */
package com.evrobex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.PatrolInfoBean;
import com.evrobex.tool.DensityUtil;

import java.util.List;

public class PatrolAdapterBase extends BaseCommonAdapter {
    /**
     * Shared by all rows; null until the first phone-icon tap.
     */
    private AlertDialog                       phoneDialog;
    private Activity                          activity;
    /**
     * Must be non-null because getCount calls size on it directly.
     */
    private List<PatrolInfoBean.DataBean.IsPatrolBean> patrolList;


    public PatrolAdapterBase(Activity activity, Context context, List<PatrolInfoBean.DataBean.IsPatrolBean> patrolList) {
        super(context);
        this.activity = activity;
        this.patrolList = patrolList;
    }

    @Override
    public int getCount() {
        return patrolList.size();
    }

    @Override
    public Object getItem(int position) {
        return patrolList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatrolInfoBean.DataBean.IsPatrolBean item = (PatrolInfoBean.DataBean.IsPatrolBean) getItem(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_patrol_info, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((ViewHolder) convertView.getTag(), item);
        return convertView;
    }


    private void initializeViews(ViewHolder holder, final PatrolInfoBean.DataBean.IsPatrolBean item) {
        // The name line joins the user name, three spaces and the phone number after the label.
        holder.itemPatrolInfoName.setText("姓名：" + item.getUserName() + "   " + item.getPhoneNumber());
        holder.itemPatrolInfoTeam.setText("路线：" + item.getRouteName());
        // A new listener is set on each bind and replaces the previous item's one, so a recycled
        // row always calls its current item's number.
        holder.itemPatrolInfoPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lazy creation means no dialog is built unless someone taps a phone icon.
                if (phoneDialog == null) {
                    phoneDialog = new AlertDialog.Builder(context)
                            .create();
                }
                DensityUtil.callPhone(activity, phoneDialog, item.getPhoneNumber());
            }
        });

    }


    private class ViewHolder {

        private ImageView itemPatrolInfoPhone;
        private TextView  itemPatrolInfoName;
        private TextView  itemPatrolInfoTeam;

        ViewHolder(View view) {
            itemPatrolInfoPhone = (ImageView) view.findViewById(R.id.item_patrol_info_phone);
            itemPatrolInfoName = (TextView) view.findViewById(R.id.item_patrol_info_name);
            itemPatrolInfoTeam = (TextView) view.findViewById(R.id.item_patrol_info_team);
        }
    }

}
