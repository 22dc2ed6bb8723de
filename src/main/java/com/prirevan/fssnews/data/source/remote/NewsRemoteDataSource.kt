/*
 * Feeds a paged list for one news category from the network. loadInitial fetches the current page
 * and mixes in an optional banner and result item, while loadAfter advances a page counter and
 * appends the next page. Two LiveData fields report loading progress separately for the first load
 * and for later loads.
 */
package com.prirevan.fssnews.data.source.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.Result
import com.prirevan.fssnews.util.LoadingState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class NewsRemoteDataSource(
    private val newsCategory: NewsCategory,
    private val compositeDisposable: CompositeDisposable,
    private val banner: Banner? = null
) : ItemKeyedDataSource<Int, BaseItem>() {

  /**
   * Server page number, starting at 1 and shared by both loaders; loadInitial requests it
   * unchanged.
   */
  private var page = 1

  var moreLoadingState = MutableLiveData<LoadingState>()
  var initialLoadingState = MutableLiveData<LoadingState>()

  override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<BaseItem>) {
    /**TODO: 이전 아이템 로드*/
  }

  /**
   * params.key is ignored; the next page comes from the counter, not from the last item's id.
   */
  override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<BaseItem>) {
    moreLoadingState.postValue(LoadingState.LOADING)
    // Advanced before the request, so the first call after loadInitial asks for page 2.
    page += 1
    compositeDisposable += RetrofitFactory.makeRetrofitService().getNews(newsCategory.id, page)
        .subscribe(
            {
              callback.onResult(it)
              moreLoadingState.postValue(LoadingState.LOADED)
            },
            {
              // On error the callback is not called; only the loading state ends.
              moreLoadingState.postValue(LoadingState.LOADED)
            }
        )
  }

  override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<BaseItem>) {
    initialLoadingState.postValue(LoadingState.LOADING)
    compositeDisposable += RetrofitFactory.makeRetrofitService().getNews(newsCategory.id, page)
        .subscribe(
            {
              val baseItems = it.toMutableList<BaseItem>()

              if (banner != null) {
                // With 10 items the banner goes in at index 5; with 3 items minOf clamps it to the
                // end at index 3.
                baseItems.add(minOf(5, baseItems.size), banner)
              }

              if (newsCategory.resultImageUrl.isNotEmpty()) {
                // Inserted after the banner, so a banner at index 5 shifts to 6; on an empty page
                // the banner sits at 0 and the result at 1.
                baseItems.add(minOf(1, baseItems.size), Result(newsCategory.resultImageUrl, newsCategory.resultPageUrl))
              }

              callback.onResult(baseItems)
              initialLoadingState.postValue(LoadingState.LOADED)
            },
            {
              initialLoadingState.postValue(LoadingState.LOADED)
            }
        )
  }

  override fun getKey(item: BaseItem): Int = item.id
}
