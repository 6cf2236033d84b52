/*
 * A screen for picking WeChat or Alipay as the payment method, which marks the saved choice on
 * open and saves a new choice when a row is tapped. Tapping a row stores the method through
 * PayDialogM, swaps the two check icons, posts a PayMethodChangEvent on the bus so listeners can
 * reload the method, and then leaves the screen.
 */
package com.sylaza.driver.seller.ui.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.event.ui.PayMethodChangEvent;
import com.sylaza.driver.seller.mvp.model.PayDialogM;
import com.sylaza.util.BusProvider;

public class PayMethodActivity extends TitleBaseActivity{
    ImageView mWeixinIV;
    ImageView mAliIV;
    /**
     * One listener serves both rows and branches on the tapped view's ID, so any other view given
     * this listener does nothing.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.weixin_layout){
                PayDialogM.savePayMethod(PayDialogM.WeChat);
                mWeixinIV.setImageResource(R.drawable.icon_selected);
                mAliIV.setImageResource(R.drawable.icon_select);
                BusProvider.post(new PayMethodChangEvent());
                returnBack();
            }else  if(v.getId() == R.id.ali_layout){
                PayDialogM.savePayMethod(PayDialogM.ALi);
                mAliIV.setImageResource(R.drawable.icon_selected);
                mWeixinIV.setImageResource(R.drawable.icon_select);
                BusProvider.post(new PayMethodChangEvent());
                returnBack();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);
        setHeaderTitle("选择支付方式");
        mWeixinIV = (ImageView)findViewById(R.id.weixin_iv);
        mAliIV = (ImageView)findViewById(R.id.ali_iv);
        findViewById(R.id.weixin_layout).setOnClickListener(onClickListener);
        findViewById(R.id.ali_layout).setOnClickListener(onClickListener);
        // If the saved method matches neither constant, both icons keep whatever the layout sets.
        if(PayDialogM.getPayMethod() == PayDialogM.WeChat){
            mWeixinIV.setImageResource(R.drawable.icon_selected);
            mAliIV.setImageResource(R.drawable.icon_select);
        }else if(PayDialogM.getPayMethod() == PayDialogM.ALi){
            mAliIV.setImageResource(R.drawable.icon_selected);
            mWeixinIV.setImageResource(R.drawable.icon_select);
        }
    }
    @Override
    public int getPanelID() {
        return 2;
    }
}
