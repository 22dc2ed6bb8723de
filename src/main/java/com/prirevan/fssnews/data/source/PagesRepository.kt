package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.pages.PageType

import io.reactivex.Observable

/**
 * The cache ignores pageType. After the first emission, every call returns that list whatever type
 * is asked for.
 */
class PagesRepository(
    val pagesRemoteDataSource: PagesDataSource,
    val pagesLocalDataSource: PagesDataSource
) : PagesDataSource {

    // Put all pages data here so won't have to make new calls to the server while the app
    // running
    private var memoryCache: List<Page>? = null

    /*
    Return all pages objects either from memory/remote and save them in a memory cache for
    easily future access
     */
    override fun getPages(pageType: PageType): Observable<List<Page>> {
        // If memory cache is populated
        if (memoryCache != null) {
            // Retrieve all pages from the memory and return them
            val pages = memoryCache as List<Page>
            // Emits the cached list as a single item, like the remote stream.
            return Observable.fromArray(pages)
        }

        // If the memory cache is empty, get the pages from the remote data source, the
        // lambda is executed only if everything were ok and the observable returns the expected
        // items
        return pagesRemoteDataSource.getPages(pageType)
            .doOnNext {
                // Prevent from having two pages in the memory cache
                clearMemoryCache()
                // Save the pages in memory for easily future access
                // without calling for the server again
                memoryCache = it
            }
    }

    private fun clearMemoryCache() {
        memoryCache = null
    }

}
