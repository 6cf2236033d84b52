/*
 * Subclass of CommonBaseBeanEvent that adds no fields or methods of its own.
 */
package com.sylaza.driver.seller.event.ui;

public class CommonBaseBeanDelEvent extends CommonBaseBeanEvent {


}
