/*
 * Displays one advertisement described by an AdBean.
 */
package com.sylaza.driver.seller.mvp.view;

import com.sylaza.driver.seller.bean.AdBean;

public interface IWelcomeADView {

    void showAd(AdBean adBean);

}
