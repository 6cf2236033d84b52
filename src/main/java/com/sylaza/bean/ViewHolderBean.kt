package com.sylaza.bean

import com.sylaza.base.recyclerview.IViewHolderType
import java.io.Serializable

/**
 * A list row that carries its row type beside its data (a bean or a plain string); the adapter
 * binds data with the holder of type.
 */
class ViewHolderBean(val type: IVHTypeBean, val data: Any) : IViewHolderType, Serializable {
    override fun getViewHolderType(): IVHTypeBean? = type
}
