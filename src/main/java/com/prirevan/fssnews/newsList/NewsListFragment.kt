/*
 * Shows a paged news list for one category in a RecyclerView, driven by a NewsViewModel held on
 * the data binding. newInstance packs the category, the grassroots flag and an optional banner
 * into the arguments. onActivityCreated reads them, initialises the view model and builds the
 * adapter, whose click callbacks open a browser, WebActivity or SingleNewsActivity. onResume then
 * observes the view model's paged items and loading state and passes them to the adapter, so the
 * adapter must already exist by then.
 */
package com.prirevan.fssnews.newsList

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.NewsViewModel
import com.prirevan.fssnews.R
import com.prirevan.fssnews.WebActivity
import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.Result
import com.prirevan.fssnews.databinding.NewsListFragmentBinding
import com.prirevan.fssnews.singleNews.SingleNewsActivity
import com.prirevan.fssnews.util.LoadingState
import com.prirevan.fssnews.util.obtainViewModel

class NewsListFragment : BaseFragment() {

    companion object {
        const val ARGUMENT_NEWS_CATEGORY = "NEWS_CATEGORY"
        const val ARGUMENT_IS_GRASSROOTS = "ARGUMENT_IS_GRASSROOTS"
        const val NEWS_INTENT_ARG = "NEWS_INTENT_ARG"

        const val BANNER_ARG = "BANNER_ARG"
        /**
         * A null banner is stored as a null parcelable, so getParcelable(BANNER_ARG) later returns
         * null and init receives null.
         */
        fun newInstance(
            newsCategory: NewsCategory,
            isGrassroots: Boolean = false,
            banner: Banner? = null
        ) = NewsListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENT_NEWS_CATEGORY, newsCategory)
                putBoolean(ARGUMENT_IS_GRASSROOTS, isGrassroots)
                putParcelable(BANNER_ARG, banner)
            }
        }
    }

    private lateinit var newsRecyclerViewAdapter: NewsRecyclerViewAdapter
    private lateinit var viewDataBinding: NewsListFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewDataBinding = NewsListFragmentBinding.inflate(inflater, container, false).apply {
            // Every later step reaches the view model through viewDataBinding.viewmodel with safe
            // calls, so if it were null nothing would be initialised, observed or given an
            // adapter.
            viewmodel = obtainViewModel(NewsViewModel::class.java)
        }
        return viewDataBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onResume() {
        super.onResume()

        // The lateinit newsRecyclerViewAdapter is assigned in onActivityCreated, which runs before
        // onResume; if it were unset, these callbacks would throw
        // UninitializedPropertyAccessException.
        viewDataBinding.viewmodel?.items?.observe(
            viewLifecycleOwner,
            object : Observer<PagedList<BaseItem>> {
                override fun onChanged(item: PagedList<BaseItem>?) {
                    // Null or empty pages are skipped, so the adapter keeps showing its previous
                    // list instead of being cleared.
                    if (!item.isNullOrEmpty())
                        newsRecyclerViewAdapter.submitList(item)
                }
            })
        viewDataBinding.viewmodel?.moreLoadingState?.observe(
            viewLifecycleOwner,
            object : Observer<LoadingState> {
                override fun onChanged(state: LoadingState) {
                    newsRecyclerViewAdapter.moreLoadingState(state)
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.apply {
            // Giving the binding a lifecycle owner lets LiveData used in layout expressions update
            // the views.
            lifecycleOwner = this@NewsListFragment
        }
        arguments?.getParcelable<NewsCategory>(ARGUMENT_NEWS_CATEGORY)?.run {
            viewDataBinding.viewmodel?.init(
                this,
                arguments?.getParcelable(BANNER_ARG)
            )

        }
        setupNewsListAdapter(arguments!!.getBoolean(ARGUMENT_IS_GRASSROOTS))
    }


    private fun setupNewsListAdapter(isGrassroots: Boolean) {
        viewDataBinding.viewmodel?.let { viewmodel ->
            newsRecyclerViewAdapter =
                NewsRecyclerViewAdapter(
                    viewmodel,
                    openSingleNewsScreen(),
                    openBanner(),
                    openResultPage(),
                    isGrassroots
                )
            // The layout manager is set through findViewById and the adapter through the binding,
            // but both reach the same newsListRecyclerView view.
            requireView().findViewById<RecyclerView>(R.id.newsListRecyclerView).layoutManager =
                LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.newsListRecyclerView).setHasFixedSize(true)

            viewDataBinding.newsListRecyclerView.adapter = newsRecyclerViewAdapter
        }
    }


    private fun openBanner(): (Banner) -> Unit {

        return { banner ->
            val openURL = Intent(Intent.ACTION_VIEW)
            // ACTION_VIEW with the banner URL lets the system choose an app; startActivity throws
            // ActivityNotFoundException if none can handle it.
            openURL.data = Uri.parse(banner.url)
            startActivity(openURL)
        }
    }

    private fun openResultPage(): (Result) -> Unit {

        return { result ->
            val intent = Intent(activity, WebActivity::class.java).apply {
                putExtra(WebActivity.WEB_PAGE_URL_EXTRA, result.pageUrl)
            }
            startActivity(intent)
        }
    }

    private fun openSingleNewsScreen(): (News) -> Unit {

        return { news ->
            val intent = Intent(activity, SingleNewsActivity::class.java).apply {
                // The News object goes into the intent as an extra under NEWS_INTENT_ARG, so it
                // must be Parcelable or Serializable for putExtra to accept it.
                putExtra(NEWS_INTENT_ARG, news)
            }
            startActivity(intent)
        }
    }

}
