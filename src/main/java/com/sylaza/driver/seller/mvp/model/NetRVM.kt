package com.sylaza.driver.seller.mvp.model

import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.ImagesResp
import com.sylaza.util.putStr

class NetRVM(internal var id:String) : INetRVM<ImagesResp> {

    override
    val requestApiInfo: RequestApiInfo
        get() = RequestApiInfo.MY_STORE

    override
    /**
     * Rebuilt on each read, so a later change to id shows up in the next request.
     */
    val requestMap: HashMap<String, String>
        get() {
            val requestMap = HashMap<String,String>()
            requestMap.putStr("id",id)
            return requestMap
        }

}
