package com.sylaza.base

/**
 * The current state of an order, as polled while its detail screen is open.
 */
class RequireOrderStateResp : CommonResp {
    var state: Int = 0
}
