package com.prirevan.fssnews.data.source

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.source.remote.NewsRemoteDataSource

import io.reactivex.disposables.CompositeDisposable

class NewsDataSourceFactory(
    private val newsCategory: NewsCategory,
    private val compositeDisposable: CompositeDisposable,
    private val banner: Banner? = null
) : DataSource.Factory<Int, BaseItem>() {

    // Holds the latest news data source created by this factory
    var remoteDataSourceLiveData: MutableLiveData<NewsRemoteDataSource> = MutableLiveData()

    // Return a news data source for the category and banner
    override fun create(): DataSource<Int, BaseItem> {
        // Create new news data source
        val newsRemoteDataSource =
            NewsRemoteDataSource(newsCategory, compositeDisposable, banner)
        // postValue allows create to run off the main thread. Observers get each new source, for
        // example after an invalidation, so they always reach the current one.
        remoteDataSourceLiveData.postValue(newsRemoteDataSource)
        return newsRemoteDataSource
    }
}
