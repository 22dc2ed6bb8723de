/*
 * Runs a search screen where typing a query of three or more characters asks SearchNewsViewModel
 * for matching news and shows the results in a list. Results arrive through the view model's items
 * LiveData, and the observer swaps them into the searchNews list that the adapter reads. Shorter
 * queries cancel the pending search and hide the list. Tapping a row opens SingleNewsActivity for
 * that item.
 */
package com.prirevan.fssnews.search

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.prirevan.fssnews.BaseActivity
import com.prirevan.fssnews.R
import com.prirevan.fssnews.ViewModelFactory
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.newsList.NewsListFragment
import com.prirevan.fssnews.singleNews.SingleNewsActivity
import com.prirevan.fssnews.util.obtainViewModel
import com.prirevan.fssnews.util.onTextChange

import kotlinx.android.synthetic.main.search_activity.*

class SearchActivity : BaseActivity() {

    lateinit var adapter : SearchNewsAdapter
    // The adapter reads this same list object, so each change here must be followed by
    // notifyDataSetChanged for the rows to update.
    var searchNews : MutableList<News> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)

        adapter = SearchNewsAdapter(searchNews, openSingleNewsScreen())
        listRV.layoutManager = LinearLayoutManager(this)
        listRV.adapter = adapter

        setToolbar()

        // Search starts once at least three characters are typed
        searchET.onTextChange {
            // For example, "ab" (length 2) takes the else branch, while "abc" shows the spinner
            // and asks the view model to search. Each later query of three or more characters
            // starts a new search.
            if(it.length >= 3){
                progressBar.visibility = View.VISIBLE
                ViewModelProviders.of(this, ViewModelFactory.getInstance(application)).get(SearchNewsViewModel::class.java)
                    .getNewsBySearch(it)
            }
            else{
                // For a query under three characters, the pending search is cancelled, earlier
                // results are dropped and the list, empty message and spinner are all hidden, so
                // no stale results stay on screen.
                obtainViewModel(SearchNewsViewModel::class.java).cancelSearch()
                searchNews.clear()
                adapter.notifyDataSetChanged()
                listRV.visibility = View.GONE
                noResultsTV.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }

        clearSearchTextIV.setOnClickListener{
            searchET.text.clear()
        }

        // Every result, empty or not, replaces the old list and makes the list visible. An empty
        // result also shows the no-results message, and the spinner shown when the search started
        // is hidden.
        ViewModelProviders.of(this, ViewModelFactory.getInstance(application)).get(SearchNewsViewModel::class.java)
            .items.observe(this, Observer {
                searchNews.clear()
                if(it.isNotEmpty()) {
                    searchNews.addAll(it)
                    noResultsTV.visibility = View.GONE
                }
                else{
                    noResultsTV.visibility = View.VISIBLE
                }
                listRV.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
                progressBar.visibility = View.GONE
            })


    }

    private fun setToolbar() {
        // setSupportActionBar has to run first, so that supportActionBar is non-null for the !!
        // calls below.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTextAppearance)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ico_back)
    }

    // The returned lambda is handed to the adapter once in onCreate. Each tap starts
    // SingleNewsActivity with the tapped News as an extra under NEWS_INTENT_ARG.
    private fun openSingleNewsScreen(): (News) -> Unit {
        return { news: News ->
            val intent = Intent(this, SingleNewsActivity::class.java)
            intent.putExtra(NewsListFragment.NEWS_INTENT_ARG, news)
            startActivity(intent)
        }
    }

}
