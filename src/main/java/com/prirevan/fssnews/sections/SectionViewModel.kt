/*
 * Keeps a single NewsCategory in LiveData. setNewsCategory replaces it and observers of item
 * receive the new value; LiveData expects this setter to be called on the main thread.
 */
package com.prirevan.fssnews.sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prirevan.fssnews.data.NewsCategory

class SectionViewModel : ViewModel() {
    private val _item = MutableLiveData<NewsCategory>()

    val item: LiveData<NewsCategory> = _item

    fun setNewsCategory(newsCategory: NewsCategory) {
        _item.value = newsCategory
    }
}
