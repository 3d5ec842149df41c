/*
 * Binds parking-lot items to recycled item_parking rows showing the lot name, total spaces and
 * free spaces. When free spaces are at most a quarter of the total, the release control turns red,
 * and tapping it opens WebAllAct with a diversion page built from the lot id and name. The tap
 * also passes an array of ZJConstant user fields plus the permissions string given at
 * construction. Otherwise the control turns gray and loses its click action.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.modle.ParkingBean;

import java.util.List;

/**
 * Class: ParkingAdapterBase
 * Description: 停车场   适配器
 */
public class ParkingAdapterBase extends BaseCommonAdapter {
    private List<ParkingBean.DataBean.ItemsBean> list;
    private String permissions;

    /**
     * list must be non-null because getCount calls size on it directly; the adapter keeps this
     * same list object, so later edits to it show after notifyDataSetChanged.
     */
    public ParkingAdapterBase(Context context, List<ParkingBean.DataBean.ItemsBean> list, String permissions) {
        super(context);
        this.list = list;
        this.permissions = permissions;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkingBean.DataBean.ItemsBean item = (ParkingBean.DataBean.ItemsBean) getItem(position);
        // Inflates only when the list offers no recycled row; a recycled row already carries its
        // ParkingHolder in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_parking, null);
            convertView.setTag(new ParkingHolder(convertView));
        }
        initializeViews((ParkingHolder) convertView.getTag(), item);
        return convertView;
    }

    private void initializeViews(ParkingHolder holder, final ParkingBean.DataBean.ItemsBean item) {
        holder.itemParkingTitle.setText(item.getName());
        holder.itemParkingCarNum.setText("车位数: " + item.getCountNum());
        holder.itemParkingCurrentNum.setText("空车位: " + item.getRemainNum());

        // Warn when at most a quarter of the spaces are free
        if (item.getRemainNum() / (float) item.getCountNum() <= 0.25) {
            // Example of the test above: 5 free of 20 gives 0.25 and lands here, while 6 of 20
            // gives 0.3 and goes gray. The float cast stops integer division from rounding every
            // partly-free lot down to 0. With a total of 0, the ratio is NaN or infinity, and both
            // fail the comparison, so such lots go gray.
            holder.itemParkingRelease.setBackgroundResource(R.mipmap.red_parking_warning);
            holder.itemParkingRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebAllAct.class);
                    // Array order is name, phone number, user id, then the constructor's
                    // permissions string; it travels under the extra key values.
                    String[] info = {ZJConstant.name, ZJConstant.phoneNumber, ZJConstant.UserId, permissions};
                    intent.putExtra("title", "停车场导流");
                    intent.putExtra("values", info);
                    // The query carries parkId, parkName and the fixed marker resource=parkList.
                    intent.putExtra("url", "https://api.example/h5/parking_diversion.html?parkId=" + item.getId() +
                            "&parkName=" + item.getName() + "&resource=parkList");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.itemParkingRelease.setBackgroundResource(R.mipmap.gray_parking_warning);
            // Clearing the listener matters because rows are recycled: a row that was red for
            // another lot would otherwise keep that lot's click action.
            holder.itemParkingRelease.setOnClickListener(null);

        }

    }

    /**
     * Child views of one row, found once when the row is inflated and stored as its tag.
     */
    private class ParkingHolder {
        private TextView itemParkingTitle;
        private TextView itemParkingCarNum;
        private TextView itemParkingCurrentNum;
        private TextView itemParkingRelease;
        private ImageView itemParkingMonitor;

        ParkingHolder(View v) {
            itemParkingTitle = v.findViewById(R.id.item_parking_title);
            itemParkingCarNum = v.findViewById(R.id.item_parking_car_num);
            itemParkingCurrentNum = v.findViewById(R.id.item_parking_current_num);
            itemParkingRelease = v.findViewById(R.id.item_parking_release);
            itemParkingMonitor = v.findViewById(R.id.item_parking_monitor);
        }
    }
}
