/*
 * Keeps a select-all view in step with a set of item views. Clicking the all view flips
 * allSelected and pushes the new value to every item callback, then to allSelectCallback. Clicking
 * an item flips only that item. The all state becomes false when the item was deselected, and true
 * only if every item then reports selected.
 */
package com.sylaza.driver.seller.ui.views

import android.view.View

class AllItemSelectorController {
    var views = arrayListOf<View>()
    var callbacks = arrayListOf<ItemSelectCallback>()
    var allSelectCallback: AllSelectCallback? = null
    /**
     * Starts true even before any item is added.
     */
    var allSelected = true
    fun setAll(view: View, allSelectCallback: AllSelectCallback) {
        this.allSelectCallback = allSelectCallback
        view.setOnClickListener {
            allSelected = allSelected != true
            callbacks.forEach {
                it.onchange(allSelected)
            }
            onAllChange(allSelected)
        }
    }

    fun addItem(view: View, callback: ItemSelectCallback) {
        views.add(view)
        callbacks.add(callback)
        view.setOnClickListener {
            // The new state comes from asking the callback rather than from stored state, so the
            // callback must report its current selection.
            var select = callback.isSelected() != true
            callback.onchange(select)
            if (!select) {
                onAllChange(false)
            } else {
                var all = true
                callbacks.forEach {
                    if (!it.isSelected()) {
                        all = false
                    }
                }
                onAllChange(all)
            }
        }

    }

    private fun onAllChange(select: Boolean) {
        allSelected = select
        allSelectCallback?.onchange(select)
    }
}
