/*
 * Copies a like state into the matching item of an adapter's list. The first CommonBaseBean whose
 * like id equals the bean's id gets its liked flag and count replaced, the whole list is redrawn,
 * and the search stops. A null bean or no match changes nothing.
 */
package com.sylaza.driver.seller.utils.like;

import com.sylaza.adapter.BaseListAdapter;
import com.sylaza.driver.seller.bean.CommonBaseBean;
import com.sylaza.driver.seller.bean.LikeStateBean;

import java.util.List;

public class LikeUtilNew {

    public static void updateLike(LikeStateBean bean, BaseListAdapter adapter){
        if (bean == null) return;
        List<Object> dataList = adapter.getDataList();
        for (int index = 0; index < dataList.size(); index++) {
            Object item = dataList.get(index);
            if (item instanceof CommonBaseBean) {
                CommonBaseBean post = (CommonBaseBean) item;
                if (bean.getId().equals(post.getCLikeId())) {
                    post.setCLiked(bean.getLiked());
                    post.setCLikedCount(bean.getLikeNum());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

}
