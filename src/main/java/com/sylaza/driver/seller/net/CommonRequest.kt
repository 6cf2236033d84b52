/*
 * Wraps one VolleyImpl request so that constructing a subclass starts it at once. The init block
 * optionally shows a loading dialog, sends api with map, and routes the outcome to onSuccess or
 * onFail.
 */
package com.sylaza.driver.seller.net

import android.content.Context

import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.driver.seller.utils.hideLoadDialog
import com.sylaza.driver.seller.utils.showLoadDialog
import com.sylaza.interfaces.IApi
import com.sylaza.util.toast

abstract class CommonRequest<T>(
    var context: Context, var api: IApi, var map: HashMap<String, String>? = null,
    showLoading: Boolean = true
) {

    init {
        if (showLoading) {
            context.showLoadDialog()
        }
        VolleyImpl.startVolley(api,
            map, object : IReqHandler<T> {

                override fun onRequestSuccess(result: T) {
                    if (showLoading) {
                        this@CommonRequest.context.hideLoadDialog()
                    }
                    onSuccess(result)
                }

                // On error, the dialog is hidden first. The server message is toasted only when it
                // is non-null, and then onFail runs; its default does nothing.
                override fun onRequestError(code: Int, message: String?) {
                    if (showLoading) {
                        this@CommonRequest.context.hideLoadDialog()
                    }
                    message?.toast()
                    onFail()
                }

            })
    }

    open fun onFail(){

    }

    abstract fun onSuccess(result: T?)
}
