/*
 * Contract for sources emitting news category lists; forceUpdate defaults to true when omitted.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.NewsCategory

import io.reactivex.Observable

interface NewsCategoriesDataSource {
    fun getNewsCategories(forceUpdate: Boolean = true): Observable<List<NewsCategory>>
}
