/*
 * Loads grassroots categories from the repository on an IO thread and publishes them to items on
 * the main thread. One CompositeDisposable tracks the load. Each new call clears the previous
 * subscription first, and onCleared disposes of it, so no result is delivered after the view model
 * is gone.
 */
package com.prirevan.fssnews.grassroots

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prirevan.fssnews.data.Grassroot
import com.prirevan.fssnews.data.source.GrassrootsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GrassrootsViewModel(
    context: Application,
    private val grassrootsRepository: GrassrootsRepository
) : AndroidViewModel(context) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val _items = MutableLiveData<List<Grassroot>>()
    val items: LiveData<List<Grassroot>> = _items

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    fun loadGrassrootsCategories() {
        compositeDisposable.clear()
        // Setting _items.value directly is valid because observeOn delivers results on the main
        // thread. An error leaves items at its previous value, so observers see no change.
        val disposable = grassrootsRepository.getGrassroots()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _items.value = it },
                { }
            )
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
