/*
 * Serves video news categories from the remote source and keeps the first list it receives in
 * memory, so later calls emit that one list without a network request.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.VideoNewsCategory
import io.reactivex.Observable

class VideoNewsCategoryRepository(
    val videoNewsCategoryRemoteDataSource: VideoNewsCategoryDataSource,
    val videoNewsCategoryLocalDataSource: VideoNewsCategoryDataSource
) : VideoNewsCategoryDataSource {

  private var memoryCache: List<VideoNewsCategory>? = null

  /**
   * The cache fills only when a subscriber receives a remote emission, because doOnNext runs
   * during subscription.
   */
  override fun getCategories(): Observable<List<VideoNewsCategory>> = when (memoryCache != null) {
    true -> Observable.fromArray(memoryCache!!)
    false -> videoNewsCategoryRemoteDataSource.getCategories()
        .doOnNext {
          clearMemoryCache()
          memoryCache = it
        }
  }

  private fun clearMemoryCache() {
    memoryCache = null
  }
}
