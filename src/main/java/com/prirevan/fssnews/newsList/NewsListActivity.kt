/*
 * Opens the news list for one category passed in the launching intent. When the category is
 * present it sets up the toolbar with the category name and a back icon, then places a
 * NewsListFragment for that category in the frame.
 */
package com.prirevan.fssnews.newsList

import android.os.Bundle

import com.prirevan.fssnews.BaseActivity
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.sections.SectionsFragment
import com.prirevan.fssnews.util.replaceFragmentInActivity

import kotlinx.android.synthetic.main.news_list_activity.*

class NewsListActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.news_list_activity)

    // The key is the one SectionsFragment defines for its category extra.
    val newsCategory = intent.getParcelableExtra<NewsCategory>(SectionsFragment.SECTION_NEWS_CATEGORY_EXTRA)

    // Without a category the layout is shown with neither toolbar setup nor fragment.
    if (newsCategory != null) {
      setToolbar(newsCategory)
      replaceFragmentInActivity(
          NewsListFragment.newInstance(newsCategory), R.id.frame
      )
    }
  }

  private fun setToolbar(newsCategory: NewsCategory) {
    // Has to run before the supportActionBar calls below, which are skipped while it is null.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    customToolbarTitle.setTextAppearance(this, R.style.ToolbarTextAppearance)
    customToolbarTitle.text = newsCategory.name

    supportActionBar?.setHomeAsUpIndicator(R.drawable.ico_back)
  }
}
