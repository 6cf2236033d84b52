package com.sylaza.driver.seller.dormant

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.driver.seller.instance.CategoryManager
import com.sylaza.driver.seller.instance.LocationUtils
import com.sylaza.driver.seller.ui.activity.order.StoreListFragment
import com.sylaza.driver.seller.ui.activity.qa.NewsFragment
import com.sylaza.driver.seller.ui.activity.qa.QAFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import server.Store

/** The list fragments no screen of the app hosts, each added to a plain activity as a screen would. */
class UnopenedListsTest : AppTestBase() {
    private fun <F : Fragment> host(fragment: F): F {
        start(FragmentHost::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment
    }

    private fun requests(path: String) = db.log.filter { it.getString("path") == path }.map { it.getJSONObject("params") }

    private fun collected(topic: String) = db.where("collections") { it.getString("uid") == "u1" && it.getString("topic") == topic }.isNotEmpty()

    @After
    fun forgetLocation() {
        LocationUtils.locationStr = null
    }

    @Test
    fun newsAndQaPagesListTheirCategoryAndCollectingChangesTheBackend() {
        loginAsStoreUser()
        // the categories the pages are built from (nothing in the app fills them), one list at a time
        CategoryManager.getInstance().newsCategoryList = listOf(CategoryBean().apply { id = "cat2"; name = "用车知识" })
        CategoryManager.getInstance().qaCategoryList = listOf(CategoryBean().apply { id = "cat1"; name = "保养问答" })
        host(NewsFragment())
        waitFor("the news page") { shows("夏季用车保养小贴士") && shows("已收藏") }
        assertTrue(shows("用车知识") && shows("阅读量 88"))
        assertEquals("3", requests("/topics/list").last().getString("type"))
        assertEquals("cat2", requests("/topics/list").last().getString("category"))
        click(R.id.news_collect)
        waitFor("uncollected") { shows("收藏") && !shows("已收藏") }
        assertTrue(!collected("tp6"))
        screenshot("dormant_news")
        click(R.id.news_root)
        assertTrue(top.intent.getStringExtra("webview_load_url")!!.endsWith("/article/tp6"))
        pressBack()
        // a new news page in its place, as when the user comes back to it, lists the category again
        (top as FragmentHost).supportFragmentManager.beginTransaction().replace(android.R.id.content, NewsFragment()).commitNow()
        waitFor("the news page again") { shows("夏季用车保养小贴士") }

        // the question with three images, and an older one with one
        val img = db.find("topics", "tp1").getJSONObject("comment").getJSONArray("imgs").getJSONObject(0)
        val tp5 = db.find("topics", "tp5").apply { getJSONObject("qu").put("imgs", listOf(img, img, img)) }
        db.list("topics").add(Store.copy(tp5).apply { put("id", "tp7"); put("date", getLongValue("date") - 1000); getJSONObject("qu").put("imgs", listOf(img)) })
        host(QAFragment())
        waitFor("the Q&A page") { shows("机油多久换一次") }
        assertTrue(shows("保养问答") && shows("全合成机油一般多少公里更换？") && shows("一般 7500-10000 公里或一年。"))
        assertEquals("1", requests("/topics/list").last().getString("type"))
        click(R.id.qa_collect)
        waitFor("collected") { shows("已收藏") }
        assertTrue(collected("tp5"))
        // a row bound to the question with three images, then to the one with one, shows one layout
        val rv = views(top.window.decorView).first { it is RecyclerView && it.isShown } as RecyclerView
        val row = rv.findContainingViewHolder(views(rv).first { it is TextView && it.text.startsWith("机油多久换一次") })!!
        assertTrue(row.itemView.findViewById<View>(R.id.qa_images_layout).isShown)
        rv.adapter!!.bindViewHolder(row, row.adapterPosition + 1)
        assertTrue(row.itemView.findViewById<View>(R.id.qa_image_single_layout).isShown && !row.itemView.findViewById<View>(R.id.qa_images_layout).isShown)
        screenshot("dormant_qa")
    }

    @Test
    fun storeListLoadsStoresAndItsFilterBarReloadsThemSorted() {
        loginAsStoreUser()
        LocationUtils.locationStr = "{lon:116.4,lat:39.9}"
        val list = host(StoreListFragment())
        val stores = db.where("stores") { true }.size
        // "距离最近" (selected first) sends where the user is, "评价最高" asks for sort 1 instead
        waitFor("the stores") { list.getAdapter()!!.itemCount == stores }
        assertTrue(requests("/stores/list").last().let { it.getString("loc") == LocationUtils.locationStr && !it.containsKey("sort") })
        clickText("评价最高")
        waitFor("the stores sorted") { requests("/stores/list").size == 2 && list.getAdapter()!!.itemCount == stores }
        assertTrue(requests("/stores/list").last().let { it.getString("sort") == "1" && !it.containsKey("loc") })
        screenshot("dormant_store_list")
    }
}
