/*
 * Builds a paged list of video news for an optional category through VideoNewsSourceFactory. The
 * factory shares this ViewModel's CompositeDisposable, which onCleared disposes. init must run
 * before items is read.
 */
package com.prirevan.fssnews

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.prirevan.fssnews.data.VideoNews
import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.data.source.VideoNewsSourceFactory
import com.prirevan.fssnews.util.LoadingState

import io.reactivex.disposables.CompositeDisposable

class VideoNewsViewModel : ViewModel() {
    private lateinit var videoNewsDataSourceFactory: VideoNewsSourceFactory
    lateinit var items: LiveData<PagedList<VideoNews>>
    lateinit var moreLoadingState: LiveData<LoadingState>
    lateinit var initialLoadingState: LiveData<LoadingState>
    private var compositeDisposable = CompositeDisposable()
    private var videoNewsCategory: VideoNewsCategory? = null

    /**
     * Pages of 10, loading more once fewer than 20 items remain ahead; with no initial hint set,
     * the first load defaults to three pages, 30 items.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(10)
            .setPrefetchDistance(20)
            .setEnablePlaceholders(false)
            .build()

    fun init(videoNewsCategory: VideoNewsCategory?) {
        // Each call replaces the factory and items but keeps the same disposable, so subscriptions
        // from earlier calls stay until onCleared.
        videoNewsDataSourceFactory = VideoNewsSourceFactory(compositeDisposable, videoNewsCategory)
        items = LivePagedListBuilder(videoNewsDataSourceFactory, config).build()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
