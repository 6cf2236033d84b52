/*
 * Response carrying a money amount as text on top of CommonResp.
 */
package com.sylaza.base

class MyProfitResp : CommonResp {
    var money:String?=null
}
