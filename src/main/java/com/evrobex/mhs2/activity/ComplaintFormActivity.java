/*
 * Collects the outcome of handling one complaint (a description, a success or fail choice and one
 * to six photos), uploads the photos first, then posts the form with the file ids the upload
 * returns. selImageList holds the chosen photos; mList mirrors it for the grid adapter and adds a
 * trailing empty ImageItem as the add slot while fewer than six are chosen. The picker, camera and
 * preview screens report back through onActivityResult, which rebuilds mList with setNewList.
 * Confirm runs uploadImages, its callback joins the ids and calls ConfirmForm, and a successful
 * post finishes this screen, which makes ComplaintDetailActivity reload.
 */
package com.evrobex.mhs2.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivityTitle;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.adapter.ImageQuickAdapter1;
import com.evrobex.mhs2.bean.ImageDataBean;
import com.evrobex.mhs2.imageloader.GlideImageLoader;
import com.evrobex.mhs2.imageloader.SelectDialog;
import com.evrobex.mhs2.util.SoftHideKeyBoarUtil;
import com.evrobex.seadrainter.util.LoadDeal;
import com.evrobex.tool.DensityUtil;
import com.evrobex.util.YHToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/*
* 投诉上报界面
* */
public class ComplaintFormActivity extends BaseActivityTitle {

    /**
     * Upper limit on photos; it also decides when the add slot is shown and how many more the
     * camera may take.
     */
    private static final int max_img_num = 6;
    /**
     * Adapter data: the photos in selImageList order plus an optional empty add item at the end,
     * so a photo's position here matches its index in selImageList.
     */
    private List<ImageItem> mList = new ArrayList<>();
    private ImageQuickAdapter1 mImageAdapter;
    private RecyclerView mRecycler;
    private EditText mEditText;
    private RadioGroup mRadioGroup;
    private TextView mConfirm;
    /**
     * Status code sent with the form; always either DISPOSE_FAIL or DISPOSE_SUCCESS.
     */
    private String mStatus;//成功与否
    private String mComplaintId;
    private String mResult;

    /**
     * The photos that uploadImages sends; mList is rebuilt from it.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private final static int IMAGE_SELECTOR_QUEST_CODE = 1000;//继续添加图片
    private static final int IMAGE_PREVIEW_QUEST_CODE = 1001;//图片预览，删除
    private static final int IMAGE_TAKE_QUEST_CODE = 1002;//拍照添加图片
    /**
     * The latest list returned by the picker or preview screen.
     */
    private ArrayList<ImageItem> images = null; //从图库或相机获取的图片数据

    public static final String COMPLAINTID="complaintid";
    /**
     * Values sent as the "status" field by ConfirmForm.
     */
    public static final String DISPOSE_SUCCESS="complainStatus02";
    public static final String DISPOSE_FAIL="complainStatus01";

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_complaint_form);
        getTitleBar().setTitleText("投诉处理结果上报");
        setToBack();
        mComplaintId=getIntent().getStringExtra(COMPLAINTID);
    }

    @Override
    protected void initView() {
        mRecycler=findViewById(R.id.form_image_recycler);
        mEditText=findViewById(R.id.form_content);
        mRadioGroup=findViewById(R.id.form_status);
        // Checked before the listener below is set, so the listener does not run for this default
        // and mStatus is set to match by hand.
        mRadioGroup.check(R.id.form_status_fail);
        mConfirm=findViewById(R.id.form_confirm);
        mConfirm.setOnClickListener(view->{
            // Confirm starts the photo upload; the form itself is only posted after the upload
            // succeeds.
            uploadImages();
        });
        // Matches the default radio button checked above.
        mStatus=DISPOSE_FAIL;
        mRadioGroup.setOnCheckedChangeListener((radioGroup,checkedId)->{
            switch (checkedId){
                case R.id.form_status_fail:
                    mStatus=DISPOSE_FAIL;
                    break;
                case R.id.form_status_success:
                    mStatus=DISPOSE_SUCCESS;
                    break;
            }
            Logger.d("点击了："+checkedId);
        });
        initImagePicker();
        SoftHideKeyBoarUtil.assistActivity(this);
    }

    @Override
    protected void setViewOper() {
        mImageAdapter=new ImageQuickAdapter1(null);
        GridLayoutManager manager=new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mImageAdapter);
        // i is the adapter position of the tapped item.
        mImageAdapter.setOnItemChildClickListener((adapter,view, i) -> {
            switch (view.getId()){
                case R.id.form_img://预览图片
                    // The preview gets the full selection and the tapped index; deletions made
                    // there return as RESULT_CODE_BACK.
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, i);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, IMAGE_PREVIEW_QUEST_CODE);

                    break;
                case R.id.form_img_add://添加图片进行选择
                    openImageSelector();
                    break;
                case R.id.form_img_delete:
                    // Guards against a stale or invalid position. With six photos no add slot
                    // exists, so after removing one an empty add item is appended; selImageList is
                    // checked before it shrinks. Example: six photos, delete index 2, leaves five
                    // photos plus the add slot in mList and five in selImageList.
                    if (i != -1 && mList.size() > i) {
                        mList.remove(i);
                        Logger.d("当前数组长度："+adapter.getData().size());
                        //判断有无添加图片的
                        if(selImageList.size()==max_img_num){
                            mList.add(new ImageItem());
                        }
                        //移除已存数据
                        if(selImageList.size()>i){
                            selImageList.remove(i);
                        }
                        // Removal is notified first, then the following items are rebound so their
                        // positions passed to this handler stay correct.
                        adapter.notifyItemRemoved(i);
                        // The handler edits mList in place and only notifies the adapter, relying
                        // on mList being the list handed to setNewData.
                        adapter.notifyItemRangeChanged(i, mList.size());
                    }
                    break;
            }
        });
    }

    /**
     * 设置选择器
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Default limit; openImageSelector sets a different limit for each source before opening
        // the picker.
        imagePicker.setSelectLimit(6);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1280);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1024);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1280);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1024);//保存文件的高度。单位像素
    }

    /**
     * 图片选择弹出框
     **/
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Shown only while the activity is not finishing; the dialog is returned either way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 打开图片选择器
     */
    private void openImageSelector() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(View outView, View innerView, int position, long id) {
                if (position == 0) { // 选择拍照
                    // The camera may only fill the free slots, e.g. four chosen leaves a limit of
                    // two, and its result is appended to the selection.
                    ImagePicker.getInstance().setSelectLimit(max_img_num - selImageList.size());
                    Intent intentTake = new Intent(ComplaintFormActivity.this, ImageGridActivity.class);
                    intentTake.putExtra("TAKE", true);
                    startActivityForResult(intentTake, IMAGE_TAKE_QUEST_CODE);
                } else if (position == 1) { // 打开图片选择器
                    // 正常进入相册按钮
                    ImagePicker.getInstance().setSelectLimit(max_img_num);
                    Intent intentAlbum = new Intent(ComplaintFormActivity.this, ImageGridActivity.class);
                    intentAlbum.putExtra("IMAGES", selImageList);
                    startActivityForResult(intentAlbum, IMAGE_SELECTOR_QUEST_CODE);
                }
            }
        }, names);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS comes back from the album and camera, RESULT_CODE_BACK from the
        // preview screen.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {   //添加图片返回
            //在回调函数中处理返回的图片
            if (data != null && (requestCode == IMAGE_SELECTOR_QUEST_CODE || requestCode == IMAGE_TAKE_QUEST_CODE)) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (requestCode == IMAGE_SELECTOR_QUEST_CODE) {
                        // Only an album result replaces the selection; a camera result is added to
                        // it.
                        selImageList.clear();
                    }
                    selImageList.addAll(images);
                    setNewList(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片删除返回
            if (data != null && requestCode == IMAGE_PREVIEW_QUEST_CODE) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the photos that remain after deletions, which replace
                    // the selection.
                    selImageList.clear();
                    selImageList.addAll(images);
                    setNewList(selImageList);
                }
            }
        }
    }

    /**
     * 刷新界面数据
     */
    private void setNewList(List<ImageItem> imageItems) {
        // Rebuilds the adapter list from the photos; for example three photos give four items with
        // the add slot, six photos give six items and no add slot.
        mList.clear();
        mList.addAll(imageItems);
        if(mList.size()<max_img_num){
            mList.add(new ImageItem());
        }
        mImageAdapter.setNewData(mList);
    }

    /**
     * 提交表单
     */
    private void ConfirmForm(String ids){
        mResult=mEditText.getText().toString();
        TextUtils.isEmpty(mResult);
        mapParam.clear();
        // Current time in yyyy-MM-dd HH:mm:ss format is sent as the handling time.
        mapParam.put("dealTime",DensityUtil.getCurDate("yyyy-MM-dd HH:mm:ss",System.currentTimeMillis()));
        mapParam.put("dealDescription",mResult);
        // The logged-in user is sent as the handler.
        mapParam.put("dealPersonId", ZJConstant.UserId);
        mapParam.put("complainId",mComplaintId);
        mapParam.put("remark"," ");
        mapParam.put("status",mStatus);
        // Comma-separated file ids built by the upload callback.
        mapParam.put("dataFileIdsStr",ids);
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://203.0.113.10:9000//itmp/sys/complain/complainResult", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Logger.d(response);
                try {
                    BaseInfo result=YHResponse.getResult(context, response, BaseInfo.class);
                    if (result.isSuccess()) {
                        YHToastUtil.YIHOMEToast(context,"上报成功");
                        // Finishing returns to ComplaintDetailActivity, whose onActivityResult
                        // reloads the complaint.
                        finish();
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
     * 上传图片，拿到上传后的ids再提交表单
     */
    private void uploadImages() {
        // At least one photo is needed before anything is sent.
        if(selImageList.isEmpty()){
            YHToastUtil.YIHOMEToast(context,"请上传图片");
            return;
        }
        List<File> fileList = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // Each file is paired with a "file" part name at the same index, so the two arrays stay
        // parallel.
        for (ImageItem media : selImageList) {
            fileList.add(new File(media.path));
            types.add("file");
        }
        File[] files = new File[fileList.size()];
        String[] type = new String[types.size()];
        types.toArray(type);
        fileList.toArray(files);
        try {

            YHHttpFrameExtend.okHttpPostAsynFile(context, "http://203.0.113.10:9000/itmp/files", new YHResultCallback<String>(context) {
                @Override
                public void onBefore(Request request) {
                    // Closes any loading indicator still open before showing the upload one.
                    LoadDeal.loadCancel();
                    LoadDeal.loadShow(context, "图片上传");
                }

                @Override
                public void onResponse(String response) {
                    try {
                        Logger.d(response);
                        ImageDataBean result=YHResponse.getResult(context, response, ImageDataBean.class);
                        if (result.isSuccess()) {
                            String ids="";
                            // Joins the returned ids with commas and no trailing comma, e.g. ids
                            // 12 and 15 give "12,15".
                            for (int i=0;i<result.getIds().size();i++){
                                if(i!=result.getIds().size()-1){
                                    ids+=result.getIds().get(i)+",";
                                }else{
                                    ids+=result.getIds().get(i);
                                }
                            }
                            ConfirmForm(ids);
                        }else{
                            YHToastUtil.YIHOMEToast(context,result.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    // Closes the upload loading indicator when the request fails.
                    super.onError(request, e);
                    LoadDeal.loadCancel();
                }

            }, files, type);
        } catch (IOException e) {
            // An IOException while building the upload is only logged; nothing is sent and no
            // message is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    protected void setTitleRefresh() {

    }

    @Override
    protected void setTitleEmpty() {

    }
}
