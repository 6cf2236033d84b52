/*
 * Carries posts, a store score and collections. getList ignores index and returns the first
 * non-null of qas, topics, or the topics taken from collections.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonRequestResult
import com.sylaza.driver.seller.bean.CollectionBean
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.interfaces.IRespList

import java.util.ArrayList

class PostsResp : CommonRequestResult(), IRespList {
    var qas: List<PostBean>? = null
    var topics: List<PostBean>? = null
    var score: StoreScore? = null
    var collections: List<CollectionBean>? = null
    override fun getList(index: Int): List<Any>? {
        return qas ?: (topics ?: getCollectionsPosts())
    }

    fun getCollectionsPosts(): MutableList<Any>? {
        // Collections whose topic is null are skipped, and null collections give an empty list, so
        // getList never returns null.
        val list=ArrayList<Any>()
        collections?.apply {
            forEach {
                it.topic?.apply {
                    list.add(this)
                }
            }
        }
        return list
    }
}
