/*
 * Fetches video news categories by calling RetrofitFactory.makeRetrofitService() on every request
 * and returning that observable unchanged, with no caching.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.VideoNewsCategory

import io.reactivex.Observable

class VideoNewsCategoryRemoteDataSource : VideoNewsCategoryDataSource {
    override fun getCategories(): Observable<List<VideoNewsCategory>> {
        return RetrofitFactory.makeRetrofitService().getVideoNewsCategories()
    }
}
