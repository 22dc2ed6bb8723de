package com.prirevan.fssnews

import com.prirevan.fssnews.data.parseHelpData.DefaultStringAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {

    /**
     * The base URL comes from the news.api.url system property, the news site's by default. Each
     * call builds a fresh client, parser and service; nothing is cached.
     */
    fun makeRetrofitService(): ApiService {
        val interceptor = HttpLoggingInterceptor()
        // BODY logs headers and full request and response bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        // Moshi tries adapters in the order added, so DefaultStringAdapter wins over the
        // reflective Kotlin factory.
        val moshi = Moshi.Builder()
                .add(DefaultStringAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        return Retrofit.Builder()
                .baseUrl(System.getProperty("news.api.url", "https://news.example/wp-json/news/v1/"))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build().create(ApiService::class.java)
    }
}
