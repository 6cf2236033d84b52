/*
 * Drives picking and uploading photos. startSelectPhoto or startSelectPhotoWithID configure the
 * shared ImagePicker by type and launch ImageGridActivity for a result. The caller passes the
 * result to onResult, which replaces photoPaths. startUpload copies photoPaths and fills the slots
 * of photos that are already remote. It then requests STS credentials through ALI_TOKEN and puts
 * every local file asynchronously. Upload callbacks hop to the UI thread, where the last success
 * calls finish and the first failure calls fail; both hide the loading dialog. Subclasses override
 * onUpdateSuccess to use updatedImages.
 */
package com.sylaza.driver.seller.mvp.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.ImageBean
import com.sylaza.driver.seller.bean.TokenResp
import com.sylaza.driver.seller.field.RequestCode
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.SingleFileUploadCallback
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.util.ToastUtil
import java.util.UUID

/**
 * Picks photos with the image picker and uploads them to the object store. After an upload,
 * updatedImages holds one ImageBean per photo in photoPaths order (imageUrl = the stored object's
 * URL, smallImageurl = the photo's path, desc = its desc) and onUpdateSuccess runs on the main
 * thread.
 */
open class PhotoP(private val activity: Activity, var type: PhotoType) {

    /**
     * Only ADD_PURCHASE allows several photos; the other two types limit the picker to one.
     */
    enum class PhotoType { ADD_PURCHASE, ADD_PURCHASE_MAIN, UPDATE_HEAD_ICON }

    /**
     * Each picker result replaces this list rather than adding to it. startUpload works on a copy,
     * so later changes do not affect an upload already running.
     */
    var photoPaths: ArrayList<ImageItem> = ArrayList()
    /**
     * Refilled only when every photo has a result; a failed upload leaves it untouched.
     */
    val updatedImages: ArrayList<ImageBean> = ArrayList()

    /**
     * Hook for subclasses, called after updatedImages has been refilled; the base version does
     * nothing.
     */
    open fun onUpdateSuccess() {}

    /** SELECT_PHOTO is the gallery request code; the main image and the head icon take one photo. */
    @JvmOverloads
    fun startSelectPhoto(requestCode: Int = RequestCode.SELECT_PHOTO, selected: ArrayList<ImageItem>? = null) {
        // With a null viewId no request_id extra is added.
        startSelectPhotoWithID(requestCode, null, selected)
    }

    /** The result carries the view id back as the "request_id" extra. */
    fun startSelectPhotoWithID(requestCode: Int, viewId: Int?, selected: ArrayList<ImageItem>?) {
        val multi = type == PhotoType.ADD_PURCHASE
        // The picker is a shared singleton, so these settings stay in force for its later users
        // until they are set again.
        ImagePicker.getInstance().apply {
            setMultiMode(multi)
            setSelectLimit(if (multi) 9 else 1)
            setShowCamera(true)
        }
        val intent = Intent(activity, ImageGridActivity::class.java)
        // Preselected photos are passed only in multi mode; single-pick types always start with
        // nothing selected.
        if (multi && selected != null) intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, selected)
        if (viewId != null) intent.putExtra("request_id", viewId)
        activity.startActivityForResult(intent, requestCode)
    }

    /** Keeps the picked photos in photoPaths. */
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or different result leaves photoPaths unchanged; requestCode is not checked.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) return
        // A missing extra, or one of another type, also leaves photoPaths unchanged.
        @Suppress("UNCHECKED_CAST")
        (data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as? ArrayList<ImageItem>)?.let { photoPaths = it }
    }

    /** Photos whose path is already a URL are kept as they are; the others are uploaded. */
    fun startUpload() {
        // The copy keeps results aligned index by index with the photos, even if photoPaths is
        // replaced during the upload.
        val items = ArrayList(photoPaths)
        val results = arrayOfNulls<ImageBean>(items.size)
        // Remote paths need no upload. For example, 3 photos of which one has an https path leave
        // two null slots to fill.
        items.forEachIndexed { i, item -> if (isUrl(item.path)) results[i] = imageBean(item, item.path) }
        // An empty list also passes this test, so finish runs and clears updatedImages without any
        // request.
        if (results.all { it != null }) {
            finish(results)
            return
        }
        // The dialog stays up until finish or fail hides it.
        TitleBaseActivity.showLoadingDialog(activity)
        // Credentials are fetched first; a request error goes to fail before any upload starts.
        VolleyImpl.startVolley(RequestApiInfo.ALI_TOKEN, null, object : IReqHandler<TokenResp> {
            override fun onRequestSuccess(data: TokenResp?) = upload(data, items, results)

            override fun onRequestError(code: Int, errMsg: String?) = fail()
        })
    }

    private fun upload(resp: TokenResp?, items: List<ImageItem>, results: Array<ImageBean?>) {
        // A response without a token also counts as a failure.
        val token = resp?.token ?: return fail()
        val endpoint = App.getStringB(R.string.oss_endpoint)
        val bucket = App.getStringB(R.string.oss_bucket)
        val conf = ClientConfiguration().apply {
            // Path-style access matches the URL built below as endpoint/bucket/key.
            isPathStyleAccessEnable = true
            isCheckCRC64 = false
        }
        val oss = OSSClient(activity.applicationContext, endpoint,
                OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken), conf)
        // Shared by all callbacks. It is read and set only inside runOnUiThread blocks, so the
        // main thread runs those accesses one at a time.
        var failed = false
        // Slots already filled with remote photos are skipped.
        items.forEachIndexed { i, item ->
            if (results[i] != null) return@forEachIndexed
            // Each file gets a random name under img/ that keeps its extension; a path without a
            // dot gets jpg. For example, /a/b.png becomes img/<uuid>.png.
            val key = "img/" + UUID.randomUUID() + "." + item.path.substringAfterLast('.', "jpg")
            uploadFile(oss, bucket, key, item.path, "$endpoint/$bucket/$key", object : SingleFileUploadCallback {
                override fun onUploadComplete(url: String) {
                    activity.runOnUiThread {
                        results[i] = imageBean(item, url)
                        // The last success completes the batch. After a failure, later successes
                        // still fill their slots but never call finish.
                        if (!failed && results.all { it != null }) finish(results)
                    }
                }

                override fun onUploadFailed(clientExcepion: ClientException?, serviceException: ServiceException?) {
                    clientExcepion?.printStackTrace()
                    serviceException?.printStackTrace()
                    activity.runOnUiThread {
                        // Only the first failure hides the dialog and shows the toast; later ones
                        // just keep the flag set.
                        if (!failed) fail()
                        failed = true
                    }
                }

                override fun onUploading(loading: Int) {}
            })
        }
    }

    /** The stored object is served at url. */
    private fun uploadFile(oss: OSSClient, bucket: String, key: String, path: String, url: String, callback: SingleFileUploadCallback) {
        val request = PutObjectRequest(bucket, key, path)
        // Reports progress as a whole percent and skips it when the total is 0. For example, 512
        // of 2048 bytes gives 25.
        request.setProgressCallback { _, current, total -> if (total > 0) callback.onUploading((current * 100 / total).toInt()) }
        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // The URL was built by the caller; the put result itself is not read.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) = callback.onUploadComplete(url)

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) =
                    callback.onUploadFailed(clientException, serviceException)
        })
    }

    /**
     * Callers reach this only when every slot is filled, and the slots are copied in photo order.
     */
    private fun finish(results: Array<ImageBean?>) {
        TitleBaseActivity.hideLoadingDialog(activity)
        updatedImages.clear()
        results.forEach { updatedImages.add(it!!) }
        onUpdateSuccess()
    }

    private fun fail() {
        TitleBaseActivity.hideLoadingDialog(activity)
        ToastUtil.toastShow("图片上传失败")
    }

    private fun isUrl(path: String?) = path != null && (path.startsWith("http://") || path.startsWith("https://"))

    /**
     * Uses the picker's size when it is known. If a local file reports 0 × 0, only the image
     * header is read for the bounds, without decoding the pixels.
     */
    private fun imageBean(item: ImageItem, url: String): ImageBean {
        var width = item.width
        var height = item.height
        if (width == 0 && height == 0 && !isUrl(item.path)) {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(item.path, options)
            width = options.outWidth
            height = options.outHeight
        }
        return ImageBean(width.toDouble(), height.toDouble(), url, item.path).apply { desc = item.desc }
    }
}
