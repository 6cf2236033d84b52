/*
 * Exercises list fragments and views that no app screen hosts, adding each to a bare FragmentHost
 * and checking what they show and ask of the test backend. requests reads the db log as the other
 * tests do, and collected queries the backend's collections. forgetLocation clears the location
 * string that the store list test sets, since LocationUtils keeps it statically.
 */
package com.sylaza.driver.seller.dormant

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.Action
import com.sylaza.driver.seller.bean.BannerData
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.driver.seller.instance.CategoryManager
import com.sylaza.driver.seller.instance.LocationUtils
import com.sylaza.driver.seller.mvp.view.NetRVV
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.base.CommonListFragment
import com.sylaza.driver.seller.ui.activity.order.StoreListFragment
import com.sylaza.driver.seller.ui.activity.qa.NewsFragment
import com.sylaza.driver.seller.ui.activity.qa.QAFragment
import com.sylaza.driver.seller.ui.views.MyPointHeadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import server.Store

/** The list fragments and views no screen of the app hosts, each added to a plain activity as a screen would. */
class UnopenedListsTest : AppTestBase() {
    /**
     * Starts a FragmentHost and adds the fragment to its content view with commitNow, so its views
     * exist before settle; returns the same fragment for direct checks.
     */
    private fun <F : Fragment> host(fragment: F): F {
        start(FragmentHost::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment
    }

    private fun requests(path: String) = db.log.filter { it.getString("path") == path }.map { it.getJSONObject("params") }

    /**
     * True when the backend holds a collection of this topic for user u1.
     */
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
        // The news page asks for topics of type 3 in its category; the Q&A page below asks for
        // type 1.
        assertEquals("3", requests("/topics/list").last().getString("type"))
        assertEquals("cat2", requests("/topics/list").last().getString("category"))
        // Tapping collect on an already collected item uncollects it on the backend, and the label
        // falls back to the plain one.
        click(R.id.news_collect)
        waitFor("uncollected") { shows("收藏") && !shows("已收藏") }
        assertTrue(!collected("tp6"))
        screenshot("dormant_news")
        click(R.id.news_root)
        // Tapping the row starts the web view with the article's URL in the webview_load_url
        // extra.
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
        // Finds the ViewHolder of tp5's row through its title text.
        val row = rv.findContainingViewHolder(views(rv).first { it is TextView && it.text.startsWith("机油多久换一次") })!!
        assertTrue(row.itemView.findViewById<View>(R.id.qa_images_layout).isShown)
        // Rebinding the same holder to the next position must switch the image layout, so a reused
        // row does not keep the multi-image one.
        rv.adapter!!.bindViewHolder(row, row.adapterPosition + 1)
        assertTrue(row.itemView.findViewById<View>(R.id.qa_image_single_layout).isShown && !row.itemView.findViewById<View>(R.id.qa_images_layout).isShown)
        screenshot("dormant_qa")
    }

    @Test
    fun imageGridSetUpFromARootViewShowsTheStorePhotos() {
        loginAsStoreUser()
        val screen = start(FragmentHost::class.java)
        // init is given a root holding a RecyclerView with the id sylaza_base_net_recycler_view;
        // the grid must then list as many items as store s1 has images.
        val root = FrameLayout(screen).apply { addView(RecyclerView(screen).apply { id = R.id.sylaza_base_net_recycler_view }) }
        screen.setContentView(root)
        val grid = NetRVV(screen, "s1").init(root)
        waitFor("the store's photos") { grid.subAdapter.itemCount == db.storeById("s1").getJSONArray("imgs").size }
    }

    @Test
    fun listWithoutItsDescriptionOpensEmpty() {
        // Without a list description in its arguments, the fragment still attaches and shows an
        // empty adapter.
        val list = host(CommonListFragment())
        assertTrue(list.isAdded && list.getAdapter()!!.itemCount == 0)
    }

    @Test
    fun bannerWithAnActionTravelsInAnIntent() {
        val banner = BannerData().apply { action = Action().apply { type = 1; text = "hello" } }
        // Round-trips the intent's extras through a Parcel; the class loader is set before
        // getSerializable so that BannerData and its Action can be read back.
        val parcel = Parcel.obtain()
        Intent().putExtra("banner", banner).extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = BannerData::class.java.classLoader }.getSerializable("banner") as BannerData
        assertEquals("hello", copy.action!!.text)
    }

    @Test
    fun storeListLoadsStoresAndItsFilterBarReloadsThemSorted() {
        loginAsStoreUser()
        // A set location is sent as loc under the default sort, and the other sort sends no loc.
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

    @Test
    fun pointHeadOpensTheCouponsAndATotalEqualToTheCostBuysOne() {
        loginAsStoreUser()
        // The balance is set to exactly the coupon's cost, so buying it leaves 0.
        db.user("u1").put("point", 800) // what cp3 costs (seed.json)
        val head = MyPointHeadView(start(FragmentHost::class.java)).also { top.setContentView(it) }
        waitFor("the total") { shows("800") }
        click(R.id.point_buy)
        waitFor("the coupons") { top is CommonListActivity && shows("50元保养抵用券") }
        screenshot("dormant_coupons")
        clickText("兑换")
        waitFor("the exchange") { lastToast() == "兑换成功" }
        assertEquals(0, db.user("u1").getIntValue("point"))
        pressBack()
        // a result forwarded without extras reads as 0
        head.onActivityResult(Intent())
        assertEquals("0", head.findViewById<TextView>(R.id.total_point_tv).text.toString())
    }
}
