/*
 * Fetches YouTube playlists and their items over the network, passing each query map straight to
 * the Retrofit service.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.YouTubeChannel
import io.reactivex.Observable

class YoutubeRemoteDataSource : YoutubeDataSource {

  /**
   * A service is built on every call and no instance is kept.
   */
  override fun getYoutubePlayLists(queryData: Map<String, String>): Observable<YouTubeChannel> =
      RetrofitFactory.makeRetrofitService().getYoutubePlayLists(queryData)

  override fun getYoutubePlayListItems(queryData: Map<String, String>): Observable<YouTubeChannel> =
      RetrofitFactory.makeRetrofitService().getYoutubePlayListItems(queryData)
}
