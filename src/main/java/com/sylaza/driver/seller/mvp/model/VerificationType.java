/*
 * Int codes for the flow VerificationM runs; BIND_WX_PHONE has no branch there.
 */
package com.sylaza.driver.seller.mvp.model;

public class VerificationType {
    public static final int CHANGE_PHONE = 1;
    public static final int CHANGE_PWD = 2;
    public static final int REGISTER = 3;
    public static final int BIND_WX_PHONE = 4;
}
