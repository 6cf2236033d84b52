/*
 * Base for screens built on the SMS SDK's fake activity. initSmsResult opens the SDK's country
 * list, and the SDK returns the choice through the map-based onResult, which looks up the country
 * and hands it to the subclass as a CountryBean.
 */
package com.sylaza.driver.seller.ui.activity.base;

import android.content.Context;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryPage;

import com.sylaza.driver.seller.bean.CountryBean;
import com.mob.tools.FakeActivity;

import java.util.HashMap;

/**
 * Description:三方sdk返回结果接收类
 */
public abstract class SmsResult extends FakeActivity {

    @Override
    public void onResult( HashMap< String, Object > hashMap ) {
        super.onResult( hashMap );
        if( hashMap == null ) { return; }
        int page = (Integer) hashMap.get( "page" );
        // Page 1 is the country list; results from other pages are ignored.
        if( page == 1 ) {
            // 打开国家列表回传的国家编码和名称
            String code = (String) hashMap.get( "id" );
            String[] country = SMSSDK.getCountry( code );
            if( country != null ) {
                // The first and second entries of the lookup become the bean's fields; a null
                // lookup gives no callback.
                onResult( new CountryBean( country[0], country[1] ) );
            }
        }
    }

    public void initSmsResult( Context context ) {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId( "42" );
        countryPage.showForResult( context, null, this );
    }

    public abstract void onResult( CountryBean countryBean );
}
