/*
 * Shows the news categories as a section menu and opens NewsListActivity for the section the user
 * taps. Once the view exists, the fragment gets NewsCategoriesViewModel, observes its items and
 * then asks it to load categories. Each non-empty list goes through SectionMenuBuilder, and its
 * main categories feed a new SectionRecyclerViewAdapter. That adapter calls back into
 * onClickSection, which passes the chosen category to the list screen as a Parcelable extra.
 */
package com.prirevan.fssnews.sections

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.NewsCategoriesViewModel
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.newsList.NewsListActivity
import com.prirevan.fssnews.util.obtainViewModel

class SectionsFragment : BaseFragment(), SectionRecyclerViewAdapter.OnSectionListener {

    private lateinit var viewModel: NewsCategoriesViewModel
    /**
     * Holds the latest non-empty category list. It is cleared and refilled in place on each
     * update, so the builder always sees only the current set.
     */
    private var newsAllCategories: ArrayList<NewsCategory> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sections_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner and is registered before loadNewsCategories
        // runs, so the first result is caught. An empty list is ignored and leaves the previous
        // menu on screen.
        viewModel = obtainViewModel().apply {
            items.observe(viewLifecycleOwner, Observer { newsCategories ->
                if (newsCategories.isNotEmpty()) {
                    // Each list replaces the one before, and SectionMenuBuilder is built from it.
                    newsAllCategories.clear()
                    newsAllCategories.addAll(newsCategories)
                    val menuBuilder = SectionMenuBuilder(newsAllCategories)
                    // The layout manager and a new adapter are set on every non-empty emission, so
                    // each update rebuilds the whole menu.
                    requireView().findViewById<RecyclerView>(R.id.listRV).layoutManager =
                        LinearLayoutManager(activity)
                    val adapter = SectionRecyclerViewAdapter(
                        menuBuilder.getMainCategories(),
                        activity,
                        this@SectionsFragment
                    )
                    requireView().findViewById<RecyclerView>(R.id.listRV).adapter = adapter

                }
            })
        }
        viewModel.loadNewsCategories(true)
    }

    /**
     * A null choice does nothing. The activity!! call throws if the fragment is no longer attached
     * when a tap arrives.
     */
    override fun onClickSection(newsCategoryChosen: NewsCategory?) {
        if (newsCategoryChosen != null) {
            val intent =
                Intent(activity!!, NewsListActivity::class.java)
            intent.putExtra(
                SECTION_NEWS_CATEGORY_EXTRA,
                newsCategoryChosen
            )
            startActivity(intent)
        }
    }


    companion object {
        /**
         * NewsListActivity must read the chosen category under this key.
         */
        const val SECTION_NEWS_CATEGORY_EXTRA = "SECTION_NEWS_CATEGORY_EXTRA"

        fun newInstance(): SectionsFragment {
            return SectionsFragment()
        }
    }

    /**
     * The zero-argument member overload delegates to the util overload that takes a class, using
     * NewsCategoriesViewModel.
     */
    fun obtainViewModel(): NewsCategoriesViewModel =
        obtainViewModel(NewsCategoriesViewModel::class.java)
}
