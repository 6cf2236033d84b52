/*
 * Single no-argument callback, onFragmentResume, for implementers to react to.
 */
package com.sylaza.driver.seller.bean;

public interface IHostFragmentResume {
    public void onFragmentResume();
}
