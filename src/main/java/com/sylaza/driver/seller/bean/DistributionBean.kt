/*
 * A titled, dated row that returns VH_DISTRIBUTION as its view holder type.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class DistributionBean : CommonBaseBean(), IViewHolderType {
    var title : String? = null

    var date : Long? = null

    override fun getViewHolderType(): IVHTypeBean? = VHType.VH_DISTRIBUTION
}
