/*
 * Contract for sources emitting the news items matching a search word.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.News

import io.reactivex.Observable

interface SearchNewsDataSource {
    fun getNewsBySearch(searchWord: String): Observable<List<News>>
}
