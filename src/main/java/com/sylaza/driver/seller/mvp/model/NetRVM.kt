/*
 * Describes the store request: MY_STORE is the API, and the map carries the given id under "id".
 */
package com.sylaza.driver.seller.mvp.model

import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.ImagesResp
import com.sylaza.util.putStr

class NetRVM(internal var id:String) : INetRVM<ImagesResp> {

    override
    fun getRequestApiInfo(): RequestApiInfo
        = RequestApiInfo.MY_STORE

    override
    /**
     * Builds a new map on every call, so no caller shares a map with another.
     */
    fun getRequestMap(): HashMap<String, String>
        {
            val requestMap = HashMap<String,String>()
            requestMap.putStr("id",id)
            return requestMap
        }

}
