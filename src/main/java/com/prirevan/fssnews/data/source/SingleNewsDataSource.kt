/*
 * Contract for sources emitting one news item looked up by id.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.News

import io.reactivex.Observable

interface SingleNewsDataSource {
    fun getNews(newsId: Int): Observable<News>
}
