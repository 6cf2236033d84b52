/*
 * Presenter that loads a store's images. It builds a NetRVM from the id, and setData creates a
 * CommonRequest with that model's API info and request map. On success, the store's imgs list is
 * passed to the view.
 */
package com.sylaza.driver.seller.mvp.presenter

import android.content.Context

import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.mvp.model.INetRVM
import com.sylaza.driver.seller.mvp.model.NetRVM
import com.sylaza.driver.seller.mvp.view.INetRVV
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.resp.StoreResp

class NetRVP(private val context: Context, private val iNetRVV:INetRVV<ImageInfoBean>, id:String){
    private val iNetRVM:INetRVM<*> = NetRVM(id)

    fun setData(){

        object :CommonRequest<StoreResp>(context, iNetRVM.requestApiInfo, iNetRVM.requestMap){
            override fun onSuccess(result: StoreResp?) {

                iNetRVV.setList(result?.store!!.imgs)
            }
        }
    }
}
