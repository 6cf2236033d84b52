/*
 * Binds a list of items to the image cells of a NineGridImageLayout. Subclasses supply loadImage
 * and may override onClick. setData walks every cell and decides whether each is hidden, shown
 * blank, or loaded.
 */
package com.sylaza.ui.view

import android.view.View
import android.widget.ImageView

/**
 * 这个类帮助组件 9 个图层，具体内容是更改图片属性，事件的监听，其它的照旧即可
 */
abstract class NineHelper<T>(open var nineLayout: NineGridImageLayout) {
    abstract fun loadImage(data: T, imageView: ImageView)

    open fun onClick(datas: ArrayList<T>, index: Int) {
    }

    /**
     * A null list hides every cell. At most 3 items hides cells from index 3 on, and at most 6
     * hides cells from index 6 on. Indexes into imageLayouts with the same index as images.
     */
    open fun setData(datas: ArrayList<T>?) {
        for (i in nineLayout.images.indices) {
            if (datas == null) {
                nineLayout.images[i].visibility = View.GONE
                nineLayout.imageLayouts[i].visibility = View.GONE
            } else if (datas.size <= 3 && i >= 3) {
                nineLayout.images[i].visibility = View.GONE
                nineLayout.imageLayouts[i].visibility = View.GONE
            } else if (datas.size <= 6 && i >= 6) {
                nineLayout.images[i].visibility = View.GONE
                nineLayout.imageLayouts[i].visibility = View.GONE
            } else {
                nineLayout.imageLayouts[i].visibility = View.VISIBLE
                if (i < datas.size) {
                    val data = datas[i]
                    loadImage(data, nineLayout.images[i])
                    nineLayout.images[i].visibility = View.VISIBLE
                    // The lambda captures this cell's index, so onClick receives the tapped
                    // position along with the full list.
                    nineLayout.images[i].setOnClickListener { onClick(datas, i) }
                } else {
                    // INVISIBLE keeps the empty cell's space in a shown row, unlike GONE.
                    nineLayout.images[i].visibility = View.INVISIBLE
                }
            }
        }
    }
}
