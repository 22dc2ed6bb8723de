/*
 * Loads banners from the network through the Retrofit service; forceUpdate is not passed on, so
 * every call makes a request.
 */
package com.prirevan.fssnews.data.source.remote

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.source.BannersDataSource
import io.reactivex.Observable

class BannersRemoteDataSource : BannersDataSource {
  override fun getBanners(forceUpdate: Boolean): Observable<List<Banner>> =
      RetrofitFactory.makeRetrofitService().getBanners()
}
