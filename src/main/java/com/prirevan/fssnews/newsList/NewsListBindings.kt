/*
 * Data binding adapters for the news list screen. One passes a paged list to the RecyclerView's
 * adapter, and one shows or hides a progress bar from a loading state.
 */
package com.prirevan.fssnews.newsList

import android.view.View
import android.widget.ProgressBar

import androidx.databinding.BindingAdapter
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.util.LoadingState

import kotlin.jvm.JvmStatic

@JvmSuppressWildcards
object NewsListBindings {

  @Suppress("UNCHECKED_CAST")
  @BindingAdapter("app:items")
  @JvmStatic
  fun setItems(recyclerView: RecyclerView, items: PagedList<BaseItem>?) {
    // With no adapter set yet the list is dropped. An adapter of any other class than
    // NewsRecyclerViewAdapter would make the cast throw.
    if (recyclerView.adapter != null) {
      (recyclerView.adapter as NewsRecyclerViewAdapter).run {
        if (items != null) {
          submitList(items)
        }
      }
    }
  }

  @BindingAdapter("app:loadingState")
  @JvmStatic
  fun setLoadingState(progressBar: ProgressBar, loadingState: LoadingState?) {
    // A null state leaves visibility as it was, and every state other than LOADING hides the bar.
    if (loadingState != null) {
      if (loadingState == LoadingState.LOADING) {
        progressBar.visibility = View.VISIBLE
      } else {
        progressBar.visibility = View.GONE
      }
    }
  }

}
