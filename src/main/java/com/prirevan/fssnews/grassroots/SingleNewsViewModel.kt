/*
 * Holds one news item for a screen, loaded by id through SingleNewsRepository on an IO thread and
 * published to items on the main thread. A call to loadSingleNews cancels any earlier load, and
 * clearing the view model ends any load still pending.
 */
package com.prirevan.fssnews.grassroots

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.source.SingleNewsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SingleNewsViewModel(
    context: Application,
    private val singleNewsRepository: SingleNewsRepository
) : AndroidViewModel(context) {

  private val compositeDisposable = CompositeDisposable()

  private val _items = MutableLiveData<News>()
  val items: LiveData<News>
    get() = _items

  private val _dataLoading = MutableLiveData<Boolean>()
  val dataLoading: LiveData<Boolean>
    get() = _dataLoading


  fun loadSingleNews(newsId: Int) {
    // Dropping the earlier subscription means a late reply for a previous id cannot overwrite the
    // item for the newest id.
    compositeDisposable.clear()
    val disposable =
      singleNewsRepository.getNews(newsId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ news -> _items.value = news }) {}
    compositeDisposable.add(disposable)
  }

  override fun onCleared() {
    super.onCleared()
    // After dispose the container also disposes anything added later, so no load outlives the view
    // model.
    compositeDisposable.dispose()
  }
}
