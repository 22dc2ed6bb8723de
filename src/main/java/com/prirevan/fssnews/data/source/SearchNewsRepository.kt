/*
 * Passes each search word straight to the remote source and returns its observable unchanged,
 * keeping no cache, so a repeated search reaches the remote again.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.News

import io.reactivex.Observable

class SearchNewsRepository(
    val searchNewsRemoteDataSource: SearchNewsDataSource,
    val searchNewsLocalDataSource: SearchNewsDataSource
) : SearchNewsDataSource {
    override fun getNewsBySearch(searchWord: String): Observable<List<News>> {
        return searchNewsRemoteDataSource.getNewsBySearch(searchWord)
    }
}
