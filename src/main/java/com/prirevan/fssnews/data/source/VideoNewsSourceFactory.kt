/*
 * Builds a new paged video news source for one category each time paging asks, and publishes every
 * new source through LiveData so observers can reach the current instance.
 */
package com.prirevan.fssnews.data.source

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.prirevan.fssnews.data.VideoNews
import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.data.source.remote.VideoNewsRemoteDataSource
import io.reactivex.disposables.CompositeDisposable

class VideoNewsSourceFactory(
    private val compositeDisposable: CompositeDisposable,
    private val videoNewsCategory: VideoNewsCategory?
) : DataSource.Factory<Int, VideoNews>() {

  var remoteDataSourceLiveData = MutableLiveData<VideoNewsRemoteDataSource>()

  override fun create(): DataSource<Int, VideoNews> {
    val dataSource = VideoNewsRemoteDataSource(compositeDisposable, videoNewsCategory)
    // Unlike setValue, postValue can be called from any thread, so observers get the value later
    // on the main thread.
    remoteDataSourceLiveData.postValue(dataSource)
    return dataSource
  }
}
