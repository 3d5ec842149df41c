/*
 * Binds news-feed items to a row layout that holds four alternative cards (task, notice, info,
 * alarm) and shows at most one of them, chosen by the item's host type. convert first hides all
 * four cards, then fills the matching one and registers a child click on it so the hosting screen
 * can react through the adapter's child-click callback. Times come from toolsUtil.getStringOfTime
 * on the item's start time, and each card's read marker depends on the already-read flag.
 */
package com.evrobex.mhs2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.tool.MyImageLoader;

import java.util.List;

/**
 * The layout passed in must contain every view id used below, since each host type writes into its
 * own card's views.
 */
public class DynamicsQuickAdapter extends BaseQuickAdapter<ItemNewsBean,BaseViewHolder> {
    public DynamicsQuickAdapter(int layoutResId, List<ItemNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemNewsBean item) {
        // Local, so every row starts with "委派" and only switches to "去处理" when the item's assign
        // flag is non-zero.
        String disposeLabel = "委派";
        // Rows are recycled, so all cards are hidden first; without this a card shown for a
        // previous item would stay visible next to the new one. Host types not handled below end
        // with every card hidden.
        helper
                .setGone(R.id.dynTask,false)
                .setGone(R.id.dynNotice,false)
                .setGone(R.id.dynInfo,false)
                .setGone(R.id.dynAlarm,false);
        // Host types 0 and 1 share the task card and differ only in the name text; 4, 5 and 10
        // share the notice card, and 5 and 10 produce identical output.
        switch (item.getHostType()){
            case 0://事件
                helper
                        .setGone(R.id.dynTask,true)
                        .addOnClickListener(R.id.dynTask);
                helper.setText(R.id.taskname,"事件");
                helper.setText(R.id.tasktitle,item.getTitle());
                helper.setText(R.id.taskaddress,item.getAddress());
                helper.setText(R.id.tasktime, toolsUtil.getStringOfTime(item.getStartTime()));
                // Example: isAssign 0 keeps "委派", while isAssign 1 or any other non-zero value
                // gives "去处理".
                if (item.getIsAssign()!=0){
                    disposeLabel = "去处理";
                }
                helper.setText(R.id.taskdispose,disposeLabel);
                // setGone(id, true) makes the view visible, so this marker shows for flag 0 or 2
                // and is gone only for flag 1.
                helper.setGone(R.id.taskreaded,(1 != item.getAlreadyReadFlag()));
                break;
            case 4://通知
                helper
                        .setGone(R.id.dynNotice,true)
                        .addOnClickListener(R.id.dynNotice);
                helper.setText(R.id.noticename,"通知");
                helper.setText(R.id.noticetitle,item.getTitle());
                helper.setText(R.id.noticetime,toolsUtil.getStringOfTime(item.getStartTime()));
                helper.setGone(R.id.noticereaded,(1 != item.getAlreadyReadFlag()));
                break;
            case 5://预警
                helper
                        .setGone(R.id.dynNotice,true)
                        .addOnClickListener(R.id.dynNotice);
                helper.setText(R.id.noticename,"预警");
                helper.setText(R.id.noticetitle,item.getTitle());
                helper.setText(R.id.noticetime,toolsUtil.getStringOfTime(item.getStartTime()));
                helper.setGone(R.id.noticereaded,(1 != item.getAlreadyReadFlag()));
                break;
            case 6://INFO 资讯
                helper
                        .setGone(R.id.dynInfo,true)
                        .addOnClickListener(R.id.dynInfo);
                helper.setText(R.id.infotitle,item.getTitle());
                helper.setText(R.id.infocontent,item.getContent());
                helper.setText(R.id.infotime,toolsUtil.getStringOfTime(item.getStartTime()));
                helper.setGone(R.id.inforeaded,(1 != item.getAlreadyReadFlag()));

                // The else branch sets a fallback picture so a recycled ImageView does not keep
                // the previous item's image when this item has no path.
                ImageView imageView = helper.getView(R.id.infoimage);
                if (item.getImgPath()!=null&&!item.getImgPath().isEmpty()) {
                    MyImageLoader.displayNormal(item.getImgPath(), imageView);
                }else {
                    imageView.setImageResource(R.mipmap.ico_loading_nopicture);
                }
                break;

            case 1://维修任务
                helper
                        .setGone(R.id.dynTask,true)
                        .addOnClickListener(R.id.dynTask);
                helper.setText(R.id.taskname,"维修");
                helper.setText(R.id.tasktitle,item.getTitle());
                helper.setText(R.id.taskaddress,item.getAddress());
                helper.setText(R.id.tasktime, toolsUtil.getStringOfTime(item.getStartTime()));
                if (item.getIsAssign()!=0){
                    disposeLabel = "去处理";
                }
                helper.setText(R.id.taskdispose,disposeLabel);
                helper.setGone(R.id.taskreaded,(1 != item.getAlreadyReadFlag()));
                break;
            case 7://警报
                helper
                        .setGone(R.id.dynAlarm,true)
                        .addOnClickListener(R.id.dynAlarm);
                helper.setText(R.id.alarmtitle,item.getTitle());
                helper.setText(R.id.alarmaddress,item.getAddress());
                helper.setText(R.id.alarmtime,toolsUtil.getStringOfTime(item.getStartTime()));
                // Alarm rows always show the fixed action text "立刻接通" instead of an assign-based
                // label.
                helper.setText(R.id.alarmdispose,"立刻接通");
                helper.setGone(R.id.alarmreaded,(1 != item.getAlreadyReadFlag()));
                break;
            case 10:
                helper
                        .setGone(R.id.dynNotice,true)
                        .addOnClickListener(R.id.dynNotice);
                helper.setText(R.id.noticename,"预警");
                helper.setText(R.id.noticetitle,item.getTitle());
                helper.setText(R.id.noticetime,toolsUtil.getStringOfTime(item.getStartTime()));
                helper.setGone(R.id.noticereaded,(1 != item.getAlreadyReadFlag()));
                break;
        }

    }

}
