package com.sylaza.adapter

/**
 * A row type of BaseListAdapter: the view type id, the BaseViewHolderWrapper class that builds its
 * holder, and where a selection radio goes (selectParentId -1 = none).
 */
interface BaseVHType {
    fun getVHClass(): Class<*>
    fun getVHType(): Int
    var selectParentId: Int
    var gravity: Int
}
