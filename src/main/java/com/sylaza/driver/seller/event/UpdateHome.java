/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.sylaza.driver.seller.event;

public class UpdateHome {

}
