/*
 * Generic contract for anything, such as a view holder, filled from one item of type T.
 */
package com.sylaza.driver.seller.ui.viewholder;

public interface IVHDataSet <T>{
    void setData(T data);
}
