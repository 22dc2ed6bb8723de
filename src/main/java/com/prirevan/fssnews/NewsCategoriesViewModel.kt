/*
 * Loads news categories from the repository on an IO thread and publishes them on the main thread
 * through read-only LiveData, optionally keeping only the main-menu categories. Each load cancels
 * the previous subscription through a shared CompositeDisposable, so only the newest request can
 * update items. onCleared disposes that container, so no result arrives after the ViewModel is
 * gone.
 */
package com.prirevan.fssnews

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.source.NewsCategoriesRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NewsCategoriesViewModel(context: Application, private val newsCategoriesRepository: NewsCategoriesRepository) :
    AndroidViewModel(context) {

    private val compositeDisposable = CompositeDisposable()
    private val _items = MutableLiveData<List<NewsCategory>>()
    val items: LiveData<List<NewsCategory>>
        get() = _items
    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean>
        get() = _dataLoading

    fun loadNewsCategories(showLoadingUI: Boolean, forMainMenu: Boolean = false) {
        // Clearing cancels any request still in flight, so two quick calls cannot deliver results
        // out of order; unlike dispose, clear leaves the container usable for the add below.
        compositeDisposable.clear()
        // The repository is called with false on every load, whatever flags the caller passes.
        compositeDisposable.add(newsCategoriesRepository.getNewsCategories(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // dataLoading is only ever set here, to false, and only when showLoadingUI is
                    // true; on error neither it nor items changes.
                    if (showLoadingUI) {
                        _dataLoading.value = false
                    }
                    if (forMainMenu) {
                        // For the main menu, only categories whose main flag is true are kept: of
                        // five categories with two marked main, items receives those two.
                        _items.value = it.filter { newsCategory ->
                            newsCategory.main
                        }
                    }
                    else {
                        _items.value = it
                    }
                }, {
                    // errors are ignored
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose the container also disposes anything added later, so a late call to
        // loadNewsCategories cannot leak a subscription.
        compositeDisposable.dispose()
    }
}
