/*
 * Holds two nullable StoreBean values: the attestation info and the store.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.driver.seller.bean.StoreBean

class StoreInfoResp {
    var attestationInfo: StoreBean? = null
    var store: StoreBean? = null
}
