/*
 * Robolectric test of SearchActivity opened from the main screen. Each text change drives the
 * spinner, the result list and the no-results message, and a tapped result opens
 * SingleNewsActivity. Visibilities are checked in the order list, message, spinner.
 */
package com.prirevan.fssnews

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.search.SearchActivity
import com.prirevan.fssnews.singleNews.SingleNewsActivity

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @After
    fun closeApp() = closeActivities()

    @Test
    fun searchListsResultsShowsNoResultsClearsAndOpensResult() {
        val main = launchApp()
        main.findViewById<View>(R.id.searchImageView).performClick()
        val search = startedBy(main, SearchActivity::class.java)
        val field = search.findViewById<EditText>(R.id.searchET)
        val list = search.findViewById<RecyclerView>(R.id.listRV)
        val message = search.findViewById<View>(R.id.noResultsTV)
        val spinner = search.findViewById<View>(R.id.progressBar)

        field.setText("DERBY")
        // The spinner shows as soon as the text changes, before any results arrive.
        assertEquals(View.VISIBLE, spinner.visibility)
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(list, message, spinner).map { it.visibility })
        assertEquals("Football round 1: the derby report", list.texts(R.id.titleTextView)[0])

        field.setText("nothing like this")
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)

        field.setText("fo")
        // A two-letter query hides the list, the message and the spinner at once, with no wait.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(list, message, spinner).map { it.visibility })

        search.findViewById<View>(R.id.clearSearchTextIV).performClick()
        assertEquals("", field.text.toString())

        field.setText("final tonight")
        list.rowAt(0).performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(SingleNewsActivity::class.java.name, opened.component?.className)
        // The opened news travels as a Parcelable under NEWS_INTENT_ARG, and id 201 belongs to the
        // first row of this query.
        assertEquals(201, opened.getParcelableExtra<News>("NEWS_INTENT_ARG")!!.id)

        // A search that fails ends the spinner and shows the message.
        System.setProperty("news.api.url", "http://127.0.0.1:1/")
        try {
            field.setText("derby again")
            waitUntil { spinner.visibility == View.GONE }
            assertEquals(View.VISIBLE, message.visibility)
        } finally {
            System.setProperty("news.api.url", server.url)
        }
    }
}
