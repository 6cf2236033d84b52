/*
 * Collected post entry. It takes its view holder type from the wrapped PostBean and exposes its id
 * and date through CommonBaseBean's getters.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean

class CollectionBean() : CommonBaseBean(), IViewHolderType {

    /**
     * topic : 帖子
     * id : 5b735c2ce371320567bc4b52
     * date : 1533802332643
     */
    var topic :PostBean? = null
    var id: String? = null
    var date: Long? = null

    /**
     * Converts the Long to its decimal text; a null date gives the string "null".
     */
    override fun getCDate(): String {
        return date.toString()
    }

    /**
     * Null when topic is null, so the entry then has no view holder type.
     */
    override fun getViewHolderType(): IVHTypeBean? {
        return topic?.getViewHolderType()
    }

    override fun getCId(): String? {
        return id
    }
}
