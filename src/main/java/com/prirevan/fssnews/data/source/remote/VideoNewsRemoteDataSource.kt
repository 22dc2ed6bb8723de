/*
 * Pages video news from the remote service into a paged list keyed by item id, and reports request
 * progress through two LiveData fields. loadInitial fetches the current page, and loadAfter
 * advances the page counter before each further request, so the stored page number decides what is
 * fetched, not the key the paging library passes in. Each request's subscription is added to the
 * caller's CompositeDisposable, so the caller can dispose of all of them at once.
 */
package com.prirevan.fssnews.data.source.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.VideoNews
import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.util.LoadingState

import io.reactivex.disposables.CompositeDisposable

class VideoNewsRemoteDataSource(
    private val compositeDisposable: CompositeDisposable,
    private val videoNewsCategory: VideoNewsCategory?
) : ItemKeyedDataSource<Int, VideoNews>() {

    /**
     * Starts at 1 and is only ever increased, so a later loadInitial on this instance requests
     * whatever page loadAfter last reached.
     */
    private var page: Int = 1

    var moreLoadingState = MutableLiveData<LoadingState>()
    var initialLoadingState = MutableLiveData<LoadingState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<VideoNews>) {
        initialLoadingState.postValue(LoadingState.LOADING)
        val disposable = RetrofitFactory.makeRetrofitService().getVideoNews(page, videoNewsCategory?.id)
            .subscribe(
                {
                    callback.onResult(it)
                    initialLoadingState.postValue(LoadingState.LOADED)
                },
                {
                    // The error path also posts LOADED, so observers see loading end whether or
                    // not items arrived.
                    initialLoadingState.postValue(LoadingState.LOADED)
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<VideoNews>) {
        moreLoadingState.postValue(LoadingState.LOADING)
        // Incremented before the request, so the first loadAfter after loadInitial asks for page
        // 2.
        page += 1
        val disposable = RetrofitFactory.makeRetrofitService().getVideoNews(page, videoNewsCategory?.id)
            .subscribe(
                {
                    callback.onResult(it)
                    moreLoadingState.postValue(LoadingState.LOADED)
                },
                {
                    moreLoadingState.postValue(LoadingState.LOADED)
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<VideoNews>) {}

    override fun getKey(item: VideoNews): Int = item.id

}
