/*
 * Data object sent back to the page for a review-state query; isReviewing defaults to 0.
 */
package com.sylaza.driver.seller.webview

class ReviewBean {
    var isReviewing = 0
}
