package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Grassroot

import io.reactivex.Observable

/**
 * Once a list has been emitted, every later call returns it from memory. Nothing here forces a
 * refresh.
 */
class GrassrootsRepository(
    val grassrootsRemoteDataSource: GrassrootsDataSource,
    val grassrootsLocalDataSource: GrassrootsDataSource
) : GrassrootsDataSource {

    // Put all grassroot data here so won't have to make new calls to the server while the
    // app is running.
    private var memoryCache: List<Grassroot>? = null

    /*
    Return all grassroot objects either from memory/remote and save them in a memory cache for
    easily future access
     */
    override fun getGrassroots(): Observable<List<Grassroot>> {

        // If memory cache is populated
        if (memoryCache != null) {
            // Retrieve all grassroots from the memory and return them
            val grassroots = memoryCache as List<Grassroot>
            // Emits the cached list as a single item, so callers see the same shape as the remote
            // stream.
            return Observable.fromArray(grassroots)
        }

        // The memory cache is empty, We will get the grassroots from the
        // remote resource, THe lambda is executed only if everything were ok and the observable
        // returns the expected items
        return grassrootsRemoteDataSource.getGrassroots()
            .doOnNext {
                // Prevent from having two grassroots in the memory cache
                clearMemoryCache()
                // Save the grassroots in memory for easily future access
                // without calling for the server again
                memoryCache = it
            }
    }

    private fun clearMemoryCache() {
        memoryCache = null
    }

}
