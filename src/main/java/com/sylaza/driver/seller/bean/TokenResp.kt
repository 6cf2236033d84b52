/*
 * Wrapper whose only field, token, carries a nullable TokenBean.
 */
package com.sylaza.driver.seller.bean

class TokenResp{
    var token: TokenBean? = null
}
