/*
 * Contract for fetching YouTube playlists and playlist items, each filtered by a map of query
 * parameters.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.YouTubeChannel
import io.reactivex.Observable

interface YoutubeDataSource {
  fun getYoutubePlayLists(queryData: Map<String, String>): Observable<YouTubeChannel>
  fun getYoutubePlayListItems(queryData: Map<String, String>): Observable<YouTubeChannel>
}
