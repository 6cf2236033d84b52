/*
 * Lists the STORE_ constants, each usable wherever an Auth value is expected.
 */
package com.sylaza.driver.seller.mvp.presenter.info

enum class BusinessAuth : Auth {
    STORE_CLICK
    , STORE_ICON
    , STORE_NAME
    , STORE_VISITED
    , STORE_START_BAR
    , STORE_START_VALUE
    , STORE_ADDRESS
    , STORE_DISTANCE
    , STORE_ORDER_COUNT
    , STORE_CALL
    , STORE_COLLECTION
}
