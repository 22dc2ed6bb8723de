/*
 * Shows news categories as tabs over a ViewPager whose pages come from NewsCategoriesPageAdapter.
 * In onViewCreated it wires the adapter, tabs and listener, then observes two view models tied to
 * the view's lifecycle: banners go straight to the adapter, and a non-empty category list refills
 * the list the adapter holds. The category load starts only after both observers exist.
 */
package com.prirevan.fssnews.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.BannersViewModel
import com.prirevan.fssnews.NewsCategoriesPageAdapter
import com.prirevan.fssnews.NewsCategoriesViewModel
import com.prirevan.fssnews.R
import com.prirevan.fssnews.ViewModelFactory
import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.util.obtainViewModel
import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.CompositeDisposable

import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.home_fragment.*

class HomeFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

  companion object {
    fun newInstance() = HomeFragment()
  }

  private val compositeDisposable = CompositeDisposable()

  private lateinit var viewModel: NewsCategoriesViewModel
  lateinit var newsCategoriesPageAdapter: NewsCategoriesPageAdapter
  // The same list instance is handed to the adapter, so filling it here changes what the pager
  // shows.
  lateinit var newsMainCategories : MutableList<NewsCategory>
  var newsAllCategories: ArrayList<NewsCategory> = ArrayList()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    return inflater.inflate(R.layout.home_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A fresh list each time the view is created, so the new adapter starts with no categories.
    newsMainCategories = ArrayList<NewsCategory>()
    newsCategoriesPageAdapter = NewsCategoriesPageAdapter(newsMainCategories, childFragmentManager)

    viewPager.adapter = newsCategoriesPageAdapter

    // Tabs are built from the pager's adapter, so they follow each notifyDataSetChanged.
    tabLayout.setupWithViewPager(viewPager)

    tabLayout.addOnTabSelectedListener(this)

    // Resolves to the helper at the end of this class, which passes the category view model class
    // to the util obtainViewModel.
    viewModel = obtainViewModel()

    /** List for getting Banner */


    val bannersViewModel = ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application)).get(BannersViewModel::class.java)
    bannersViewModel.items.observe(viewLifecycleOwner, Observer<Banner> { banner ->
      newsCategoriesPageAdapter.setBanner(banner)
    })

    viewModel.items.observe(viewLifecycleOwner,
        Observer<List<NewsCategory>> { items ->
          if (!items.isEmpty()) {
            // Each list replaces the categories shown.
            newsAllCategories.clear()
            newsAllCategories.addAll(items)
            newsMainCategories.clear()
            newsMainCategories.addAll(items)

            // Needed because the adapter's list was changed in place and the pager is not told
            // otherwise.
            newsCategoriesPageAdapter.notifyDataSetChanged()

          }
        })

    viewModel.loadNewsCategories(showLoadingUI = true, forMainMenu = true)

  }

  override fun onTabReselected(tab: TabLayout.Tab?) = Unit

  override fun onTabSelected(tab: TabLayout.Tab?) = Unit

  override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

  fun obtainViewModel(): NewsCategoriesViewModel = obtainViewModel(NewsCategoriesViewModel::class.java)


}
