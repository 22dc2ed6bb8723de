/*
 * Holds one news category, and is parcelable so it can be passed in a Bundle or Intent.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

/**
 * Moshi reads the JSON keys "banner" and "banner_url" into the result fields.
 */
@Parcelize
data class NewsCategory(
    val id: Int,
    val name: String,
    val parent: Int,
    val main: Boolean,
    @Json(name = "banner") val resultImageUrl: String,
    @Json(name = "banner_url") val resultPageUrl: String
) : Parcelable
