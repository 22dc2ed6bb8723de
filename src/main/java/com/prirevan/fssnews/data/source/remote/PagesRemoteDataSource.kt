/*
 * Fetches pages of the requested type from the network; each PageType maps to its own Retrofit
 * endpoint.
 */
package com.prirevan.fssnews.data.source.remote

import com.prirevan.fssnews.RetrofitFactory
import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.data.source.PagesDataSource
import com.prirevan.fssnews.pages.PageType
import io.reactivex.Observable

class PagesRemoteDataSource : PagesDataSource {

  /**
   * This when has no else and must cover every PageType, so a new enum value fails to compile
   * until a branch is added.
   */
  override fun getPages(pageType: PageType): Observable<List<Page>> = when (pageType) {
    PageType.DELEGATION -> RetrofitFactory.makeRetrofitService().getDelegationPages()
    PageType.COMPETITION -> RetrofitFactory.makeRetrofitService().getCompetitionPages()
  }
}
