/*
 * Presenter for one profile form field that joins an EditProfileV view with an EditProfileM model
 * holding the title, input type, error message and key. When a BottomDialogP is supplied, tapping
 * the field's text view hides the keyboard and opens the chooser for the model's type, with this
 * presenter as the callback. selected writes the pick into the view. In auto-update mode it also
 * posts the value at once and refreshes the stored user. EditProfilesP calls isError and getMap on
 * every field to validate the form and build the request.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.model.EditProfileM;
import com.sylaza.driver.seller.mvp.view.base.EditProfileV;
import com.sylaza.driver.seller.net.RequestApiInfo;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.resp.UserResponse;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.utils.SoftInputUtil;
import com.sylaza.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditProfileP implements BottomDialogP.SelectedCallBack<Object> {
    Activity activity;
    public EditProfileV view;
    private EditProfileM model;
    private BottomDialogP bottomDialogP;

    /**
     * 构造函数1
     *
     * @param activity
     * @param title    标题
     * @param type     类型
     * @param errorMsg 错误提示
     */
    public EditProfileP(Activity activity, String title, int type, String errorMsg) {
        // Delegates with no chooser and input type 0.
        this(activity, title, type, errorMsg, null, 0);

    }

    /**
     * 构造函数2
     *
     * @param activity
     * @param title    标题
     * @param type     类型
     * @param errorMsg 错误信息提示
     * @param bottomDialogP 底部选择弹框
     * @param inputType 文本输入的类型
     */
    public EditProfileP(Activity activity, String title, int type, String errorMsg, BottomDialogP bottomDialogP,int inputType) {
        this(activity,new EditProfileV(activity,type),bottomDialogP,new EditProfileM(title,inputType,errorMsg));

    }

    /**
     * Stays null until enableUpdateAuto is called; selected posts to it only in auto-update mode.
     */
    RequestApiInfo apiInfo;

    /**
     * 自动更新
     * @param apiInfo
     */
    public void enableUpdateAuto(RequestApiInfo apiInfo) {
        // Must be called before a selection for that selection to be sent at once.
        this.apiInfo=apiInfo;
        model.setUpdateAuto(true);
    }


    public EditProfileP(Activity activity, EditProfileV view, BottomDialogP bottomDialogP, EditProfileM model){
        this.activity=activity;
        this.view=view;
        this.bottomDialogP=bottomDialogP;
        this.model=model;

        // Without a chooser or a text view, no click handler is attached.
        if(this.bottomDialogP!=null&&view.getTextView()!=null){
            view.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }

    private void showDialog(){
        SoftInputUtil.hideSoftInput(activity);
        bottomDialogP.show(activity,model.getType(),this);
    }


    @Override
    public void selected(Object t) {
        view.setT(t);//这儿的view设置了可选择属性按情况
        if(model.isUpdateAuto()){
            TitleBaseActivity.showLoadingDialog(activity);
            Map<String, String> map = new HashMap<>();
            if(t instanceof String){
                final String text = (String) t;
                // "男" is sent as "1" and "女" as "2", and any other string is sent unchanged.
                // Example: choosing "女" sends {key: "2"} while the field still shows "女".
                if ("男".equals(text)) {
                    map.put(model.getKey(), "1");
                } else if ("女".equals(text)) {
                    map.put(model.getKey(), "2");
                } else {
                    map.put(model.getKey(), text);
                }
                // The loading dialog is hidden in both callbacks; the text is set again only on
                // success, and setT has already run before the request.
                VolleyImpl.startVolley(apiInfo, map, new IReqHandler<UserResponse>() {
                    @Override
                    public void onRequestSuccess(UserResponse userResponse) {
                        if(userResponse.getUser()!=null){
                            LoginUtil.INSTANCE.updateUserBean(userResponse.getUser());
                        }
                        TitleBaseActivity.hideLoadingDialog(activity);
                        view.setText(text);
                    }

                    @Override
                    public void onRequestError(int errorCode, String errorMsg) {
                        TitleBaseActivity.hideLoadingDialog(activity);
                        ToastUtil.toastShow(errorMsg);
                    }
                });

            }else {
                // Non-String picks, such as the null from "全部", are only shown and never sent.
                view.setText(t);
            }
        }else {
            view.setText(t);
        }
    }

    public boolean isError() {
        // Only fields with an error message and a text view are checked; an empty text shows that
        // message as a toast and counts as an error.
        if(!TextUtils.isEmpty(model.getErrorStr())&&view.getTextView()!=null){
            if(TextUtils.isEmpty(view.getTextView().getText().toString())){
                ToastUtil.toastShow(model.getErrorStr());
                return true;
            }
        }
        return false;
    }

    public Map<String, String> getMap(Map<String, String> map) {
        // Writes into the caller's map and returns that same map, so a later field with the same
        // key overwrites an earlier one.
        map.put(model.getKey(),view.getValue());
        return map;
    }



}
