/*
 * Fetches one news item by its id from the network, building the Retrofit service anew on every
 * call.
 */
package com.prirevan.fssnews.data.source.remote

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.source.SingleNewsDataSource
import io.reactivex.Observable

class SingleNewsRemoteDataSource : SingleNewsDataSource {

  override fun getNews(newsId: Int): Observable<News> {
    return RetrofitFactory.makeRetrofitService().getNews(newsId)
  }
}
