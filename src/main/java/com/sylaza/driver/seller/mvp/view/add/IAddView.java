/*
 * Declares the single accessor for an add view's InfoBindP.
 */
package com.sylaza.driver.seller.mvp.view.add;

import com.sylaza.driver.seller.mvp.presenter.info.InfoBindP;

public interface IAddView {


    InfoBindP getInfoP();


}
