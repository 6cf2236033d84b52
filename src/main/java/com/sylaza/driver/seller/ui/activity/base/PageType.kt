package com.sylaza.driver.seller.ui.activity.base

/**
 * 页面类别
 */
enum class PageType {
    /**
     * 经销商列表
     */
    distribution,
    /**
     * 评论列表
     */
    comment,
    //单选基本类型
    single_select;

}
