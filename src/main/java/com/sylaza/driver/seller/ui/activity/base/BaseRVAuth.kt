/*
 * Enumerates flags whose authInt is 1 shl ordinal, so enAutoRefresh is 16 and flags combine with
 * OR.
 */
package com.sylaza.driver.seller.ui.activity.base

import java.io.Serializable

enum class BaseRVAuth : Serializable {
  enPullToRefresh,
  enMore,
  enDivider,
  enBackRefresh,
  enAutoRefresh

  ;
  var authInt = 1 shl ordinal //数值为2的N次方
}
