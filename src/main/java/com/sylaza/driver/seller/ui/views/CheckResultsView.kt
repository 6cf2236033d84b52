/*
 * Builds a vertical list of repair rows for one order. For each repair item, setData inflates a
 * data-bound row and shows or hides its repair-result images. It can also wire up an editable
 * photo grid, and it adds product sub-rows and fault images. A line separates the rows, and a
 * total-work-hours row comes last when repairTime is set. Because setData calls clear first,
 * repeated calls replace the earlier content rather than adding to it.
 */
package com.sylaza.driver.seller.ui.views

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sylaza.adapter.AutoFitViewGroup
import com.sylaza.adapter.LabelListAdapter
import com.sylaza.bean.ImageInfoBean
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.bean.RepairItem
import com.sylaza.driver.seller.databinding.ItemRepairProduceBinding
import com.sylaza.driver.seller.databinding.ItemRepairResultBinding
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.mvp.presenter.PhotoP
import com.sylaza.driver.seller.ui.viewholder.AutoFitImageVH
import com.sylaza.driver.seller.utils.gotoBigImage
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout
import com.sylaza.util.createView
import com.sylaza.util.dpToPx
import com.sylaza.util.gone
import com.sylaza.util.visible
import com.lzy.imagepicker.bean.ImageItem

import java.util.ArrayList

class CheckResultsView : LinearLayout {
    var repairs: ArrayList<RepairItem>? = null
    lateinit var allRadio: ImageView
    /**
     * Only assigned in setData when edit is true and there is at least one repair item, so
     * addImage before that throws. Each edited item replaces it with a new empty list, so
     * afterwards it is the list made for the last item.
     */
    lateinit var imgs: ArrayList<ImageInfoBean>
    /**
     * Holds one binding per repair item, in the same order as repairs.
     */
    var databindings = arrayListOf<ItemRepairResultBinding>()

    constructor(context: Context) : super(context) {
        this.orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.orientation = LinearLayout.VERTICAL
    }

    fun setData(order: OrderBean, edit: Boolean, photoP: PhotoP? = null) {
        // clear() lets go of the previously shown order's list, leaving that list as it is.
        clear()
        repairs = order.repairItems
        repairs?.forEachIndexed { index, it ->
            var binding = DataBindingUtil.inflate<ItemRepairResultBinding>(LayoutInflater.from(context), R.layout.item_repair_result, null, false)
            databindings.add(binding)

            if(order.showRepairResult) {
                val group = binding.root
                        .findViewById<LinearLayout>(R.id.repair_result_layout)
                group.visible()
                val imageList = arrayListOf<ImageListBean>()
                // Each entry pairs the full result list with one image's position, the same shape
                // that gotoBigImage receives below.
                it.repairResultImgs?.forEachIndexed { index, item ->
                    imageList.add(ImageListBean(it.repairResultImgs!!, index))
                }
                val groupAuto = binding.root.findViewById<AutoFitViewGroup>(R.id.repair_result_auto_fit)
                groupAuto.loadAutoFit(imageList)
            }else{
                val group = binding.root
                        .findViewById<LinearLayout>(R.id.repair_result_layout)
                group.gone()
            }
            if (edit) {
                imgs = arrayListOf<ImageInfoBean>()
                // id passed along with the photo request to identify this item
                binding.root.id = View.generateViewId()
                val photoLayout = binding
                        .root
                        .findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos)
                // The cast requires this view's context to be an Activity.
                photoLayout.init(photoLayout.context as Activity)
                photoLayout.visibility = View.VISIBLE
                photoLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
                    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: ImageItem?, models: ArrayList<ImageItem>?) {
                        photoLayout.removeItem(position)
                    }

                    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<ImageItem>?) {
                        // Sends the request code, this row's generated id and the photos already
                        // in the grid. Nothing happens when photoP is null.
                        photoP?.startSelectPhotoWithID(RequestCodeNew.SELECT_REPAIR_RESULT_PHOTO.code, binding.root.id, photoLayout.data)
                    }

                    override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: ImageItem?, models: ArrayList<ImageItem>?) {
                        // Converts each picked ImageItem into an ImageInfoBean, with width and
                        // height widened to Double, and opens the viewer at the tapped position.
                        gotoBigImage(ImageListBean(photoLayout.data.map { ImageInfoBean(it.path, it.width.toDouble(), it.height.toDouble()) }, position))
                    }
                })
            }

            it.products?.forEachIndexed { index, product ->
                var pBinding = DataBindingUtil.inflate<ItemRepairProduceBinding>(LayoutInflater.from(context), R.layout.item_repair_produce, null, false)
                pBinding.repairProduct = product
                binding.root
                        .findViewById<LinearLayout>(R.id.repair_products)
                        .addView(pBinding.root.apply {
                            // Products after the first get 10dp of top padding, so three products
                            // yield two padded sub-rows.
                            if (index > 0) {
                                setPadding(0, dpToPx(10), 0, 0)
                            }
                        })
            }
            // The separator is added to this view just before every row except the first, so N
            // items produce N-1 lines.
            if (index > 0) {
                val line = LayoutInflater.from(context).inflate(R.layout.horizontal_single_line, null, false)
                line.setPadding(0, 0, 0, 0)
                addView(line)
            }

            val imageList = arrayListOf<ImageListBean>()
            it.faultImgs?.forEachIndexed { index, item ->
                imageList.add(ImageListBean(it.faultImgs!!, index))
            }
            val group = binding.root.findViewById<AutoFitViewGroup>(R.id.auto_fit)
            group.loadAutoFit(imageList)

            binding.item = it
            binding.edit = edit
            addView(binding.root)
        }
        // Skipped for both null and "" repair times.
        if (!order.repairTime.isNullOrEmpty()) {
            val totalView = createView(context, R.layout.item_total_work_hours)
            totalView?.let {
                val total = totalView.findViewById<TextView>(R.id.total_work_hours_tv)
                total.setText(order.repairTime)
            }
            addView(totalView)
        }
    }

    /**
     * Also lets go of the current repairs list, leaving the order's list as it is.
     */
    fun clear() {
        // Removes the rows, the separators and the total-hours view in one call.
        removeAllViews()
        databindings.clear()
        repairs = null
    }

    fun addImage(imageInfoBean: ImageInfoBean) {
        imgs.add(imageInfoBean)
    }


    /**
     * A member extension, so it is usable only inside this class. Each call installs a fresh
     * adapter before handing over the data.
     */
    fun AutoFitViewGroup.loadAutoFit(imageList: ArrayList<ImageListBean>) {
        setAdapter(object : LabelListAdapter<ImageListBean, AutoFitImageVH>(LayoutInflater.from(context)) {
            override fun getVH(mInflater: LayoutInflater): AutoFitImageVH {
                return AutoFitImageVH(mInflater)
            }
        })
        setData(imageList)
    }
}
