/*
 * Sends the search word to the Retrofit service and returns the matching news list as an
 * observable, making one request per call.
 */
package com.prirevan.fssnews.data.source.remote

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.source.SearchNewsDataSource
import io.reactivex.Observable

class SearchNewsRemoteDataSource : SearchNewsDataSource {

  override fun getNewsBySearch(searchWord: String): Observable<List<News>> =
      RetrofitFactory.makeRetrofitService().getNewsBySearch(searchWord)
}
