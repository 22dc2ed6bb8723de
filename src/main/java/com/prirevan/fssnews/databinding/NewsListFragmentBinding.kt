/*
 * Binds news_list_fragment to a NewsViewModel, so the list's rows and the initial progress bar
 * follow the view model's two LiveData values. Setting viewmodel requests a rebind. bindValues
 * then re-registers both LiveData with the binding and pushes their current values through
 * NewsListBindings. A later change to either registered LiveData marks the binding dirty through
 * onFieldChange.
 */
package com.prirevan.fssnews.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.prirevan.fssnews.NewsViewModel
import com.prirevan.fssnews.R
import com.prirevan.fssnews.newsList.NewsListBindings

/**
 * news_list_fragment: viewmodel.items to the list (app:items) and viewmodel.initialLoadingState
 * to the progress bar (app:loadingState), both observed as LiveData with the lifecycle owner.
 */
class NewsListFragmentBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root, 2) {
    val newsListRecyclerView: RecyclerView = root.findViewById(R.id.newsListRecyclerView)
    private val initialLoadingProgressBar: ProgressBar = root.findViewById(R.id.initialLoadingProgressBar)

    var viewmodel: NewsViewModel? by variable()

    override fun bindValues() {
        val items = viewmodel?.items
        val initialLoadingState = viewmodel?.initialLoadingState
        // Ids 0 and 1 are the two local fields reserved by the constructor's count of 2.
        // Registering before reading value means a null viewmodel passes null here and drops any
        // earlier observation.
        updateLiveDataRegistration(0, items)
        updateLiveDataRegistration(1, initialLoadingState)
        NewsListBindings.setItems(newsListRecyclerView, items?.value)
        NewsListBindings.setLoadingState(initialLoadingProgressBar, initialLoadingState?.value)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): NewsListFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.news_list_fragment, root, attachToRoot)
    }
}
