/*
 * Loads the list of video categories from the repository on an IO thread and publishes it on the
 * main thread through items. The subscription is kept in a composite, so it is cancelled when the
 * view model is cleared.
 */
package com.prirevan.fssnews.video

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.data.source.VideoNewsCategoryRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VideoNewsCategoryViewModel(
    context: Application,
    private val videoNewsCategoryRepository: VideoNewsCategoryRepository
) :
    AndroidViewModel(context) {
    private val compositeDisposable = CompositeDisposable()

    private val _items = MutableLiveData<List<VideoNewsCategory>>()
    val items: LiveData<List<VideoNewsCategory>>
        get() = _items

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean>
        get() = _dataLoading

    fun loadVideoNewsCategories() {
        // Clearing first cancels any earlier request still running, so repeated calls leave at
        // most one subscription and an older result cannot overwrite a newer one.
        compositeDisposable.clear()
        val disposable = videoNewsCategoryRepository.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _items.value = it
            }, {
                // errors are ignored
            })

        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose also makes the composite dispose any subscription added later
        // straight away.
        compositeDisposable.dispose()
    }
}
