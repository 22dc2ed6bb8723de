/*
 * Robolectric tests of the data rules behind the screens: where the first page of a news list
 * places the result card and banner, caching in the categories and pages repositories, date
 * formatting, and the view model factory's refusal of unknown classes. Remote sources are called
 * directly rather than through the UI.
 */
package com.prirevan.fssnews

import androidx.lifecycle.ViewModel
import androidx.paging.ItemKeyedDataSource

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.BaseItem
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.Result
import com.prirevan.fssnews.data.source.NewsCategoriesDataSource
import com.prirevan.fssnews.data.source.NewsCategoriesRepository
import com.prirevan.fssnews.data.source.PagesRepository
import com.prirevan.fssnews.data.source.remote.NewsCategoriesRemoteDataSource
import com.prirevan.fssnews.data.source.remote.NewsRemoteDataSource
import com.prirevan.fssnews.data.source.remote.PagesRemoteDataSource
import com.prirevan.fssnews.pages.PageType
import com.prirevan.fssnews.util.toFormateStringDate

import io.reactivex.disposables.CompositeDisposable

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val banner = Banner("https://news.example/promo", "image")

    /** The first page of a category's list, as NewsRemoteDataSource builds it: "N" news, "R" result, "B" banner. */
    private fun firstPage(category: NewsCategory, banner: Banner?): List<String> {
        server
        var page: List<BaseItem> = emptyList()
        // loadInitial is asked for 10 items with no placeholders, and the callback keeps the
        // delivered list; both forms of onResult end in the same assignment.
        NewsRemoteDataSource(category, CompositeDisposable(), banner).loadInitial(
            ItemKeyedDataSource.LoadInitialParams(null, 10, false),
            object : ItemKeyedDataSource.LoadInitialCallback<BaseItem>() {
                override fun onResult(data: List<BaseItem>, position: Int, totalCount: Int) = onResult(data)
                override fun onResult(data: List<BaseItem>) { page = data }
            })
        // Each item becomes a letter by its class; any other BaseItem subclass makes the !! throw.
        return page.map { mapOf(News::class to "N", Result::class to "R", Banner::class to "B")[it::class]!! }
    }

    @Test
    fun firstPagePlacesResultCardAtOneAndBannerAtFiveOrAtTheEnd() {
        val long = NewsCategory(1, "Football", 0, true, "result.png", "https://news.example/results")
        // Trace: the result image puts R second, and the banner follows the fifth news item,
        // giving twelve rows with B seventh.
        assertEquals("NRNNNNBNNNNN", firstPage(long, banner).joinToString(""))
        val short = NewsCategory(2, "Basketball", 0, true, "result.png", "https://news.example/results")
        // With only two news items the banner cannot follow a fifth one, so it is appended last.
        assertEquals("NRNB", firstPage(short, banner).joinToString(""))
        val withoutResult = NewsCategory(2, "Basketball", 0, true, "", "https://news.example/results")
        // An empty result image and a null banner leave only the two news items.
        assertEquals("NN", firstPage(withoutResult, null).joinToString(""))
    }

    @Test
    fun categoriesComeFromCacheUnlessForced() {
        server
        var remoteCalls = 0
        // counting serves as both the remote and the local source, and doOnNext counts every list
        // the remote source emits.
        val counting = object : NewsCategoriesDataSource {
            override fun getNewsCategories(forceUpdate: Boolean) =
                NewsCategoriesRemoteDataSource().getNewsCategories(forceUpdate).doOnNext { remoteCalls++ }
        }
        val repository = NewsCategoriesRepository(counting, counting)
        assertEquals(4, repository.getNewsCategories(false).blockingFirst().size)
        assertEquals(4, repository.getNewsCategories(false).blockingFirst().size)
        // The second unforced call is answered without a second remote emission.
        assertEquals(1, remoteCalls)
        repository.getNewsCategories(true).blockingFirst()
        // forceUpdate bypasses the cache and reaches the remote source again.
        assertEquals(2, remoteCalls)
    }

    @Test
    fun pagesAreCachedPerType() {
        server
        val repository = PagesRepository(PagesRemoteDataSource(), PagesRemoteDataSource())
        assertEquals("First league", repository.getPages(PageType.COMPETITION).blockingFirst()[0].title)
        assertEquals("Referees", repository.getPages(PageType.DELEGATION).blockingFirst()[0].title)
        // Asking for competition again after delegation still gives competition's pages, so the
        // delegation result did not replace the cached list.
        assertEquals("First league", repository.getPages(PageType.COMPETITION).blockingFirst()[0].title)
    }

    @Test
    fun datesAreFormattedDayFirstWithTime() {
        // Day, month and year with a trailing dot, then hours and minutes; the seconds are
        // dropped.
        assertEquals("05.03.2026. / 07:04", "2026-03-05T07:04:59".toFormateStringDate())
    }

    @Test
    fun factoryRefusesUnknownViewModel() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            ViewModelFactory.getInstance(RuntimeEnvironment.getApplication()).create(UnknownViewModel::class.java)
        }
        // The factory's message names the requested class by its full Java name.
        assertEquals("Unknown ViewModel class: " + UnknownViewModel::class.java.name, error.message)
    }

    class UnknownViewModel : ViewModel()
}
