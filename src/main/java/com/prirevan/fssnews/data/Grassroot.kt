/*
 * Parcelable record whose Moshi mapping reads featured_image into featureImage; content may be
 * null.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Grassroot(
    val id: Int,
    val title: String,
    val published: String,
    @Json(name = "featured_image")
    val featureImage: String,
    val content: String?
) : Parcelable
