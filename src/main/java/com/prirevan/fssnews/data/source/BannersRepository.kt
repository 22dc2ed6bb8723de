package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Banner

import io.reactivex.Observable

/**
 * Keeps the last emitted banner list in memory. A failed remote call leaves the previous cache
 * untouched, since doOnNext runs only on emitted items.
 */
class BannersRepository(
    val bannersRemoteDataSource: BannersDataSource,
    val bannersLocalDataSource: BannersDataSource
) : BannersDataSource {

    // Put all banners data here so won't have to make new calls to the server while the
    // app is running
    private var memoryCache: List<Banner>? = null

    /*
    Return all banner objects either from memory/remote and save them in a memory cache for
    easily future access
     */
    override fun getBanners(forceUpdate: Boolean): Observable<List<Banner>> {
        // If force update param is false this mean that the app can get the banners from the
        // memory cache if it's not empty
        if (!forceUpdate) {
            // If memory cache is populated
            if (memoryCache != null) {
                // Retrieve all banners from the memory and return them
                val banners = memoryCache as List<Banner>
                // With one list, fromArray emits that whole list as a single item and completes,
                // the same shape as the remote stream.
                return Observable.fromArray(banners)
            }
        }

        // If force update param is true or if the memory cache is empty, We will get the banners from the
        // remote resource, THe lambda is executed only if everything were ok and the observable
        // returns the expected items
        return bannersRemoteDataSource.getBanners()
            .doOnNext {
                // Prevent from having two banners in the memory cache
                clearMemoryCache()
                // Save the banners in memory for easily future access
                // without calling for the server again
                memoryCache = it
            }
    }

    private fun clearMemoryCache() {
        memoryCache = null
    }
}
