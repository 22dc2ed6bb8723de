/*
 * Fetches one News by id from SingleNewsRepository on the io scheduler and publishes it through
 * items on the main thread. Each loadSingleNews call first clears earlier subscriptions, so an
 * older, slower request cannot overwrite a newer result. Errors go to an empty handler, which
 * leaves items at its previous value. onCleared disposes the container when the view model ends.
 */
package com.prirevan.fssnews.pages

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.source.SingleNewsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SinglePageViewModel(
    context: Application,
    private val singleNewsRepository: SingleNewsRepository
) : AndroidViewModel(context) {

    private val compositeDisposable = CompositeDisposable()

    private val _items = MutableLiveData<News>()
    val items: LiveData<News> = _items

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    fun loadSingleNews(newsId: Int) {
        compositeDisposable.clear()
        val disposable = singleNewsRepository.getNews(newsId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
                _items.value = it
            }, {})

        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
