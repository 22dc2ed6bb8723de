/*
 * Contract for sources emitting banner lists; callers omitting forceUpdate pass true.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Banner

import io.reactivex.Observable

interface BannersDataSource {
    fun getBanners(forceUpdate: Boolean = true): Observable<List<Banner>>
}
