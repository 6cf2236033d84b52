/*
 * Serializable post that may carry an article, comment, question or answer, picks its list view
 * holder from the numeric type, and exposes id and date through the CommonBaseBean hooks.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

import java.io.Serializable

class PostBean : CommonBaseBean(), IViewHolderType, Serializable {
    var article: NewsBean? = null
    var comment: CommentBean? = null
    var qu: QuestionBean? = null
    var an: AnswetBean? = null

    var id: String? = null
    var pid: String? = null

    /**
     * 发帖用户信息
     */
    var user: UserBean? = null

    /**
     * 浏览量
     */
    var readNum: Int = 0

    /**
     * 评论数量
     */
    var commentNum: Int = 0

    /**
     * 收藏
     */
    var favorite: Boolean = false

    /**
     * 帖子创建时间
     */
    var date: Long = 0


    /**
     * 帖子类型：
    1 问答
    2 发布信息
    3 发布地址（商户详情）
    4 发表评论（商户详情）
     */
    var type: Int = 0

    /**
     * Type 2 and any unlisted value fall to VH_DEFAULT; 1 maps to the Q&A list, 3 to news
     * recommend, 4 to store comment.
     */
    override fun getViewHolderType(): IVHTypeBean {
        return when (type) {
            1 -> VHType.VH_QA_LIST
            3 -> VHType.VH_NEWS_RECOMMEND
            4 -> VHType.VH_STORE_COMMENT
            else -> VHType.VH_DEFAULT
        }
    }

    override fun getCId(): String? {
        return id
    }

    /**
     * Returns the Long date as decimal text, so an unset post gives "0".
     */
    override fun getCDate(): String {
        return date.toString()
    }
}
