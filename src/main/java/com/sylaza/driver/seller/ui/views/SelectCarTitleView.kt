/*
 * Car selection title that shows a brand logo, left text, a prompt for the next missing choice and
 * optional right text from a SelectCarTitleBean. setData narrows a generic Serializable to that
 * bean and hands it to setBrand. setBrand fills the views and asks getTagStr for the prompt.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.SelectCarTitleBean
import com.sylaza.util.createView
import com.sylaza.util.gone
import com.sylaza.util.loadImage
import com.sylaza.util.setAdjustText
import com.sylaza.util.visible
import java.io.Serializable

class SelectCarTitleView : FrameLayout {
    constructor(context: Context) : super(context) {
        addView(createView(this, R.layout.view_select_car_title))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(createView(this, R.layout.view_select_car_title))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(createView(this, R.layout.view_select_car_title))
    }

    fun setData(serializable: Serializable) {
        // Any other Serializable is ignored, and the views keep their current content.
        if (serializable is SelectCarTitleBean) {
            setBrand(serializable)
        }

    }

    fun setBrand(selectCarTitleBean: SelectCarTitleBean) {
        loadImage(findViewById<ImageView>(R.id.brand_icon), selectCarTitleBean.logo)
        findViewById<TextView>(R.id.brand_name).text = selectCarTitleBean.leftText
        findViewById<TextView>(R.id.tag_tv).text = getTagStr(selectCarTitleBean)
        // A null or zero-length rightText hides selected_tv through gone. Otherwise selected_tv is
        // filled and shown.
        if (!TextUtils.isEmpty(selectCarTitleBean.rightText)) {
            findViewById<TextView>(R.id.selected_tv).setAdjustText(selectCarTitleBean.rightText)
            findViewById<TextView>(R.id.selected_tv).visible()
        } else {
            findViewById<TextView>(R.id.selected_tv).gone()
        }
    }

    fun getTagStr(brandBean: SelectCarTitleBean): String {
        // Checks the model, then engine displacement, then production year, and prompts for the
        // first one missing. For example, a set clazzId with an empty displacementId gives the
        // displacement prompt whatever yearId holds.
        return if (TextUtils.isEmpty(brandBean.clazzId)) {
            "请选择型号"
        } else if (TextUtils.isEmpty(brandBean.displacementId)) {
            "请选择发动机排量"
        } else if (TextUtils.isEmpty(brandBean.yearId)) {
            "请选择生产年份"
        } else {
            ""
        }
    }
}
