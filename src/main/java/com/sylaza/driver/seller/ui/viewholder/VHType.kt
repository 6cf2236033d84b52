/*
 * Lists each list row type with the holder class that renders it, and gives the adapter an integer
 * view type per entry. Entries may share a view type through sameVHType, so different holder
 * classes are treated as one type for recycling.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.view.Gravity
import com.sylaza.adapter.BaseVHType
import com.sylaza.base.recyclerview.DefaultViewHolder
import com.sylaza.bean.IVHTypeBean
import java.io.Serializable

enum class VHType(c: Class<*>, sameVHType: VHType? = null) : BaseVHType, Serializable, IVHTypeBean {

    VH_DEFAULT(DefaultViewHolder::class.java),
    VH_EXPERT(ExpertVH::class.java),
    VH_QA_LIST(QAListVH::class.java),
    VH_QA_SEARCH(QASearchVH::class.java),
    VH_NEWS_RECOMMEND(NewsWrapperRecommend::class.java),
    /**
     * Any constant passed as sameVHType is declared above the one naming it; a constant declared
     * later would still be null while the enum initializes.
     */
    VH_NEWS_LIST(NewsListVH::class.java, VH_NEWS_RECOMMEND),
    VH_NEWS_SEARCH(NewsSearchVH::class.java, VH_NEWS_RECOMMEND),
    VH_NEWS_TITLE(NewsTitleVH::class.java),
    VH_NEWS_ITEM_TEXT(NewsTextVH::class.java),
    VH_NEWS_ITEM_IMAGE(NewsImageVH::class.java),
    VH_NEWS_ITEM_BOTTOM(NewsBottomVH::class.java),
    VH_STORE_COMMENT(StoreCommentVH::class.java),

    VH_QA_TITLE(QATitleVH::class.java),

    VH_COUPON_LIST(CouponListVH::class.java),
    VH_COUPON_GRID(CouponGridVH::class.java, VH_COUPON_LIST),
    VH_DISTRIBUTION(DistributionVH::class.java),

    VH_MESSAGE(MessageVH::class.java), VH_MESSAGE_CHILD_LIST(MessageChildListVH::class.java),

    VH_POINT_MESSAGE(PointMessageVH::class.java),

    VH_SELECT_CAR(SelectCarVH::class.java), VH_STRING(SelectTimeVH::class.java), VH_ORDER_LIST(OrderListVH::class.java),
    VH_ALBUM_SELECT(AlbumSelectVH::class.java), VH_USER(UserVH::class.java), VH_CARD(CardVH::class.java),
    VH_PROFIT_LIST(ProfitListVH::class.java), VH_VERIFICATION(VerificationVH::class.java),
    VH_LOG(LogVH::class.java, VH_ORDER_LIST),
    VH_REPAIR_ITEM(RepairItemVH::class.java, VH_ORDER_LIST),
    VH_REPAIR_PRODUCT(RepairProductVH::class.java, VH_ORDER_LIST);

    var c: Class<*> = c
        internal set
    var sameVHType: VHType? = sameVHType

    /**
     * Enum constants are singletons, so these mutable fields are shared by every list that uses
     * the same entry.
     */
    override var selectParentId: Int = -1

    override var gravity: Int = Gravity.START

    override fun getVHClass(): Class<*> {
        return c
    }

    override fun getVHType(): Int {
        // Follows sameVHType; VH_NEWS_LIST returns VH_NEWS_RECOMMEND's ordinal 4, the same value
        // as VH_NEWS_SEARCH.
        return if (sameVHType != null) sameVHType!!.vhType else ordinal
    }
}
