/*
 * Resolves a layout id to the hand-written binding class that owns it, so inflating these layouts
 * through DataBindingUtil yields typed bindings. androidx.databinding.DataBinderMapperImpl
 * registers an instance of this class with MergedDataBinderMapper, which asks it about each
 * inflated layout; only the single-view lookup returns bindings, and the other lookups answer null
 * or zero.
 */
package com.prirevan.fssnews

import android.view.View

import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.prirevan.fssnews.databinding.BannerItemViewBinding
import com.prirevan.fssnews.databinding.GrassrootsNewsItemViewBinding
import com.prirevan.fssnews.databinding.LoadingItemViewBinding
import com.prirevan.fssnews.databinding.MainNewsItemViewBinding
import com.prirevan.fssnews.databinding.NewsListFragmentBinding
import com.prirevan.fssnews.databinding.ResultItemViewBinding
import com.prirevan.fssnews.databinding.StandardNewsItemViewBinding

/**
 * Maps each bound layout to its binding class (hand-written, see the databinding package).
 */
class DataBinderMapperImpl : DataBinderMapper() {

    /**
     * Each branch builds the binding from the already inflated root view; any other layout id
     * gives null, which tells the merged mapper that this mapper has no binding for the layout.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.news_list_fragment -> NewsListFragmentBinding(component, view)
            R.layout.main_news_item_view -> MainNewsItemViewBinding(component, view)
            R.layout.standard_news_item_view -> StandardNewsItemViewBinding(component, view)
            R.layout.grassroots_news_item_view -> GrassrootsNewsItemViewBinding(component, view)
            R.layout.banner_item_view -> BannerItemViewBinding(component, view)
            R.layout.result_item_view -> ResultItemViewBinding(component, view)
            R.layout.loading_item_view -> LoadingItemViewBinding(component, view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
