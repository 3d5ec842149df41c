/*
 * Shows one information item as rich text, together with its title, time, author and keywords, and
 * lets a reviewer approve or reject it while it is pending. There are two ways in. With an "mRiID"
 * extra, getInfo fetches the item by id and then draws it. Without one, the serialized "info"
 * extra is drawn directly, so one of the two must be present before setView runs. An audit call
 * sends the item id to the pass or no-pass endpoint, and on success it returns RESULT_CODE and
 * closes so the caller can refresh.
 */
package com.evrobex.activity;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.modle.ApprovalBean;
import com.evrobex.modle.RichTextBean;
import com.evrobex.modle.SafetyBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

//资讯富文本
public class RichTextAct extends BaseActivityTitle {
    private TextView richName, richType, richContent, richTime, richTitle;
    private TextView richTopTitle;
    private ConstraintLayout richBg;
    private ApprovalBean.DataBean.ItemsBean info;
    /**
     * Filled from the "mRiID" extra; when it is not empty the item is fetched by this id instead
     * of being taken from the "info" extra.
     */
    private String id;

    @Override
    protected void setLayoutAndInit() {
        id = getIntent().getStringExtra("mRiID");
        info = (ApprovalBean.DataBean.ItemsBean) getIntent().getSerializableExtra("info");
        setContentView(R.layout.activity_rich_text);
    }

    @Override
    protected void initView() {
        // Gives RichText its cache directory before setView renders content that may load images.
        RichText.initCacheDir(this);
        richTopTitle = (TextView) findViewById(R.id.rich_top_title);
        richTitle = (TextView) findViewById(R.id.rich_title);
        richTime = (TextView) findViewById(R.id.rich_time);
        richName = (TextView) findViewById(R.id.rich_name);
        richType = (TextView) findViewById(R.id.rich_type);
        richContent = (TextView) findViewById(R.id.rich_content);
        richBg = (ConstraintLayout) findViewById(R.id.rich_bg);
    }

    @Override
    protected void setViewOper() {
        findViewById(R.id.rich_top_return).setOnClickListener(this);

    }
    @Override
    protected void setOtherOper() {
        // An empty or missing id means the caller supplied the whole item as the "info" extra.
        if (!TextUtils.isEmpty(id)){
            getInfo();
        }else{
            setView();
        }
    }

    private void setView() {
        // The approve and reject buttons get listeners, and richBg is made visible, only for items
        // whose publishStatus is "informationState01"; for any other status the buttons stay
        // unwired.
        if ("informationState01".equals(info.getPublishStatus())) {
            richBg.setVisibility(View.VISIBLE);
            findViewById(R.id.rich_repulse).setOnClickListener(this);
            findViewById(R.id.rich_adopt).setOnClickListener(this);
        }
                richTopTitle.setText("资讯审批");
                richTitle.setText(info.getTitle());
                // updateTime arrives as a numeric string, so Long.valueOf converts it before
                // DensityUtil formats it in the month-day hour:minute pattern.
                richTime.setText(DensityUtil.getCurDate("MM-dd HH:mm", Long.valueOf(info.getUpdateTime())));
                richName.setText(info.getPromulgator());
                richType.setText(info.getAntistop());
                // Parses the content and draws it into richContent with images stretched to full
                // width and their height wrapped; bind(this) ties the rendering to this activity.
                RichText
                        .from(info.getContent())
                        .bind(this)
                        .showBorder(false)
                        .size(ImageHolder.MATCH_PARENT, ImageHolder.WRAP_CONTENT)
                        .into(richContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rich_top_return:
                closeAct();
                break;
            case R.id.rich_repulse:
                // "0" means reject and "1" means approve; getList branches on these exact strings.
                getList("0");
                break;
            case R.id.rich_adopt:
                getList("1");
                break;
        }
    }
    //资讯详情
    public void getInfo() {
        YHHttpFrameExtend.okHttpGetAsyn(context, "http://203.0.113.10:9000/itmp/sys/app/getInfoPublishById?id=" + id, new YHResultCallback<String>(context, this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    Log.d("gzf", "获取资讯详情---" + response);
                    RichTextBean result = YHResponse.getResult(context, response, RichTextBean.class);
                    if (result.isSuccess()) {
                        // The fetched item replaces info before drawing, so setView and any later
                        // audit use its id and publish status.
                        info = result.getData();
                        setView();
                    } else {
                        YHToastUtil.YIHOMEToast(context, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //资讯审批
    public void getList(String mode) {
        // mapParam is a shared field, so it is emptied first; without this, reasonForCheck from an
        // earlier rejection would be sent along with a later approval.
        mapParam.clear();
        mapParam.put("id", info.getId());
        String url;
        if ("0".equals(mode)) {
            // A rejection always sends this fixed reason text alongside the item id.
            mapParam.put("reasonForCheck", "重新编辑");
            url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/infoPublishAuditNoPass", mapParam);
        } else {
            url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/app/infoPublishAuditPass", mapParam);
        }
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("gzf", "资讯审批---" + response);
                    BaseInfo result = YHResponse.getResult(context, response, SafetyBean.class);
                    if (result.isSuccess()) {
                        // RESULT_CODE tells the launching screen to reload before this one closes;
                        // the server message below is toasted whether or not the audit succeeded.
                        RichTextAct.this.setResult(RESULT_CODE);
                        RichTextAct.this.closeAct();
                    }
                    YHToastUtil.YIHOMEToast(context, result.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    protected void setTitleEmpty() {

    }
}
