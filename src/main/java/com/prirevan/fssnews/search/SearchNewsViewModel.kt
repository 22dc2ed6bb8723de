/*
 * Runs news searches through SearchNewsRepository and publishes each outcome to the items
 * LiveData. A new search or cancelSearch stops the search still in flight. onCleared releases
 * every subscription for good.
 */
package com.prirevan.fssnews.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.source.SearchNewsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchNewsViewModel (
    context: Application,
    private val searchNewsRepository: SearchNewsRepository
) : AndroidViewModel(context) {

    private val compositeDisposable = CompositeDisposable()

    private val _items = MutableLiveData<List<News>>()
    val items: LiveData<List<News>> = _items

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    fun getNewsBySearch(searchWord: String) {
        // Dropping the earlier subscription keeps a slow older search from overwriting newer
        // results. If "abc" is still loading when "abcd" arrives, only the results for "abcd"
        // reach items.
        compositeDisposable.clear()
        // The query runs on the io scheduler, and the result is delivered on the main thread,
        // where setting _items.value is allowed.
        val disposable = searchNewsRepository.getNewsBySearch(searchWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    _items.value = result
                }, {
                    // A failed search ends like one that found nothing.
                    _items.value = emptyList()
                }
            )
        compositeDisposable.add(disposable)

    }

    /**
     * clear disposes the current subscriptions but leaves the container usable for later searches.
     */
    fun cancelSearch() = compositeDisposable.clear()

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, makes the container dispose anything added to it later.
        compositeDisposable.dispose()
    }
}
