package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.News

import io.reactivex.Observable

class SingleNewsRepository(
    val singleNewsRemoteDataSource: SingleNewsDataSource,
    val singleNewsLocalDataSource: SingleNewsDataSource
) : SingleNewsDataSource {

    /* This repository does not keep the news object in a memory cache, it always asks the
    remote data source */
    override fun getNews(newsId: Int): Observable<News> {
        // Each call starts a new remote request, even for a newsId already fetched.
        return singleNewsRemoteDataSource.getNews(newsId)
    }

}
