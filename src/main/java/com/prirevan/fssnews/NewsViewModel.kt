/*
 * Builds a paged news feed for one category, optionally with a banner, and exposes the initial and
 * follow-up loading states of the current data source. init must run before any lateinit property
 * is read. It creates the factory, the paged LiveData and two switchMap views that follow
 * whichever NewsRemoteDataSource the factory publishes. The factory shares this ViewModel's
 * CompositeDisposable, which onCleared disposes.
 */
package com.prirevan.fssnews

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.source.NewsDataSourceFactory
import com.prirevan.fssnews.data.source.remote.NewsRemoteDataSource
import com.prirevan.fssnews.util.LoadingState

import io.reactivex.disposables.CompositeDisposable

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Pages of 10, an initial load of 10 and no placeholders, so the list grows only by items
     * actually loaded.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setEnablePlaceholders(false)
            .build()

    lateinit var items: LiveData<PagedList<BaseItem>>
    lateinit var moreLoadingState: LiveData<LoadingState>
    lateinit var initialLoadingState: LiveData<LoadingState>
    lateinit var newsDataSourceFactory: NewsDataSourceFactory

    fun init(newsCategory: NewsCategory, banner: Banner? = null) {
        newsDataSourceFactory = NewsDataSourceFactory(newsCategory, compositeDisposable, banner)
        // Each init builds a new LiveData, so observers still attached to an earlier items do not
        // see the new feed.
        items = LivePagedListBuilder(newsDataSourceFactory, config).build()
        // switchMap moves to the new source's state whenever remoteDataSourceLiveData emits
        // another NewsRemoteDataSource, so observers never keep watching a replaced source.
        moreLoadingState = Transformations.switchMap<NewsRemoteDataSource, LoadingState>(newsDataSourceFactory.remoteDataSourceLiveData) {
            it.moreLoadingState
        }
        initialLoadingState = Transformations.switchMap<NewsRemoteDataSource, LoadingState>(newsDataSourceFactory.remoteDataSourceLiveData) {
            it.initialLoadingState
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
