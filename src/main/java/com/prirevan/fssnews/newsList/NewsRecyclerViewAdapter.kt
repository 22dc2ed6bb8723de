/*
 * Turns a paged list of BaseItem into RecyclerView rows of six kinds: a lead news card at the top,
 * standard news, grassroots news, banners, results and a trailing loading row. getItemViewType
 * picks the kind from the position, the isGrassroots flag and the item's runtime type.
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder casts the
 * holder and item back to that same kind. moreLoadingState tracks the state of the next page and
 * keeps the extra loading row, getItemCount and the change notifications in step. Clicks on any
 * holder are sent by item type to the three callbacks passed in.
 */
package com.prirevan.fssnews.newsList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirevan.fssnews.NewsViewModel
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.Result
import com.prirevan.fssnews.databinding.BannerItemViewBinding
import com.prirevan.fssnews.databinding.GrassrootsNewsItemViewBinding
import com.prirevan.fssnews.databinding.LoadingItemViewBinding
import com.prirevan.fssnews.databinding.MainNewsItemViewBinding
import com.prirevan.fssnews.databinding.ResultItemViewBinding
import com.prirevan.fssnews.databinding.StandardNewsItemViewBinding
import com.prirevan.fssnews.util.LoadingState

/**
 * The three click callbacks are var, so a caller can replace them after the adapter is built.
 * Setting isGrassroots to true makes every loaded row use the grassroots layout.
 */
class NewsRecyclerViewAdapter(
    private val newsViewModel: NewsViewModel,
    var onNewsClick: (news: News) -> Unit,
    var onBannerClick: (banner: Banner) -> Unit,
    var onResultClick: (result: Result) -> Unit,
    private val isGrassroots: Boolean = false
) : PagedListAdapter<BaseItem, NewsRecyclerViewAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val TYPE_PROGRESS = 0
        private const val TYPE_MAIN_NEWS_ITEM = 1
        private const val TYPE_STANDARD_NEWS_ITEM = 2
        private const val TYPE_GRASSROOTS_NEWS_ITEM = 3
        private const val TYPE_BANNER_ITEM = 4
        private const val TYPE_RESULT_ITEM = 5

        /**
         * Rows with equal ids count as the same row, so paging can match items across list
         * updates. Their contents are then compared with equals, and a row is rebound only when
         * equals reports a difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseItem>() {
            override fun areItemsTheSame(oldNews: BaseItem, newNews: BaseItem) =
                oldNews.id == newNews.id

            override fun areContentsTheSame(oldNews: BaseItem, newNews: BaseItem) =
                oldNews == newNews
        }
    }

    /**
     * When this is null or LoadingState.LOADED there is no extra row. Any other value adds one row
     * after the loaded items.
     */
    private var loadingState: LoadingState? = null

    /**
     * The listener is set once, when the holder is created. It looks up the item at click time, so
     * a recycled holder always reports the row it currently shows. Null items, the loading row
     * past the loaded items and unlisted types match no branch and do nothing.
     */
    open inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                when (val item = currentList?.getOrNull(adapterPosition)) {
                    is News -> onNewsClick(item)
                    is Banner -> {
                        // A banner with an empty url ignores clicks.
                        if (item.url.isNotEmpty()) {
                            onBannerClick(item)
                        }
                    }
                    is Result -> onResultClick(item)
                }
            }
        }
    }

    /**
     * Each holder subclass inflates its own layout through a default binding argument, so
     * onCreateViewHolder only passes the parent. The false argument leaves attaching the view to
     * RecyclerView.
     */
    inner class MainNewsItemViewHolder(
        private val parent: ViewGroup,
        val binding: MainNewsItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.main_news_item_view,
                parent,
                false
            )
    ) : ViewHolder(binding.root)

    inner class StandardNewsItemViewHolder(
        private val parent: ViewGroup,
        val binding: StandardNewsItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.standard_news_item_view,
                parent,
                false
            )
    ) : ViewHolder(binding.root)

    inner class GrassrootsItemViewHolder(
        private val parent: ViewGroup,
        val binding: GrassrootsNewsItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.grassroots_news_item_view,
                parent,
                false
            )
    ) : ViewHolder(binding.root)

    inner class LoadingItemViewHolder(
        private val parent: ViewGroup,
        val binding: LoadingItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.loading_item_view,
                parent,
                false
            )
    ) : ViewHolder(binding.root)

    inner class BannerItemViewHolder(
        private val parent: ViewGroup,
        val binding: BannerItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.banner_item_view,
                parent,
                false
            )
    ) : ViewHolder(binding.root)

    inner class ResultItemViewHolder(
        private val parent: ViewGroup,
        val binding: ResultItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.result_item_view,
                parent,
                false
            )
    ) : ViewHolder(binding.root)

    /**
     * viewType comes from getItemViewType. TYPE_PROGRESS, and any value not listed, falls through
     * to the loading holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_MAIN_NEWS_ITEM -> MainNewsItemViewHolder(parent)
            TYPE_STANDARD_NEWS_ITEM -> StandardNewsItemViewHolder(parent)
            TYPE_GRASSROOTS_NEWS_ITEM -> GrassrootsItemViewHolder(parent)
            TYPE_BANNER_ITEM -> BannerItemViewHolder(parent)
            TYPE_RESULT_ITEM -> ResultItemViewHolder(parent)
            else -> LoadingItemViewHolder(parent)
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder builds for the same type,
     * and casts the item to the model that layout binds. executePendingBindings applies the new
     * values at once, so a recycled row does not keep showing its old item. The loading row has
     * nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_STANDARD_NEWS_ITEM) {
            val standardNewsItemViewHolder = holder as StandardNewsItemViewHolder
            standardNewsItemViewHolder.binding.news = getItem(position) as News
            standardNewsItemViewHolder.binding.executePendingBindings()
        } else if (getItemViewType(position) == TYPE_MAIN_NEWS_ITEM) {
            val mainNewsItemViewHolder = holder as MainNewsItemViewHolder
            mainNewsItemViewHolder.binding.news = getItem(position) as News
            mainNewsItemViewHolder.binding.executePendingBindings()
        } else if (getItemViewType(position) == TYPE_GRASSROOTS_NEWS_ITEM) {
            val grassrootsNewsItemViewHolder = holder as GrassrootsItemViewHolder
            grassrootsNewsItemViewHolder.binding.news = getItem(position) as News
            grassrootsNewsItemViewHolder.binding.executePendingBindings()
        } else if (getItemViewType(position) == TYPE_BANNER_ITEM) {
            val bannerItemViewHolder = holder as BannerItemViewHolder
            bannerItemViewHolder.binding.banner = getItem(position) as Banner
            bannerItemViewHolder.binding.executePendingBindings()
        } else if (getItemViewType(position) == TYPE_RESULT_ITEM) {
            val resultItemViewHolder = holder as ResultItemViewHolder
            resultItemViewHolder.binding.result = getItem(position) as Result
            resultItemViewHolder.binding.executePendingBindings()
        } else {
        }
    }

    /**
     * The loading-row check must come first, because that position lies past the loaded items,
     * where getItem has no entry. For example, with 10 loaded items and a pending state, itemCount
     * is 11: position 10 is TYPE_PROGRESS, position 0 is TYPE_MAIN_NEWS_ITEM whatever its item is,
     * and a Banner at position 3 is TYPE_BANNER_ITEM. In grassroots mode, banners and results also
     * get the grassroots type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraLoadingRow() && position == itemCount - 1) {
            TYPE_PROGRESS
        } else if (isGrassroots) {
            TYPE_GRASSROOTS_NEWS_ITEM
        } else if (position == 0) {
            TYPE_MAIN_NEWS_ITEM
        } else if (getItem(position) is Banner) {
            TYPE_BANNER_ITEM
        } else if (getItem(position) is Result) {
            TYPE_RESULT_ITEM
        } else {
            TYPE_STANDARD_NEWS_ITEM
        }
    }

    /**
     * The loading row's index is always the loaded count, super.getItemCount(). That holds both
     * after it is inserted and before it is removed, so one index serves both notifications.
     */
    fun moreLoadingState(newLoadingState: LoadingState?) {
        // Both values must be read before loadingState is replaced, or the comparison below would
        // always see the new state.
        val previousState = loadingState
        val hadExtraLoadingRow = hasExtraLoadingRow()

        loadingState = newLoadingState

        val hasExtraLoadingRow = hasExtraLoadingRow()

        // Example with 20 loaded items: going from null to a pending state inserts row 20. Going
        // from a pending state to LOADED removes row 20. Going from one pending state to a
        // different pending state only marks row 20 as changed, so it can redraw.
        if (hadExtraLoadingRow != hasExtraLoadingRow) {
            if (hadExtraLoadingRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraLoadingRow && previousState != newLoadingState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The loading row, while there is one, comes after the loaded items.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraLoadingRow()) 1 else 0

    /**
     * Both getItemCount and getItemViewType depend on this test, so the extra row appears and
     * disappears in both at the same moment.
     */
    private fun hasExtraLoadingRow(): Boolean {
        return loadingState != null && loadingState != LoadingState.LOADED
    }
}
