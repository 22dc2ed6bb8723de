/*
 * Robolectric tests that walk the main screen: the splash hand-off, the bottom navigation tabs and
 * their pager titles, the sections list, the newsletter button, video playback and push token
 * registration. A fresh activity is launched for each test and closed after it. open clicks a
 * navigation item and then runs the main looper until it is idle, so the new fragment is in place.
 * currentWebView takes the first fragment WebView it finds and throws if none is shown.
 */
package com.prirevan.fssnews

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.prirevan.fssnews.fcm.MyFirebaseMessagingService
import com.prirevan.fssnews.home.HomeFragment
import com.prirevan.fssnews.newsList.NewsListActivity
import com.prirevan.fssnews.pages.PagesFragment
import com.prirevan.fssnews.sections.SectionsFragment
import com.prirevan.fssnews.video.YouTubePlayerActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun closeApp() = closeActivities()

    private val activity = launchApp()

    private fun open(itemId: Int) {
        activity.findViewById<View>(itemId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun currentWebView() = activity.supportFragmentManager.fragments
        .mapNotNull { it.view?.findViewById<WebView>(R.id.webView) }.first()

    @Test
    fun startShowsSplashThenHomeWithNavigation() {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.splashImageView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        assertNotNull(activity.supportActionBar)
        // After 500 ms of main-looper time the splash must be gone and the navigation bar shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splashImageView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        val label = activity.findViewById<View>(R.id.videosItem).findViewById<android.widget.TextView>(com.google.android.material.R.id.smallLabel)
        // The small label is expected at 10sp converted to pixels with scaledDensity; for example,
        // 10 × 1.5 = 15 px at a scaled density of 1.5.
        assertEquals(10f * activity.resources.displayMetrics.scaledDensity, label.textSize)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame) is HomeFragment)
        val banners = ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.application)).get(BannersViewModel::class.java)
        // Waits for the banner value, read through the same activity-scoped BannersViewModel.
        waitUntil { banners.items.value?.url == "https://news.example/promo" }
        assertEquals(listOf("Football", "Basketball"), tabTitles(activity))
    }

    @Test
    fun newsletterButtonOpensNewsletterPage() {
        activity.findViewById<View>(R.id.newsLetterImageView).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the start of the url is compared, so anything appended after the subscribe address
        // is allowed.
        assertTrue(intent.dataString!!.startsWith("https://newsletter.example/subscribe"))
    }

    @Test
    fun sectionsListTopLevelSectionsAndOpenOneAsNewsList() {
        activity.findViewById<View>(R.id.sectionsImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame) is SectionsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.listRV)
        // Only top-level sections appear, because SectionMenuBuilder keeps the categories with
        // parent 0, in the order they were received.
        assertEquals(listOf("Football", "Basketball", "Handball"), list.texts(R.id.sectionNameTextView))
        // The same three names must appear after the frame's view is remade, and the tap below
        // goes to the remade list.
        remakeFrameView(activity)
        val remade = activity.findViewById<RecyclerView>(R.id.listRV)
        assertEquals(listOf("Football", "Basketball", "Handball"), remade.texts(R.id.sectionNameTextView))
        remade.rowAt(2).performClick()
        // Tapping the third section starts NewsListActivity with Handball as its title and that
        // category's single news title.
        val newsList = startedBy(activity, NewsListActivity::class.java)
        assertEquals("Handball", newsList.findViewById<android.widget.TextView>(R.id.customToolbarTitle).text)
        assertEquals(listOf("Handball team named"),
            newsList.findViewById<RecyclerView>(R.id.newsListRecyclerView).texts(R.id.titleTextView))
    }

    @Test
    fun competitionAndDelegationEachShowTheirOwnPages() {
        open(R.id.competitionItem)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame) is PagesFragment)
        // Competition and delegation each load their own pages, and switching back brings back
        // competition's titles rather than leaving delegation's in place.
        assertEquals(listOf("First league", "Cup"), tabTitles(activity))
        assertEquals("https://news.example/pages/1", shadowOf(currentWebView()).lastLoadedUrl)
        open(R.id.delegationItem)
        assertEquals(listOf("Referees", "Delegates"), tabTitles(activity))
        open(R.id.competitionItem)
        assertEquals(listOf("First league", "Cup"), tabTitles(activity))
        assertNoPagesInActivity(activity)
        remakeFrameView(activity)
        assertEquals(listOf("First league", "Cup"), tabTitles(activity))
    }

    @Test
    fun grassrootsShowsItsPagesAndTint() {
        val item = activity.findViewById<BottomNavigationItemView>(R.id.grassrootsItem)
        // iconTint is private in BottomNavigationItemView, so reflection reads the tint the item
        // currently uses.
        val tint = BottomNavigationItemView::class.java.getDeclaredField("iconTint").apply { isAccessible = true }
        open(R.id.grassrootsItem)
        assertEquals(listOf("Schools", "Clubs"), tabTitles(activity))
        // This page's content is loaded with loadDataWithBaseURL rather than a url, so the check
        // is made on the loaded data.
        assertTrue(shadowOf(currentWebView()).lastLoadDataWithBaseURL.data.contains("Football in schools."))
        assertEquals(activity.getColor(R.color.grassroots), (tint.get(item) as android.content.res.ColorStateList).defaultColor)
        remakeFrameView(activity)
        assertEquals(listOf("Schools", "Clubs"), tabTitles(activity))
        open(R.id.homeItem)
        // Going back to Home restores the default item colour list, so the grassroots tint applies
        // only while that tab is selected.
        assertEquals(activity.getColorStateList(R.color.default_bottom_menu_item_color).defaultColor,
            (tint.get(item) as android.content.res.ColorStateList).defaultColor)
    }

    @Test
    fun videosShowCategoryTabsAndPlayTappedVideo() {
        open(R.id.videosItem)
        assertEquals(listOf("Highlights", "Interviews"), tabTitles(activity))
        val list = activity.findViewById<RecyclerView>(R.id.listRV)
        assertEquals(listOf("Derby highlights", "Cup final highlights"), list.texts(R.id.titleTextView))
        assertNoPagesInActivity(activity)
        remakeFrameView(activity)
        assertEquals(listOf("Highlights", "Interviews"), tabTitles(activity))
        list.rowAt(0).performClick()
        // The tapped row's video id reaches YouTubePlayerActivity, which loads the embed url built
        // from it.
        val player = startedBy(activity, YouTubePlayerActivity::class.java)
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ",
            shadowOf(player.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun newTokenRegistersDeviceThenSubscribesToGeneral() {
        // onNewToken is called directly on a created service, with no Firebase delivery involved.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-12")
        waitUntil { server.registrations.any { it["device_token"] == "token-12" } }
        // The registration carries the token, the app version and push_allowed, all as strings;
        // last picks the newest request with this token in case of repeats.
        assertEquals(mapOf("device_token" to "token-12", "app_version" to "1.0.4", "push_allowed" to "true"),
            server.registrations.last { it["device_token"] == "token-12" })
        // A later new token is registered as well.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-12b")
        waitUntil { server.registrations.any { it["device_token"] == "token-12b" } }
        // Without Google Play services, Firebase queues the subscription and says why it can't send it.
        val preferences = activity.getSharedPreferences("com.google.android.gms.appid", 0)
        // The queued topic operations are kept in Firebase's own shared preferences, and an entry
        // naming general shows that the subscribe step was reached.
        waitUntil { preferences.getString("topic_operation_queue", "")!!.contains("S!general") }
        assertTrue(ShadowLog.getLogsForTag("FirebaseInstanceId").any { it.msg.contains("Google Play services missing") })
        // The activity keeps running through both registrations.
        assertFalse(activity.isFinishing)
    }
}
