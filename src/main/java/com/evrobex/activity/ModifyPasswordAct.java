/*
 * Lets the signed-in user change the password. Three masked fields each have an eye icon whose
 * click flips a per-field boolean through setImg, switching between visible and hidden password
 * input. The submit button runs a chain of checks in onClick, and only when all pass does
 * postPassword send a PUT with the user id and MD5 hashes of the new and old passwords. On a
 * successful reply the saved password is cleared, all activities are finished and the login screen
 * is opened.
 */
package com.evrobex.activity;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.global.ZJConstant;
import com.evrobex.http.YHResponse;
import com.evrobex.http.YHResultCallback;
import com.evrobex.http.model.UserInfo;
import com.evrobex.mhs2.util.getuiUtil;
import com.evrobex.seadrainter.encrypt.MD5Util;
import com.evrobex.seadrainter.util.SharedPreferencesUtil;
import com.evrobex.util.YHToastUtil;

import okhttp3.Request;

public class ModifyPasswordAct extends BaseActivity {

    private EditText modifyPwdEditOriginal;         //原始密码

    private EditText modifyPwdEditNew;              //新密码

    private EditText modifyPwdEditConfirm;          //确认新密码

    private ImageView modifyPwdEditOriginalImg;     //原始密码小眼睛

    private ImageView modifyPwdEditNewImg;          //新密码小眼睛

    private ImageView modifyPwdEditConfirmImg;      //确认密码小眼睛

    /**
     * Each flag is true while its field shows plain text; all start false because initView masks
     * every field through setTextType.
     */
    private boolean isOriginalImg = false;

    private boolean isNewImg = false;

    private boolean isConfirmImg = false;

    private TextView modifyPwdEditConfirmBtn;

    /**
     * Compared against the trimmed new password, so leading and trailing spaces do not count
     * toward the minimum.
     */
    private static final int MIN_PWD_LENGTH = 6;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_modify_password);
        getTitleBar().setTitleText("修改密码");
        setToBack();
    }

    @Override
    protected void initView() {
        modifyPwdEditOriginal = (EditText) findViewById(R.id.modifypwd_edit_original);
        modifyPwdEditNew = (EditText) findViewById(R.id.modifypwd_edit_new);
        modifyPwdEditConfirm = (EditText) findViewById(R.id.modifypwd_edit_confirm);
        modifyPwdEditOriginalImg = (ImageView) findViewById(R.id.modifypwd_edit_original_img);
        modifyPwdEditNewImg = (ImageView) findViewById(R.id.modifypwd_edit_new_img);
        modifyPwdEditConfirmImg = (ImageView) findViewById(R.id.modifypwd_edit_confirm_img);
        modifyPwdEditConfirmBtn = (TextView) findViewById(R.id.modifypwd_edit_confirm_btn);
        setTextType(modifyPwdEditOriginal);
        setTextType(modifyPwdEditNew);
        setTextType(modifyPwdEditConfirm);
    }

    @Override
    protected void setViewOper() {
        modifyPwdEditOriginalImg.setOnClickListener(this);
        modifyPwdEditNewImg.setOnClickListener(this);
        modifyPwdEditConfirmImg.setOnClickListener(this);
        modifyPwdEditConfirmBtn.setOnClickListener(this);
    }

    @Override
    protected void setOtherOper() {

    }

    /**
     * Masks the field's text from the start, which matches its eye flag starting false, and puts
     * Typeface.DEFAULT on the field.
     */
    private void setTextType(EditText edittext) {
        edittext.setTypeface(Typeface.DEFAULT);
        edittext.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.modifypwd_edit_original_img:      //原始密码小眼睛
                isOriginalImg = setImg(modifyPwdEditOriginalImg, isOriginalImg, modifyPwdEditOriginal);
                break;
            case R.id.modifypwd_edit_new_img:           //新密码小眼睛
                isNewImg = setImg(modifyPwdEditNewImg, isNewImg, modifyPwdEditNew);
                break;
            case R.id.modifypwd_edit_confirm_img:       //确认密码小眼睛
                isConfirmImg = setImg(modifyPwdEditConfirmImg, isConfirmImg, modifyPwdEditConfirm);
                break;
            case R.id.modifypwd_edit_confirm_btn:       //提交跟改
                // Checks run in this order and only the first failing one is reported: empty old,
                // empty new, empty confirm, new and confirm differing, new shorter than
                // MIN_PWD_LENGTH after trimming, then old equal to new. For example, new "abc12"
                // with confirm "abc12" passes the equality check but fails the length check with 5
                // characters.
                if ("".equals(modifyPwdEditOriginal.getText().toString())) {
                    YHToastUtil.YIHOMEToast(context, "请填写旧密码。");
                } else if ("".equals(modifyPwdEditNew.getText().toString())) {
                    YHToastUtil.YIHOMEToast(context, "请填写新密码。");
                } else if ("".equals(modifyPwdEditConfirm.getText().toString())) {
                    YHToastUtil.YIHOMEToast(context, "请填写确认新密码。");
                } else if (!modifyPwdEditNew.getText().toString().equals(modifyPwdEditConfirm.getText().toString())) {
                    YHToastUtil.YIHOMEToast(context, "确认密码与新密码不一致。");
                } else if (modifyPwdEditNew.getText().toString().trim().length() < MIN_PWD_LENGTH) {
                    YHToastUtil.YIHOMEToast(context, "密码长度最小为6位数。");
                } else if (modifyPwdEditOriginal.getText().toString().equals(modifyPwdEditNew.getText().toString())) {
                    YHToastUtil.YIHOMEToast(context, "原始密码不能与新密码一致。");
                } else {
                    postPassword();
                }
                break;
        }
    }

    /**
     * 设置小眼睛的点击事件及不可见
     *
     * @param imageView 小眼睛
     * @param type      判断字段
     * @param editText  更改对应的编辑框属性
     * @return
     */
    private boolean setImg(ImageView imageView, boolean type, EditText editText) {
        // Java passes type by value, so the flipped state is kept only because each onClick branch
        // assigns the return value back to its flag. Going from false to true shows the visible
        // icon and text input type; going from true to false restores masked input.
        if (!type) {
            type = true;
            imageView.setImageResource(R.mipmap.visible);  //设置图片资源可见
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            type = false;
            imageView.setImageResource(R.mipmap.invisible); //设置图片资源不可见
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character once the input type has been changed, so typing
        // continues at the end.
        editText.setSelection(editText.getText().length()); //光标显示到末尾
        return type;
    }

    public void postPassword() {
        // The confirm field is hashed as the new password. It equals the new field here only
        // because onClick calls postPassword after that check; postPassword is public and checks
        // nothing itself.
        String url = "http://203.0.113.10:9000/itmp/sys/user/sysUser" +
                "/id/" + ZJConstant.UserId +
                "/password/" + MD5Util.getMd5Value(modifyPwdEditConfirm.getText().toString()) +
                "/oldPassword/" + MD5Util.getMd5Value(modifyPwdEditOriginal.getText().toString());
        YHHttpFrameExtend.okHttpPutAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Any exception while parsing or handling the reply is caught and only printed, so
                // the user gets no message in that case.
                try {
                    Log.d("gzf", "修改密码---" + response);
                    UserInfo userInfo = YHResponse.getResult(context, response, UserInfo.class);
                    if (userInfo.isSuccess()) {
                        // On success the push alias is unbound and the stored password emptied
                        // before every activity is finished. The user must then log in again with
                        // the new password on the login screen started next.
                        getuiUtil.unBindAlias(context);
                        SharedPreferencesUtil.saveSharedPreferences(context, ZJConstant.FileName, "password", "");
                        finishAllActivity();
                        startAct(LoginAct.class);
                        YHToastUtil.YIHOMEToast(context, "密码修改成功，请重新登录!");
                    } else {
                        YHToastUtil.YIHOMEToast(context, userInfo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });

    }
}
