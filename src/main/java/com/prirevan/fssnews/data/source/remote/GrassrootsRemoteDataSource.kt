/*
 * Fetches the grassroots list over the network by building a Retrofit service on each call and
 * returning its observable.
 */
package com.prirevan.fssnews.data.source.remote

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.Grassroot
import com.prirevan.fssnews.data.source.GrassrootsDataSource
import io.reactivex.Observable

class GrassrootsRemoteDataSource : GrassrootsDataSource {
  override fun getGrassroots(): Observable<List<Grassroot>> = RetrofitFactory.makeRetrofitService().getGrassroots()
}
