/*
 * Receives an ArrayList of items for a list view to show.
 */
package com.sylaza.driver.seller.mvp.view;

import java.util.ArrayList;

public interface INetRVV<T> {
    public void setList(ArrayList<T> paths);
}
