package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.pages.PageType

import io.reactivex.Observable

/**
 * The cache is kept per pageType. After the first emission for a type, every call for that type
 * returns its list.
 */
class PagesRepository(
    val pagesRemoteDataSource: PagesDataSource,
    val pagesLocalDataSource: PagesDataSource
) : PagesDataSource {

    // Put all pages data here so won't have to make new calls to the server while the app
    // running
    private val memoryCache = HashMap<PageType, List<Page>>()

    /*
    Return all pages objects either from memory/remote and save them in a memory cache for
    easily future access
     */
    override fun getPages(pageType: PageType): Observable<List<Page>> {
        // If memory cache is populated
        if (memoryCache[pageType] != null) {
            // Retrieve all pages from the memory and return them
            val pages = memoryCache[pageType] as List<Page>
            // Emits the cached list as a single item, like the remote stream.
            return Observable.fromArray(pages)
        }

        // If the memory cache is empty, get the pages from the remote data source, the
        // lambda is executed only if everything were ok and the observable returns the expected
        // items
        return pagesRemoteDataSource.getPages(pageType)
            .doOnNext {
                // Prevent from having two pages in the memory cache
                clearMemoryCache(pageType)
                // Save the pages in memory for easily future access
                // without calling for the server again
                memoryCache[pageType] = it
            }
    }

    private fun clearMemoryCache(pageType: PageType) {
        memoryCache.remove(pageType)
    }

}
