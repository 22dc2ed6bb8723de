/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each call returning an RxJava
 * Observable. Relative paths are resolved against the Retrofit instance's base URL. The two
 * YouTube methods give absolute URLs, which Retrofit uses as they are, ignoring the base URL.
 * getNews is overloaded: one form returns a page of posts for a category, the other returns one
 * post by id.
 */
package com.prirevan.fssnews

import com.prirevan.fssnews.data.Banner
import com.prirevan.fssnews.data.Grassroot
import com.prirevan.fssnews.data.News
import com.prirevan.fssnews.data.NewsCategory
import com.prirevan.fssnews.data.Page
import com.prirevan.fssnews.data.VideoNews
import com.prirevan.fssnews.data.VideoNewsCategory
import com.prirevan.fssnews.data.YouTubeChannel

import io.reactivex.Observable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    @GET("posts/")
    fun getNews(@Query("cat") categories: Int, @Query("page") page: Int): Observable<List<News>>

    @GET("categories")
    fun getNewsCategories(): Observable<List<NewsCategory>>

    @GET("posts/{id}")
    fun getNews(@Path("id") newsId: Int): Observable<News>

    @GET("video_categories/")
    fun getVideoNewsCategories(): Observable<List<VideoNewsCategory>>

    @GET("app_video/")
    fun getVideoNews(@Query("page") page: Int, @Query("cat") categoryId: Int?): Observable<List<VideoNews>>

    @GET("search/")
    fun getNewsBySearch(@Query("s") searchWord: String): Observable<List<News>>

    @FormUrlEncoded
    @POST("register")
    @JvmSuppressWildcards
    fun sendUserData(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * With encoded = true, keys and values go into the URL without further encoding, so callers
     * must encode them beforehand.
     */
    @GET("https://www.googleapis.com/youtube/v3/playlists")
    fun getYoutubePlayLists(@QueryMap(encoded = true) queryData: Map<String, String>): Observable<YouTubeChannel>

    @GET("https://www.googleapis.com/youtube/v3/playlistItems")
    fun getYoutubePlayListItems(@QueryMap(encoded = true) queryData: Map<String, String>): Observable<YouTubeChannel>

    @GET("app_league")
    fun getCompetitionPages(): Observable<List<Page>>

    @GET("app_deleg")
    fun getDelegationPages(): Observable<List<Page>>

    @GET("app_pages")
    fun getGrassroots(): Observable<List<Grassroot>>

    @GET("banners/")
    fun getBanners(): Observable<List<Banner>>
}
