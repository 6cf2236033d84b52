package com.sylaza.base.recyclerview

import com.sylaza.bean.IVHTypeBean

/**
 * A list item that names its own row type.
 */
interface IViewHolderType {
    fun getViewHolderType(): IVHTypeBean?
}
