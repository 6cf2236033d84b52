/*
 * Two-tab switch over text1 and text2 from view_store_detail. The selected tab uses app_color and
 * the other uses black_text, index holds 0 or 1 for the selected tab, and callback hears of each
 * change. All three constructors repeat the same setup, so any change to inflation, colours or
 * listeners must be made in each of them.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylaza.driver.seller.R

class SimpleTabView :RelativeLayout{

    constructor(context: Context):super(context){
        LayoutInflater.from(context).inflate(R.layout.view_store_detail,this)
        // Starts with text1 coloured as selected, matching index's initial 0. index is already set
        // because property initializers run before this body.
        findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.app_color))
        findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.black_text))
        findViewById<TextView>(R.id.text1).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // Clicking the tab that is already selected does nothing, so the callback fires
                // only on a real change.
                if (index!=0){
                    index=0
                    // For text1 the callback runs after index is updated but before the colours
                    // change, whereas text2 recolours first. A callback that inspects the colours
                    // therefore sees different states for the two tabs.
                    callback?.onTabClick(index)
                    findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.app_color))
                    findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.black_text))

                }


            }
        })

        // Mirror of the text1 listener for index 1. For example, from 0 a click sets index to 1,
        // swaps the two colours and calls onTabClick(1).
        findViewById<TextView>(R.id.text2).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (index!=1){
                    index=1
                    findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.black_text))
                    findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.app_color))
                    callback?.onTabClick(index)
                }
            }
        })

    }
    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context,attrs:AttributeSet):super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.view_store_detail,this)
        findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.app_color))
        findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.black_text))
        findViewById<TextView>(R.id.text1).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (index!=0){
                    index=0
                    callback?.onTabClick(index)
                    findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.app_color))
                    findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.black_text))

                }


            }
        })

        findViewById<TextView>(R.id.text2).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (index!=1){
                    index=1
                    findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.black_text))
                    findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.app_color))
                    callback?.onTabClick(index)
                }
            }
        })
    }
    /**
     * Same setup again, for callers that pass a default style attribute.
     */
    constructor(context: Context,attrs:AttributeSet,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.view_store_detail,this)
        findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.app_color))
        findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.black_text))
        findViewById<TextView>(R.id.text1).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (index!=0){
                    index=0
                    callback?.onTabClick(index)
                    findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.app_color))
                    findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.black_text))

                }


            }
        })

        findViewById<TextView>(R.id.text2).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if (index!=1){
                    index=1
                    findViewById<TextView>(R.id.text1).setTextColor(context.resources.getColor(R.color.black_text))
                    findViewById<TextView>(R.id.text2).setTextColor(context.resources.getColor(R.color.app_color))
                    callback?.onTabClick(index)
                }
            }
        })
    }
    /**
     * Assigning this directly neither recolours the tabs nor notifies callback. Only the click
     * listeners keep the colours and index in step.
     */
    var index = 0
     /**
      * Optional. With null, clicks still switch the index and the colours.
      */
     var callback: SimpleTabCallback?=null

}
