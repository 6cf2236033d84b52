/*
 * Builds the category picker for the question form. Construction finds the auto-fit radio group
 * and fills it from the shared QA category list through a label adapter. getSelectedId later maps
 * the checked child back to its category id, which AddQuestionP validates and getMap sends as
 * "category".
 */
package com.sylaza.driver.seller.mvp.view.add

import android.app.Activity
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import com.sylaza.adapter.AutoFitRadioGroup
import com.sylaza.adapter.LabelListAdapter
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.driver.seller.instance.CategoryManager
import com.sylaza.driver.seller.mvp.presenter.add.AddPresenter
import com.sylaza.driver.seller.ui.viewholder.SelectLabelVH

class AddQuestionV(activity: Activity?, presenter: AddPresenter<*, *>?) : AddView(activity, presenter) {
    lateinit var autoFitGroup: AutoFitRadioGroup
    lateinit var adapter: LabelListAdapter<CategoryBean, SelectLabelVH>

    init {
        // Needs a non-null activity whose layout contains auto_fit, otherwise the !! or the view
        // lookup fails.
        autoFitGroup = activity!!.findViewById(R.id.auto_fit)
        showTag(CategoryManager.getInstance().qaCategoryList)
        autoFitGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            }
        })
    }

    private fun showTag(tagsList: List<CategoryBean>) {
        // Clears old children so the new adapter is the only source of buttons.
        autoFitGroup.removeAllViews()

        val inflater: LayoutInflater = activity.layoutInflater
        adapter = object : LabelListAdapter<CategoryBean, SelectLabelVH>(inflater) {
            override fun getVH(mInflater: LayoutInflater): SelectLabelVH {
                return SelectLabelVH(mInflater)
            }
        }
        adapter.addDataList(tagsList as MutableList<CategoryBean>)
        autoFitGroup.setAdapter(adapter)
    }

    fun getSelectedId(): String? {
        var id: String? = null
        // The child index is used directly as the adapter position, so this relies on one child
        // per item, in order. For example, if the third child is checked, the id of item 2 is
        // returned, and null if no child is checked.
        for (i in 0..autoFitGroup.childCount - 1) {
            if (autoFitGroup.getChildAt(i) is RadioButton) {
                val radioButton = autoFitGroup.getChildAt(i) as RadioButton
                if (radioButton.isChecked) {
                    id = adapter.getItem(i).id
                    break
                }
            }
        }
        return id;
    }

    override fun getMap(map: MutableMap<String, String>?): MutableMap<String, String> {
        val map = super.getMap(map)
        map.put("category", getSelectedId())
        return map
    }
}
