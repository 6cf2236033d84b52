/*
 * Six Auth constants, one for each news-item aspect, such as title or image.
 */
package com.sylaza.driver.seller.mvp.presenter.info

enum class NewsAuth(): Auth {
    NewsAuth_CLICK,
    NewsAuth_TITLE,
    NewsAuth_DATE,
    NewsAuth_IMAGE,
    NewsAuth_READ_NUM,
    NewsAuth_COLLECTION
}
