/*
 * Tests the article screen with Robolectric against the local news server that TestSupport starts.
 * The first test opens an article from the home list and checks its fields, web body, related list
 * and share intent, then opens a related article. The second starts an article alone by id and
 * checks that back leads to MainActivity. Every activity is started through TestSupport's start(),
 * so that closeActivities() in the After method can close them all.
 */
package com.prirevan.fssnews

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.prirevan.fssnews.singleNews.SingleNewsActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleNewsActivityTest {

    @After
    fun closeApp() = closeActivities()

    private fun text(activity: SingleNewsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun tappedNewsShowsArticleSharesAndOpensRelated() {
        val main = launchApp()
        tabTitles(main)
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // The list fills only after the background request returns; until the page's view exists
        // the safe calls give 0, so the wait keeps going.
        waitUntil { pager.findViewById<RecyclerView>(R.id.newsListRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        pager.findViewById<RecyclerView>(R.id.newsListRecyclerView).rowAt(0).performClick()
        // startedBy asserts that the click's intent targets SingleNewsActivity, then launches it
        // with that same intent.
        val article = startedBy(main, SingleNewsActivity::class.java)
        assertEquals("Football round 1: the derby report", text(article, R.id.titleTextView))
        assertEquals("Football", text(article, R.id.categoryTextView))
        assertEquals("Football", text(article, R.id.customToolbarTitle))
        assertEquals("16.12.2026. / 09:30", text(article, R.id.dateTextView))
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's last such call
        // holds the HTML; only the expected paragraph is checked.
        assertTrue(shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
            .contains("<p>Match report 1 from the football league.</p>"))
        val related = article.findViewById<RecyclerView>(R.id.relatedNewsRecyclerView)
        assertEquals(2, related.adapter!!.itemCount)
        assertEquals("Basketball final tonight", related.texts(R.id.titleTextView)[0])

        article.findViewById<android.view.View>(R.id.shareImageView).performClick()
        // Sharing goes through a chooser, and the share intent itself is carried in its
        // EXTRA_INTENT.
        val chooser = shadowOf(article).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://news.example/football/101-news-item", share.getStringExtra(Intent.EXTRA_TEXT))

        related.rowAt(0).performClick()
        val loaded = startedBy(article, SingleNewsActivity::class.java)
        // The related article loads in the background, so its title is awaited before the toolbar
        // is checked.
        waitUntil { text(loaded, R.id.titleTextView) == "Basketball final tonight" }
        assertEquals("Basketball", text(loaded, R.id.customToolbarTitle))
    }

    @Test
    fun backFromArticleAtTaskRootOpensMain() {
        startProcess()
        // The article is started alone, with only a news id, so no MainActivity is beneath it.
        val intent = Intent().putExtra(SingleNewsActivity.NEWS_ID__INTENT_ARG, 202)
        val article = start(SingleNewsActivity::class.java, intent)
        waitUntil { text(article, R.id.titleTextView) == "Basketball cup draw" }
        // This makes isTaskRoot true, so onBackPressed takes the branch for an article with
        // nothing under it.
        shadowOf(article).setIsTaskRoot(true)
        article.onBackPressed()
        assertTrue(article.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(article).nextStartedActivity.component?.className)
    }
}
