/*
 * Adds nothing, so it holds only the inherited CommonBaseBean field and its accessors.
 */
package com.sylaza.driver.seller.event.ui;

public class CommonBaseBeanAddCommonEvent extends CommonBaseBeanAddEvent{

}
