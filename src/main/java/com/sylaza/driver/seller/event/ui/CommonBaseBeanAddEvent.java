/*
 * Extends CommonBaseBeanEvent with one mutable CommonBaseBean slot; the getter returns null until
 * the setter is called, and each later set overwrites it.
 */
package com.sylaza.driver.seller.event.ui;

import com.sylaza.driver.seller.bean.CommonBaseBean;

public class CommonBaseBeanAddEvent extends CommonBaseBeanEvent{

    private CommonBaseBean commonBaseBean;

    public CommonBaseBean getCommonBaseBean() {
        return commonBaseBean;
    }

    public void setCommonBaseBean(CommonBaseBean commonBaseBean) {
        this.commonBaseBean = commonBaseBean;
    }
}
