/*
 * Contract for sources emitting the list of video news categories.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.VideoNewsCategory

import io.reactivex.Observable

interface VideoNewsCategoryDataSource {
    fun getCategories(): Observable<List<VideoNewsCategory>>
}
