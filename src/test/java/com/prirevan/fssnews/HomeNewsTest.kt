/*
 * Robolectric tests of the home tab's paged news lists: row order and view types, the loading row,
 * what tapping banner and result rows opens, and the grassroots and empty-url cases. Each test
 * gets a fresh activity that switched to Home once banners arrived. tabList takes a tab's fragment
 * from the ViewPager, and show puts a NewsListFragment straight into the frame. The assertions
 * pair view types with rows: 1 main, 2 standard, 3 grassroots, 4 banner, 5 result and 0 the
 * loading row.
 */
package com.prirevan.fssnews

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.Result
import com.prirevan.fssnews.newsList.NewsListFragment
import com.prirevan.fssnews.newsList.NewsRecyclerViewAdapter
import com.prirevan.fssnews.util.LoadingState
import com.prirevan.fssnews.util.replaceFragmentInActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class HomeNewsTest {

    @After
    fun closeApp() = closeActivities()

    /** Home opened once the banner is in (Home built before it shows no banner, as NewsCategoriesPageAdapter says). */
    private val activity = launchApp().also { main ->
        val banners = ViewModelProviders.of(main, ViewModelFactory.getInstance(main.application)).get(BannersViewModel::class.java)
        // The BannersViewModel is obtained with the activity as scope, and Home is opened only
        // after its banner value is non-null.
        waitUntil { banners.items.value != null }
        main.findViewById<View>(R.id.homeItem).performClick()
        settle()
    }

    /** The news list of the home tab at position. */
    private fun tabList(position: Int): RecyclerView {
        tabTitles(activity)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val fragment = pager.adapter!!.instantiateItem(pager, position) as Fragment
        // A missing view or adapter counts as zero rows, because ?: binds tighter than >, so the
        // wait ends only once the list has at least one row.
        waitUntil { fragment.view?.findViewById<RecyclerView>(R.id.newsListRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        return fragment.requireView().findViewById(R.id.newsListRecyclerView)
    }

    private fun show(fragment: NewsListFragment): RecyclerView {
        activity.replaceFragmentInActivity(fragment, R.id.frame)
        waitUntil { fragment.view != null }
        return fragment.requireView().findViewById(R.id.newsListRecyclerView)
    }

    /**
     * Lists every row's view type in adapter order; for example, a main row followed by two
     * standard rows gives [1, 2, 2].
     */
    private fun types(adapter: RecyclerView.Adapter<*>) = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }

    @Test
    fun homeTabsShowPagedNewsWithResultCardAndBanner() {
        val list = tabList(0)
        val first = list.adapter as NewsRecyclerViewAdapter
        waitUntil { (list.parent as View).findViewById<View>(R.id.initialLoadingProgressBar).visibility == View.GONE }
        // The main row first, the first banner at 5; the list's end loads page 2 (11 + 2 rows).
        waitUntil { first.itemCount == 13 }
        // Trace: the main row at 0, standard rows at 1 to 4, the banner at 5, then seven standard
        // rows, of which the last two came with page 2.
        assertEquals(listOf(1, 2, 2, 2, 2, 4, 2, 2, 2, 2, 2, 2, 2), types(first))
        assertEquals("https://news.example/promo", (first.currentList!![5] as Banner).url)
        val second = tabList(1).adapter as NewsRecyclerViewAdapter
        // On the second tab the result card sits at position 1, between the main row and a single
        // standard row.
        waitUntil { types(second) == listOf(1, 5, 2) }
        assertEquals("https://news.example/results/basketball", (second.currentList!![1] as Result).pageUrl)
        assertNoPagesInActivity(activity)
        // The tab titles are read again after the frame's view is remade, to check that the home
        // tabs come back with the same two categories.
        remakeFrameView(activity)
        assertEquals(listOf("Football", "Basketball"), tabTitles(activity))
    }

    @Test
    fun loadingRowShowsAfterTheRowsWhileThePageLoadsThenGoes() {
        val list = tabList(0)
        val adapter = list.adapter as NewsRecyclerViewAdapter
        // At the end of the list: page 3 comes back empty and loading stops.
        list.rowAt(12)
        settle()
        // -1 means the observer saw no insert or remove; it is attached only now, so the earlier
        // paging changes are not recorded.
        val inserted = AtomicInteger(-1)
        val removed = AtomicInteger(-1)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = inserted.set(positionStart)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = removed.set(positionStart)
        })
        // Driving moreLoadingState by hand adds the loading row after the 13 rows: the count
        // becomes 14, the insert is at 13, and the last two types are standard then loading.
        adapter.moreLoadingState(LoadingState.LOADING)
        assertEquals(14, adapter.itemCount)
        assertEquals(13, inserted.get())
        assertEquals(listOf(2, 0), types(adapter).takeLast(2))
        // A tap on the loading row opens nothing.
        list.rowAt(13).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // LOADED removes that row at the same position, 13, and row 12 is still a standard row, so
        // the data rows were not shifted.
        adapter.moreLoadingState(LoadingState.LOADED)
        assertEquals(13, adapter.itemCount)
        assertEquals(13, removed.get())
        assertEquals(2, adapter.getItemViewType(12))
    }

    @Test
    fun bannerOpensItsUrlAndResultOpensWebPage() {
        // Banner row 5 opens its url through an implicit ACTION_VIEW intent.
        tabList(0).rowAt(5).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://news.example/promo", view.dataString)
        tabList(1).rowAt(1).performClick()
        val web = startedBy(activity, WebActivity::class.java).findViewById<WebView>(R.id.webView)
        assertEquals("https://news.example/results/basketball", shadowOf(web).lastLoadedUrl)
        // With a null request the client returns true, and the WebView's last loaded url stays the
        // same.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, null as WebResourceRequest?))
        assertEquals("https://news.example/results/basketball", shadowOf(web).lastLoadedUrl)
        // A server redirect is followed, not answered by loading the url that redirects again.
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://news.example/results/basketball/")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // false leaves the redirect to the WebView itself.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect))
    }

    @Test
    fun bannerWithEmptyUrlDoesNotOpenAndGrassrootsModeUsesGrassrootsRows() {
        val football = NewsCategory(1, "Football", 0, true, "", "")
        // A Banner with an empty url is passed in directly; tapping its row at 5 must start
        // nothing.
        val list = show(NewsListFragment.newInstance(football, false, Banner("", "image")))
        list.rowAt(5).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        val grassroots = show(NewsListFragment.newInstance(football, true))
        // In grassroots mode all 12 first-page rows use type 3, with no main, banner or result
        // rows.
        waitUntil { types(grassroots.adapter!!) == List(12) { 3 } }
        assertFalse(grassroots.rowAt(0).findViewById<android.widget.TextView>(R.id.titleTextView).text.isEmpty())
    }
}
