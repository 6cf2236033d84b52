/*
 * Scans a QR code with the camera, sends its text to the ORDER_QR_CODE request, and then leaves.
 * The ZXingScannerView is built once in onCreate with a square custom frame. Its camera starts on
 * each resume once the camera permission is held, and stops on each pause. Results come back
 * through handleResult, which keeps only QR codes and passes them to handleQRCodeResult. Rejected
 * results resume the preview so scanning goes on. After a successful request the activity either
 * returns the id to its caller or opens the order detail panel, and finishes in both cases.
 */
package com.sylaza.driver.seller.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.utils.CommonRequest
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.putID
import com.sylaza.util.putStr
import com.sylaza.util.toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 扫码
 */

class QrCodeScanActivity : TitleBaseActivity(), ZXingScannerView.ResultHandler {
    /**
     * Created in onCreate and used with !! in resume, onPause and the result handlers, so those
     * must not run before onCreate.
     */
    private var mScannerView: ZXingScannerView? = null

    private val REQUEST_CODE_PERMISSION_PHOTO_PICKER: Int = 2     //权限
    // The system's permission dialog pauses this screen, so it is asked for once: a denial must
    // not bring the dialog back on the next resume.
    private var permissionAsked = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_qr_code)
        mTitleHeaderBar.setVisibility(View.GONE)
        val contentFrame = findViewById<ViewGroup>(R.id.content_frame)
        mScannerView = object : ZXingScannerView(this) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return CustomViewFinderView(context)
            }
        }
        contentFrame.addView(mScannerView)
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume restarts the camera whenever the screen comes back, because
        // onPause stops it.
        choicePhotoWrapper()
    }

    /**
     * With the permission held the camera starts. Without it, the request goes out only on the
     * first call. A later grant reruns this method through the annotation, which then takes the
     * first branch.
     */
    @AfterPermissionGranted(2)
    fun choicePhotoWrapper() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            resume()
        } else if (!permissionAsked) {
            permissionAsked = true
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "扫描二维码需要 <拍照> 权限", REQUEST_CODE_PERMISSION_PHOTO_PICKER, *perms)
        }
    }

    fun resume() {
        // The handler is set before startCamera, so the first decoded frame already has somewhere
        // to go.
        mScannerView!!.setResultHandler(this) // Register ourselves as a handler for scan results.
        mScannerView!!.startCamera()          // Start camera on resume
    }

    override fun onPause() {
        super.onPause()
        mScannerView!!.stopCamera()           // Stop camera on pause
    }

    override fun getPanelInfo(): PanelInfo? {
        return PanelInfo.ID_QR_CODE_SCAN
    }

    /**
     * Only QR codes are handled; other barcode formats are ignored and scanning goes on.
     */
    override fun handleResult(rawResult: Result) {
        // The library delivers no further results after one until resumeCameraPreview is called,
        // which is why the non-QR branch calls it.
        if (rawResult.barcodeFormat == BarcodeFormat.QR_CODE) {
            handleQRCodeResult(rawResult)
        } else {
            mScannerView!!.resumeCameraPreview(this)
        }

    }

    /**
     * The scanned text is sent as the order "id" together with the logged-in store id. Empty text
     * is ignored and scanning goes on.
     */
    private fun handleQRCodeResult(rawResult: Result) {

        if(TextUtils.isEmpty(rawResult.text)) {
            mScannerView!!.resumeCameraPreview(this)
            return
        }

        // The "BOOLEAN" extra picks the exit after success: true returns the scanned id to the
        // caller with RESULT_OK, and false or absent opens the order detail panel. It stays false
        // when the intent has no extras.
        var goOrderDetail=false
        if(intent.extras!=null) {
            goOrderDetail = intent.extras.getBoolean("BOOLEAN")
        }

        val request= CommonRequest<CommonResp>()
        val info= RequestApiInfo.ORDER_QR_CODE
        val map= HashMap<String,String>()
        // The raw scanned text goes in unchanged as "id", alongside the store id taken from
        // LoginUtil.storeId.
        map.put("id",rawResult.text)
        map.putStr("store", LoginUtil.storeId)

        // The block runs as the success callback of CommonRequest; both branches show the same
        // toast and then finish the activity.
        request.request(info,map){
            toast("订单核销成功")
            if(goOrderDetail){
                val intent= Intent();
                intent.putExtra("id",rawResult.text)
                setResult(Activity.RESULT_OK,intent);
                finish()
            }else{
                // The detail panel gets the scanned text through putID in a Bundle, the same value
                // that was sent as "id".
                val bundle= Bundle()
                bundle.putID(rawResult.text)
                PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_DETAIL,bundle)
                finish()
            }
        }
    }

    /**
     * Replaces the scanner's default frame; both constructors call init, so the setup is the same
     * however the view is built.
     */
    private class CustomViewFinderView : ViewFinderView {

        val PAINT = Paint()

        companion object {
            val TRADE_MARK_TEXT_SIZE_SP = 40
        }


        constructor(context: Context) : super(context) {
            init()
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            init()
        }

        private fun init() {
            PAINT.color = Color.WHITE
            PAINT.isAntiAlias = true
            // Converts 40 sp to pixels with the device's display metrics, for example 120 px where
            // the scaled density is 3.
            val textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    TRADE_MARK_TEXT_SIZE_SP.toFloat(), resources.displayMetrics)
            PAINT.textSize = textPixelSize
            // Makes the scanning frame square.
            setSquareViewFinder(true)
        }
    }


}
