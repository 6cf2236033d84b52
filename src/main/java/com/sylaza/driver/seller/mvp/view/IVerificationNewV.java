package com.sylaza.driver.seller.mvp.view;

/**
 * View side of verification. onBackPressed returns true when the press is handled.
 */
public interface IVerificationNewV {
    String getCountryCode();

    void destroy();

    /**
     * @return whether is handled
     */
    boolean onBackPressed();
}
