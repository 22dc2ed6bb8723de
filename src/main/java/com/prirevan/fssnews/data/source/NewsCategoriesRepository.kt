package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.NewsCategory

import io.reactivex.Observable

/**
 * With forceUpdate false, a cached list is returned. Otherwise the remote source is called with
 * its default, and each emitted list replaces the cache.
 */
class NewsCategoriesRepository(
    val newsCategoriesRemoteDataSource: NewsCategoriesDataSource,
    val newsCategoriesLocalDataSource: NewsCategoriesDataSource
) : NewsCategoriesDataSource {

    companion object {
        const val GRASSROOTS_CATEGORY_ID = 100
    }

    // Put all news categories data here so won't have to make new calls to the server while the
    // app is running.
    private var memoryCache: List<NewsCategory>? = null

    /*
    Return all news categories objects either from memory/remote and save them in a memory cache for
    easily future access
     */
    override fun getNewsCategories(forceUpdate: Boolean): Observable<List<NewsCategory>> {
        // If force update param is false this mean that the app can get the news categories from
        // the memory cache if it's not empty
        if (!forceUpdate) {
            // If memory cache is populated
            if (memoryCache != null) {
                // Retrieve all news from the memory and return them
                val newsCategories = memoryCache as List<NewsCategory>
                // Emits the whole cached list as one item, then completes.
                return Observable.fromArray(newsCategories)
            }
        }

        // If force update param is true or if the memory cache is empty, We will get the news
        // categories from the remote resource, THe lambda is executed only if everything were ok
        // and the observable returns the expected items
        return newsCategoriesRemoteDataSource.getNewsCategories()
            .doOnNext {
                // Prevent from having two news in the memory cache
                clearMemoryCache()
                // Save the news categories in memory for easily future access
                // without calling for the server again
                memoryCache = it
            }
    }

    /**
     * Called only from the remote stream's doOnNext, right before the new list is stored.
     */
    private fun clearMemoryCache() {
        memoryCache = null
    }

}
