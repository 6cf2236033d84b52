/*
 * Holds one custom permission name as a string constant for code use.
 */
package com.sylaza.driver.seller;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.sylaza.driver.seller.permission.JPUSH_MESSAGE";
  }
}
