/*
 * Lets an object hand back the RecyclerView view holder it built.
 */
package com.sylaza.driver.seller.base;

import android.support.v7.widget.RecyclerView;

public interface IGetVH {
     RecyclerView.ViewHolder getViewHolder();
}
