/*
 * Connects a WebView page to the native app. postMessage takes a JSON string from the page,
 * URL-decodes it when asked, parses it into a JSMessage and acts on its command string: sharing,
 * dialling, navigating, closing the screen or answering queries. Replies go through uploadParams,
 * which wraps a callback command and a payload in an UpdateRootBean, turns it into JSON and posts
 * it to handler. The handler passes the JSON to the page's appCallback function as a javascript:
 * URL. The object registers on the event bus when it is built and stays there until destroy, and
 * while registered a LoginEvent pushes the user id to the page.
 */
package com.sylaza.driver.seller.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.Action
import com.sylaza.driver.seller.bean.JSMessage
import com.sylaza.driver.seller.bean.UpdateRootBean
import com.sylaza.driver.seller.bean.UpdateUid
import com.sylaza.driver.seller.common.panel.PanelForm
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.event.UpdateHome
import com.sylaza.driver.seller.event.ui.LoginEvent
import com.sylaza.driver.seller.ui.activity.startComments
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.dialog.ShareDialog
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.ShareUtil
import com.sylaza.driver.seller.utils.putID
import com.sylaza.util.BaseActivityManager
import com.sylaza.util.BusProvider
import com.sylaza.util.ImageUtils
import com.google.gson.Gson
import com.squareup.otto.Subscribe
import com.umeng.socialize.bean.SHARE_MEDIA

import java.net.URLDecoder

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class WebJSHandler(internal val activity: TitleBaseActivity?, private val webView: WebView) {
    private val TAG = "JSHandler"
    // The share dialog last shown, which the activity's permission results go to.
    private var shareDialog: ShareDialog? = null

    companion object {
        /**
         * Command names the page may send in JSMessage.command. They are matched exactly,
         * including case, in postMessage.
         */
        private val CMD_GET_UID = "getUid"//获取用户ID
        private val CMD_APP_LOGIN = "applogin"//登录完成通知webview
        private val CMD_OPEN_SHARE = "share"//分享
        private val CMD_GET_SUPPORT_CMD = "getSupportCmd"//获取支持的自定义命令
        private val CMD_GET_VERSION = "getversion"//获取版本信息
        private val CMD_OPEN_SHARE_UM = "shareUM"//分享
        private val CMD_LOGIN = "login"//登录
        private val CMD_RIGHT_BTN = "rightBtn"//头部右按钮点击通知
        private val CMD_OPEN_VC = "openvc"//打开viewcontroller
        private val CMD_OUTSIDE_OPEN = "openUrlOutside"//外部打开链接
        private val CMD_REVIEW = "isReviewing"//审核中
        private val CMD_CLOSE = "closevc"//关闭viewController
        private val CMD_SWITCH_BACK = "switchBack"//switchBack
        private val CMD_OPEN_POST = "openview"//check post
        private val CMD_CALL_TEL = "callTel"//call tel

        /**
         * Acts on an Action by its type. Type 1 loads the URL in the given WebView, or starts a
         * new web activity when there is none. Type 2 starts a web activity only when isClick is
         * true. Type 7 posts UpdateHome whether or not it was a click. Type 8 opens comments for
         * the logged-in store when isClick is true. Any other type does nothing.
         */
        fun openVC(webView: WebView?, action: Action, isClick: Boolean = true) {
            when (action.type) {
                1 -> if (webView != null) {
                    webView.loadUrl(action.url)
                } else {
                    CommonWebViewActivity.startThisActivity(action.url)
                }
                2 -> {
                    if (isClick) {
                        CommonWebViewActivity.startThisActivity(action.url)
                    }
                }
                3 -> {
                    // Type 3: if the order detail screen already in front shows this id, it is
                    // refreshed instead of opened again.
                    var isSame = false
                    val activity = BaseActivityManager.activeActivity
                    if (activity is OrderDetailActivity) {
                        val current = activity.id
                        // ignoreCase is false, so the ids must match exactly; a null current id
                        // never matches.
                        if (current != null && current.equals(action.id, false)) {
                            activity.refreshData()
                            isSame = true
                        }
                    }
                    // A non-click for the same order still refreshes it, but a non-click for a
                    // different order does nothing.
                    if (!isSame && isClick) {
                        val bundle = Bundle()
                        bundle.putID(action.id)
                        PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_DETAIL, bundle)
                    }
                }
                7 -> BusProvider.post(UpdateHome())

                8 -> if (isClick) {
                    startComments(LoginUtil.storeId)
                }
            }
        }

        /**
         * 发送给WebView的消息
         */
        val SEND_CMD = 1
    }

    /**
     * Entry point for messages from the page. Empty input, a parsed null or a message with an
     * empty command is ignored, and unknown commands fall through the chain with no effect.
     * Malformed JSON makes Gson throw, and nothing here catches it.
     */
    fun postMessage(encode: Boolean, json: String) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        val content: String
        if (encode) {
            // Example: %7B%22command%22%3A%22getUid%22%7D decodes to {"command":"getUid"}; a '+'
            // also becomes a space.
            content = URLDecoder.decode(json)
        } else {
            content = json
        }
        Log.d(TAG, content)
        // Gson returns null for input such as the literal null, hence the check below.
        val jsMessage = Gson().fromJson<JSMessage>(content, JSMessage::class.java)
        if (jsMessage != null) {
            if (TextUtils.isEmpty(jsMessage.command)) {
                return
            }
            val command = jsMessage.command
            if (command == CMD_GET_UID) {
                // The reply goes under the page's own callBackCommand, so the page chooses which
                // of its handlers receives the uid.
                uploadParams(jsMessage.callBackCommand, UpdateUid().setUid(LoginUtil.id))
            } else if (command == CMD_RIGHT_BTN) {
                openList(jsMessage)
            } else if (command == CMD_OPEN_SHARE) {
                share(jsMessage.params)
            } else if (command == CMD_OPEN_SHARE_UM) {
                shareUM(jsMessage.params)
            } else if (command == CMD_OPEN_POST) {
                openPostDetail(jsMessage.params)
            } else if (command == CMD_LOGIN) {
                LoginUtil.isGotoLogin()
            } else if (command == CMD_CLOSE) {
                // closevc and switchBack both end in returnBack and behave the same.
                activity!!.returnBack()
            } else if (command == CMD_GET_SUPPORT_CMD) {
                uploadParams(jsMessage.callBackCommand, SupportCMDBean())
            } else if (command == CMD_GET_VERSION) {
                // The version reply carries the bare number 25 as params.
                uploadParams(jsMessage.callBackCommand, 25)
            } else if (command == CMD_REVIEW) {
                uploadParams(jsMessage.callBackCommand, ReviewBean())
            } else if (command == CMD_OUTSIDE_OPEN) {
                // Opens the URL in whatever external app handles ACTION_VIEW for it.
                val uri = Uri.parse(jsMessage.params!!.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity!!.startActivity(intent)
            } else if (command == CMD_CALL_TEL) {
                call(jsMessage.params)
            } else if (command == CMD_SWITCH_BACK) {
                activity!!.returnBack()
            } else if (command == CMD_OPEN_VC) {
                // isClick takes its default of true, so types 2, 3 and 8 navigate.
                activity!!.runOnUiThread { openVC(webView, jsMessage.params) }
            }
        }
    }

    @AfterPermissionGranted(1)
    fun call(params: Action) {
        val perms = arrayOf<String>(Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(activity!!, *perms)) {
            // For example, a tel of 123 gives the URI tel:123, which opens the dialer with that
            // number filled in.
            val uri = Uri.parse("tel:" + params.tel!!)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            activity.startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(activity, "需要授权拨打电话权限", 1, *perms)
        }
    }

    /**
     * Only type 1 with a non-empty id opens a post; types of zero or below, and all other types,
     * are dropped.
     */
    private fun openPostDetail(params: Action) {
        if (TextUtils.isEmpty(params.id) || params.type <= 0) {
            return
        }
        if (params.type == 1) {
            PanelForm.startPostDetailActivity(params.id)
        }
    }

    /**
     * Maps the page's share type to a platform. Type 3 and any unmapped value fall back to WEIXIN.
     */
    fun getShareMedia(type: Int): SHARE_MEDIA {
        var mediaN = SHARE_MEDIA.WEIXIN//默认
        when (type) {
            0 -> mediaN = SHARE_MEDIA.SINA
            1 -> mediaN = SHARE_MEDIA.WEIXIN
            2 -> mediaN = SHARE_MEDIA.WEIXIN_CIRCLE
            4 -> mediaN = SHARE_MEDIA.QQ
        }
        return mediaN
    }

    /**
     * Shares straight to the platform picked by type, with no dialog.
     */
    private fun share(paramsBean: Action?) {
        if (paramsBean == null) {
            return
        }
        activity!!.runOnUiThread {
            ShareUtil.share(activity, paramsBean.icon, paramsBean.title, paramsBean.text, paramsBean.url, getShareMedia(paramsBean.type))
        }
    }

    /**
     * Lets the user pick a platform from a dialog. The dialog is kept so that
     * onRequestPermissionsResult can forward to it, and only the most recent one is held.
     */
    private fun shareUM(paramsBean: Action?) {
        if (paramsBean == null) {
            return
        }
        activity!!.runOnUiThread {
            val shareDialog = object : ShareDialog(activity) {
                override fun clickShare(share_media: SHARE_MEDIA) {
                    ShareUtil.share(activity, paramsBean.icon, paramsBean.title, paramsBean.text, paramsBean.url, share_media)
                }
            }
            shareDialog.showDialog()
            this.shareDialog = shareDialog
        }
    }

    /**
     * The host activity forwards its permission results here. Before any shareUM dialog has been
     * shown, this does nothing.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        shareDialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows the header's right image with params.icon. Tapping it sends params.callBackCommand
     * back to the page. Each call replaces the earlier click listener, and a missing params or
     * activity skips it.
     */
    private fun openList(jsMessage: JSMessage?) {
        if (jsMessage == null) {
            return
        }
        val params = jsMessage.params
        if (params != null && activity != null) {
            activity.runOnUiThread {
                val mTitleHeaderBar = activity.mTitleHeaderBar
                val rightIV = mTitleHeaderBar.rightImageView
                ImageUtils.loadBitMap(params.icon, rightIV)
                rightIV.visibility = View.VISIBLE
                // Calls the String overload below, not this one.
                rightIV.setOnClickListener { openList(params.callBackCommand) }
            }
        }
    }

    /**
     * 更新命令

     * @param callbackCMD 命令
     * *
     * @param params      参数
     */
    private fun uploadParams(callbackCMD: String, params: Any?) {
        // A null params leaves the bean's params field at its default, so only the command is
        // sent.
        val rootBean = UpdateRootBean()
        if (params != null) {
            rootBean.params = params
        }
        rootBean.command = callbackCMD

        val json = Gson().toJson(rootBean)
        Log.d(TAG, json)
        // Sent through the handler so that loadUrl runs on the looper of the thread that built
        // this object, since Handler() binds to the current looper.
        val message = Message()
        message.obj = json
        message.what = SEND_CMD
        handler.sendMessage(message)
    }

    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SEND_CMD) {
                val content = msg.obj as String
                // The JSON text is placed directly as the argument to appCallback. Messages with
                // any other what value are ignored.
                webView.loadUrl("javascript: appCallback($content)")
            }
        }
    }

    init {
        // This runs after the property initializers above it, so handler already exists before bus
        // events can arrive.
        BusProvider.register(this)
    }

    /**
     * Sends a JSMessage that carries only the command to appCallback. Unlike uploadParams, it
     * posts through webView.post rather than the handler.
     */
    private fun openList(callCMD: String?) {
        if (TextUtils.isEmpty(callCMD)) {
            return
        }
        webView.post {
            val message = JSMessage()
            message.setCommand(callCMD)
            val json = Gson().toJson(message)
            val content = "javascript: appCallback($json)"
            webView.loadUrl(content)
        }
    }

    /**
     * Must be called when the page goes away; otherwise the bus keeps this object, and with it the
     * activity and WebView.
     */
    fun destroy() {
        BusProvider.unregister(this)
    }

    @Subscribe
    fun loginComplete(event: LoginEvent?) {
        if (event != null) {
            if (LoginUtil.isLogin) {
                uploadParams(CMD_APP_LOGIN, UpdateUid().setUid(LoginUtil.id))
            }
        }
    }
}
