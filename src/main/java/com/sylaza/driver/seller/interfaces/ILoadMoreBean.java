/*
 * Beans used for load-more paging expose a date string through getCDate.
 */
package com.sylaza.driver.seller.interfaces;

public interface ILoadMoreBean {

    String getCDate();
}
