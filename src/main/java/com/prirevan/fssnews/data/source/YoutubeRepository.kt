/*
 * Forwards both YouTube queries to the remote source and returns its observables unchanged; the
 * local source plays no part in either call.
 */
package com.prirevan.fssnews.data.source

class YoutubeRepository(
    val youtubeRemoteDataSource: YoutubeDataSource,
    val youtubeLocalDataSource: YoutubeDataSource
) : YoutubeDataSource {

  override fun getYoutubePlayLists(queryData: Map<String, String>) =
      youtubeRemoteDataSource.getYoutubePlayLists(queryData)

  override fun getYoutubePlayListItems(queryData: Map<String, String>) =
      youtubeRemoteDataSource.getYoutubePlayListItems(queryData)
}
