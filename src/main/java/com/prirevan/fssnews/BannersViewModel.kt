/*
 * Fetches banners on an IO thread and publishes only the first banner of the result, on the main
 * thread, through items. Each call to loadBanners cancels any earlier unfinished request first.
 * Errors are ignored, so items keeps its last value.
 */
package com.prirevan.fssnews

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.source.BannersRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BannersViewModel(context: Application, private val bannersRepository: BannersRepository) : AndroidViewModel(context) {

    private val compositeDisposable = CompositeDisposable()

    private val _items = MutableLiveData<Banner>()

    private val _dataLoading = MutableLiveData<Boolean>()

    val items: LiveData<Banner>
    get() = _items


    fun loadBanners() {
        // Clears any pending request so that an older response cannot overwrite a newer one.
        compositeDisposable.clear()
        val disposable = bannersRepository.getBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ banner ->
                _items.value = banner[0]
            }, { })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, also makes the container reject any later add.
        compositeDisposable.dispose()
    }
}
