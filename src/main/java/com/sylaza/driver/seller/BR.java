/*
 * Integer ids for bindable properties; each value is the index of the same name in
 * DataBinderMapperImpl's InnerBrLookup table.
 */
package com.sylaza.driver.seller;

public class BR {
  public static final int RepairProduct = 1;

  public static final int _all = 0;

  public static final int edit = 2;

  public static final int editable = 3;

  public static final int item = 4;

  public static final int order = 5;

  public static final int plan_oil = 6;

  public static final int product = 7;

  public static final int repairItem = 8;
}
