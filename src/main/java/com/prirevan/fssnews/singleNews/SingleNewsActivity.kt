/*
 * Shows one news item with its image, HTML content, share action and related news, and reaches
 * that item by one of three paths. A full News parcel is rendered at once. A RelatedNews parcel,
 * or a non-zero news id, hides the content and asks SingleNewsViewModel to load the item by id.
 * The observer on items then shows the content and renders it with the same setToolbar and
 * populateNewsUI used in the parcel path. Tapping a related item starts a new instance of this
 * activity, which takes the RelatedNews path.
 */
package com.prirevan.fssnews.singleNews

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirevan.fssnews.BaseActivity
import com.prirevan.fssnews.MainActivity
import com.prirevan.fssnews.R
import com.prirevan.fssnews.ViewModelFactory
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.RelatedNews
import com.prirevan.fssnews.extensions.loadContent
import com.prirevan.fssnews.grassroots.SingleNewsViewModel
import com.prirevan.fssnews.newsList.NewsListFragment
import com.prirevan.fssnews.util.toFormateStringDate

class SingleNewsActivity : BaseActivity() {
    var news: News? = null
    var relatedNews: RelatedNews? = null
    lateinit var adapter: RelatedNewsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_news_activity)
        // Either extra may be absent; each one-off path below runs only when its extra is present.
        news = intent.getParcelableExtra(NewsListFragment.NEWS_INTENT_ARG)
        relatedNews = intent.getParcelableExtra(RELATED_NEWS_ARG)

        news?.let {
            setToolbar(it)
            populateNewsUI(it)

        }

        // rootView stays hidden until the observer below receives the loaded item, so no
        // half-filled screen appears.
        relatedNews?.let {
            findViewById<ScrollView>(R.id.rootView).visibility = View.GONE
            ViewModelProviders.of(this, ViewModelFactory.getInstance(application))
                .get(SingleNewsViewModel::class.java).loadSingleNews(it.id)
        }

        // Zero is the default when the extra is missing, so an id of 0 cannot be requested this
        // way.
        val newsId = intent.getIntExtra(NEWS_ID__INTENT_ARG, 0)
        if (newsId != 0) {
            findViewById<ScrollView>(R.id.rootView).visibility = View.GONE
            ViewModelProviders.of(this, ViewModelFactory.getInstance(application))
                .get(SingleNewsViewModel::class.java).loadSingleNews(newsId)
        }

        // ViewModelProviders.of returns the same SingleNewsViewModel for this activity, so this
        // observer sees the loads started above. Each emission re-renders the screen and rebuilds
        // the related adapter.
        ViewModelProviders.of(this, ViewModelFactory.getInstance(application))
            .get(SingleNewsViewModel::class.java).items.observe(this, Observer {
                findViewById<ScrollView>(R.id.rootView).visibility = View.VISIBLE
                setToolbar(it)
                populateNewsUI(it)
            })
    }

    /**
     * super finishes the activity first. If it was the only activity in its task, MainActivity is
     * started so that going back ends on the main screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isTaskRoot) {
            val mainIntent = Intent(this, MainActivity::class.java)
            startActivity(mainIntent)
        }
    }

    /**
     * This can run more than once per activity, so every listener and the adapter are set again
     * each time rather than added.
     */
    private fun populateNewsUI(news: News) {
        findViewById<ImageView>(R.id.shareImageView).setOnClickListener {
            shareSingleNews(news.url)
        }
        findViewById<TextView>(R.id.titleTextView).text = news.title
        findViewById<TextView>(R.id.categoryTextView).text = news.category
        findViewById<TextView>(R.id.dateTextView).text = news.published.toFormateStringDate()
        Glide.with(this).load(news.featureImage)
            .placeholder(R.drawable.image_place_holder).into(findViewById<ImageView>(R.id.featureImageView))
        findViewById<WebView>(R.id.webView).setBackgroundColor(Color.TRANSPARENT)
        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_NONE, null)
        // Null content leaves whatever the WebView already shows.
        news.content?.let {
            findViewById<WebView>(R.id.webView).loadContent(it)
        }
        // Each related item opens a fresh SingleNewsActivity on top of this one, passing only the
        // RelatedNews. That screen then loads the full item by id.
        adapter = RelatedNewsAdapter(news.relatedNews) { relatedNewsItem ->
            startActivity(
                Intent(this, SingleNewsActivity::class.java).apply {
                    putExtra(RELATED_NEWS_ARG, relatedNewsItem)
                })
        }
        findViewById<RecyclerView>(R.id.relatedNewsRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.relatedNewsRecyclerView).adapter = adapter

    }


    private fun setToolbar(news: News) {
        //set view
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        //with back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The title text changes only when the category is non-null; otherwise the layout's text
        // or an earlier title remains.
        findViewById<TextView>(R.id.customToolbarTitle).setTextAppearance(this, R.style.ToolbarTextAppearance)
        news.category?.let {
            findViewById<TextView>(R.id.customToolbarTitle).text = it
        }
        // set icon
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ico_back)
    }

    private fun shareSingleNews(url: String) {

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Every single space in the URL becomes a hyphen, for example "a b c" becomes "a-b-c";
            // other whitespace is kept.
            val text = " ".toRegex().replace(url, "-")
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The chooser lets the user pick the target app and shows the share_news string as its
        // title.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_news)))
    }


    companion object {
        /**
         * Other screens must use these keys to request an item by id or by a RelatedNews parcel.
         */
        const val NEWS_ID__INTENT_ARG = "NEWS_ID__INTENT_ARG"
        const val RELATED_NEWS_ARG = "RELATED_NEWS_ARG"
    }
}
