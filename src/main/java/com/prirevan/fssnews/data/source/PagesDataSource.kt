/*
 * Contract for sources emitting the page list for one PageType; PagesRepository caches per type.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.pages.PageType

import io.reactivex.Observable

interface PagesDataSource {
    fun getPages(pageType: PageType): Observable<List<Page>>
}
