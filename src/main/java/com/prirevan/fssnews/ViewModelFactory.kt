/*
 * Builds every ViewModel the screens request and wires each to a shared repository. getInstance
 * creates one factory per process with double-checked locking, building all repositories up front
 * through the private provide functions, each backed by two instances of its remote data source
 * class. create maps the requested class to a constructor by testing branches in order, passing
 * the stored Application and the matching repository, and classes it does not know raise
 * IllegalArgumentException. Because the instance is cached, each later getInstance call returns it
 * with the first caller's Application and repositories, whatever Application it is given.
 */
package com.prirevan.fssnews

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prirevan.fssnews.data.source.BannersRepository
import com.prirevan.fssnews.data.source.GrassrootsRepository
import com.prirevan.fssnews.data.source.NewsCategoriesRepository
import com.prirevan.fssnews.data.source.PagesRepository
import com.prirevan.fssnews.data.source.SearchNewsRepository
import com.prirevan.fssnews.data.source.SingleNewsRepository
import com.prirevan.fssnews.data.source.VideoNewsCategoryRemoteDataSource
import com.prirevan.fssnews.data.source.VideoNewsCategoryRepository
import com.prirevan.fssnews.data.source.YoutubeRemoteDataSource
import com.prirevan.fssnews.data.source.YoutubeRepository
import com.prirevan.fssnews.data.source.remote.BannersRemoteDataSource
import com.prirevan.fssnews.data.source.remote.GrassrootsRemoteDataSource
import com.prirevan.fssnews.data.source.remote.NewsCategoriesRemoteDataSource
import com.prirevan.fssnews.data.source.remote.PagesRemoteDataSource
import com.prirevan.fssnews.data.source.remote.SearchNewsRemoteDataSource
import com.prirevan.fssnews.data.source.remote.SingleNewsRemoteDataSource
import com.prirevan.fssnews.grassroots.GrassrootsViewModel
import com.prirevan.fssnews.grassroots.SingleNewsViewModel
import com.prirevan.fssnews.pages.PagesViewModel
import com.prirevan.fssnews.search.SearchNewsViewModel
import com.prirevan.fssnews.video.VideoNewsCategoryViewModel

/**
 * Factory for all ViewModels.
 */
class ViewModelFactory private constructor(
    private val application: Application,
    private val newsCategoriesRepository: NewsCategoriesRepository,
    private val grassrootsRepository: GrassrootsRepository,
    private val singleNewsRepository: SingleNewsRepository,
    private val searchNewsRepository: SearchNewsRepository,
    private val youtubeRepository: YoutubeRepository,
    private val bannersRepository: BannersRepository,
    private val pagesRepository: PagesRepository,
    private val videoNewsCategoryRepository: VideoNewsCategoryRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Branches are tested top to bottom and the first match wins. isAssignableFrom is true when
     * modelClass is the listed class or one of its supertypes, so a request for a shared supertype
     * resolves to the earliest branch it covers.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result is cast to the erased T without a check; this holds because a branch only
        // runs when modelClass accepts the instance it builds.
        @Suppress("UNCHECKED_CAST")
        return (with(modelClass) {
            when {
                isAssignableFrom(NewsCategoriesViewModel::class.java) ->
                    NewsCategoriesViewModel(
                        application,
                        newsCategoriesRepository
                    )
                // This view model and the one below get no repository from the factory, only the
                // Application or nothing at all.
                isAssignableFrom(NewsViewModel::class.java) ->
                    NewsViewModel(application)
                isAssignableFrom(VideoNewsViewModel::class.java) ->
                    VideoNewsViewModel()
                isAssignableFrom(VideoNewsCategoryViewModel::class.java) ->
                    VideoNewsCategoryViewModel(
                        application,
                        videoNewsCategoryRepository
                    )
                isAssignableFrom(GrassrootsViewModel::class.java) ->
                    GrassrootsViewModel(
                        application,
                        grassrootsRepository
                    )
                isAssignableFrom(SingleNewsViewModel::class.java) ->
                    SingleNewsViewModel(
                        application,
                        singleNewsRepository
                    )
                isAssignableFrom(SearchNewsViewModel::class.java) ->
                    SearchNewsViewModel(
                        application,
                        searchNewsRepository
                    )
                isAssignableFrom(BannersViewModel::class.java) ->
                    BannersViewModel(
                        application,
                        bannersRepository
                    )
                isAssignableFrom(PagesViewModel::class.java) ->
                    PagesViewModel(
                        application,
                        pagesRepository
                    )
                else ->
                    throw IllegalArgumentException("Unknown ViewModel class: ${this.name}")
            }
        } as T)
    }

    /**
     * Holds the cached process-wide factory and the builders used to fill it.
     */
    companion object {

        /**
         * Volatile makes a reference written under the lock visible to threads that read it on the
         * unlocked fast path.
         */
        @Volatile
        private var INSTANCE: ViewModelFactory? = null

        /**
         * A non-null INSTANCE is returned without locking. Otherwise the lock is taken and
         * INSTANCE is read again, so two threads that both pass the first check still build only
         * one factory.
         */
        fun getInstance(application: Application) =
            INSTANCE ?: synchronized(ViewModelFactory::class.java) {
                // The repositories below are created only here, under the lock, so they are built
                // once with the first instance and then shared by every view model this factory
                // creates.
                INSTANCE ?: ViewModelFactory(
                    application,
                    provideNewsCategoriesRepository(),
                    provideGrassrootsRepository(),
                    provideSingleNewsRepository(),
                    provideSearchNewsRepository(),
                    provideYoutubeChannelRepository(),
                    provideBannersRepository(),
                    providePagesRepository(),
                    provideVideoNewsCategoryRepository()
                )
                    .also { INSTANCE = it }
            }

        /**
         * Each provide function builds fresh objects on every call and passes two separate
         * instances of the same remote data source class to the repository constructor.
         */
        private fun provideNewsCategoriesRepository(): NewsCategoriesRepository {
            return NewsCategoriesRepository(
                NewsCategoriesRemoteDataSource(),
                NewsCategoriesRemoteDataSource()
            )
        }

        private fun provideGrassrootsRepository(): GrassrootsRepository {
            return GrassrootsRepository(
                GrassrootsRemoteDataSource(),
                GrassrootsRemoteDataSource()
            )
        }

        private fun providePagesRepository(): PagesRepository {
            return PagesRepository(
                PagesRemoteDataSource(),
                PagesRemoteDataSource()
            )
        }

        private fun provideVideoNewsCategoryRepository(): VideoNewsCategoryRepository {
            return VideoNewsCategoryRepository(
                VideoNewsCategoryRemoteDataSource(),
                VideoNewsCategoryRemoteDataSource()
            )
        }

        private fun provideSingleNewsRepository(): SingleNewsRepository {
            return SingleNewsRepository(
                SingleNewsRemoteDataSource(),
                SingleNewsRemoteDataSource()
            )
        }

        private fun provideSearchNewsRepository(): SearchNewsRepository {
            return SearchNewsRepository(
                SearchNewsRemoteDataSource(),
                SearchNewsRemoteDataSource()
            )
        }

        private fun provideYoutubeChannelRepository(): YoutubeRepository {
            return YoutubeRepository(
                YoutubeRemoteDataSource(),
                YoutubeRemoteDataSource()
            )
        }

        /**
         * Follows the same pattern: the repository gets two BannersRemoteDataSource instances, and
         * neither is shared with any other repository.
         */
        private fun provideBannersRepository(): BannersRepository {
            return BannersRepository(
                BannersRemoteDataSource(),
                BannersRemoteDataSource()
            )
        }
    }
}
