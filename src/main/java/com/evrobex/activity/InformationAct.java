/*
 * Sets up a publishing screen with two fixed choice sets: a grid of category labels and a wrapping
 * row of location tags. Tapping a grid cell stores its position in the grid adapter and redraws
 * the grid with it. Tapping a tag reaches onItemClick through the listener handed to the recycler
 * adapter, and it only shows a toast with the tag's position. Nothing is loaded or sent.
 */
package com.evrobex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.evrobex.R;
import com.evrobex.adapter.InformationGridCfAdapterBase;
import com.evrobex.adapter.InformationRecyclerAdapter;
import com.evrobex.adapter.onRecyclerViewItemClick;
import com.evrobex.base.BaseActivity;
import com.evrobex.tool.FlowLayoutManager;
import com.evrobex.tool.MyGridView;
import com.evrobex.tool.SpaceItemDecoration;
import com.evrobex.util.YHToastUtil;

/**
 * 发布资讯页
 */
public class InformationAct extends BaseActivity implements onRecyclerViewItemClick {


    private MyGridView informationRbCfGrid;
    private RecyclerView informationRecycler;
    private InformationGridCfAdapterBase cfadapter;
    private InformationRecyclerAdapter readapter;
    /**
     * The label arrays are fixed, and their order sets the positions that the click handlers
     * receive.
     */
    private String[] rbGridCf = {"文化展示", "活动", "景区资讯", "政策新闻"};
    private String[] reGridCf = {"全部", "芷江受降纪念坊", "飞虎纪念馆", "芷江受降纪念馆", "和平园"};


    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_information);
        getTitleBar().setTitleText("发布资讯");
        setToBack();
    }

    @Override
    protected void initView() {

        informationRbCfGrid = findViewById(R.id.information_rb_grid);
        informationRecycler = findViewById(R.id.information_recycler);
    }

    @Override
    protected void setViewOper() {
        cfadapter = new InformationGridCfAdapterBase(context, rbGridCf);
        informationRbCfGrid.setAdapter(cfadapter);

        // The flow layout places tags in rows that wrap. The decoration is given the tag count and
        // a spacing read from a dimension resource.
        FlowLayoutManager layoutManager = new FlowLayoutManager(context, true);
        readapter = new InformationRecyclerAdapter(context, reGridCf, this);
        informationRecycler.setAdapter(readapter);
        informationRecycler.setLayoutManager(layoutManager);
        int spaceD = getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX_DP);
        informationRecycler.addItemDecoration(new SpaceItemDecoration(reGridCf.length, spaceD, true));
    }

    @Override
    protected void setOtherOper() {
        informationRbCfGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid keeps a single stored position, so each tap replaces the previous
                // choice before the grid is redrawn.
                cfadapter.setClickPosition(position);
                cfadapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        YHToastUtil.YIHOMEToast(context,"点击---"+position);
    }
}
