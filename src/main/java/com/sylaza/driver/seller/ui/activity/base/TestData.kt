/*
 * Enumerates serializable list kinds, so a value can travel inside intent extras.
 */
package com.sylaza.driver.seller.ui.activity.base

import java.io.Serializable

enum class TestData :Serializable {
    /**
     * 专家列表
     */
    expertList,
    /**
     * 新闻列表
     */
    newsList,
    /**
     * 问答列表
     */
    qaList,
    /**
     * 消息列表
     */
    messageList,
    pointList,
    orderList

}
