/*
 * Loads the pages for a PageType from PagesRepository and publishes them through items. The
 * repository call runs on the io scheduler and results arrive on the main thread, which is why
 * items can be set through value. onCleared disposes every pending subscription when the view
 * model ends.
 */
package com.prirevan.fssnews.pages

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.data.source.PagesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PagesViewModel(
    context: Application,
    private val pagesRepository: PagesRepository
) : AndroidViewModel(context) {

    private val compositeDisposable = CompositeDisposable()

    private val _items = MutableLiveData<List<Page>>()
    val items: LiveData<List<Page>> = _items

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    fun loadPages(pageType: PageType) {
        // clear disposes earlier requests but leaves the container usable, so only the latest
        // loadPages can update items. dispose in onCleared would make later adds be disposed at
        // once.
        compositeDisposable.clear()
        val disposable = pagesRepository.getPages(pageType)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
                _items.value = it
            },
            {
                // Errors are ignored
            })

        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
