package com.sylaza.driver.seller.utils;

/**
 * Holds two int error constants: SERVER_ERROR is 1 and NO_PAMS is 2.
 */
public class ErrorCode {
    public static final int SERVER_ERROR = 1;
    public static final int NO_PAMS = 2;
}
