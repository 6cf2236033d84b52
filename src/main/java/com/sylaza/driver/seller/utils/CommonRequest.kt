/*
 * Wraps VolleyImpl.startVolley so a request can be fired with defaults. A handler the caller
 * supplies is passed through untouched. Otherwise a built-in handler runs onSuccess, toasts the
 * error message when showError is set, and hides the loading dialog in both outcomes.
 */
package com.sylaza.driver.seller.utils

import android.content.Context
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.util.toast

class CommonRequest<T : CommonResp> {
    fun request(requestApiInfo: RequestApiInfo,
                map: HashMap<String, String>? = null,
                handler: IReqHandler<T>? = null,
                showError: Boolean = true,
                context: Context? = null,
                showDialog: Boolean = true,
                onSuccess: ((result: T) -> Unit)? = null) {

        // The loading dialog only appears when context is a TitleBaseActivity and no handler is
        // given, as only the built-in handler hides it. Otherwise nothing is shown or hidden.
        val activity = if (context is TitleBaseActivity) context else null

        if (showDialog && handler == null)
            activity?.showLoadingDialog()

        VolleyImpl.startVolley(requestApiInfo, map,
                handler ?: object : IReqHandler<T> {
                    override fun onRequestSuccess(result: T) {
                        // onSuccess runs before the dialog is hidden, so its work happens while
                        // the dialog is still on screen.
                        onSuccess?.invoke(result)

                        if (showDialog)
                            activity?.hideLoadingDialog()
                    }

                    override fun onRequestError(code: Int, message: String?) {
                        // A null message shows no toast even when showError is true, and the error
                        // code is never used.
                        message?.run {
                            if (showError)
                                toast(this)
                        }
                        if (showDialog)
                            activity?.hideLoadingDialog()
                    }
                }
        )

    }
}
