/*
 * Loads the news category list from the network; each call builds a Retrofit service and requests
 * the list, whatever forceUpdate says.
 */
package com.prirevan.fssnews.data.source.remote

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.source.NewsCategoriesDataSource
import io.reactivex.Observable

class NewsCategoriesRemoteDataSource : NewsCategoriesDataSource {

  override fun getNewsCategories(forceUpdate: Boolean): Observable<List<NewsCategory>> =
      RetrofitFactory.makeRetrofitService().getNewsCategories()
}
