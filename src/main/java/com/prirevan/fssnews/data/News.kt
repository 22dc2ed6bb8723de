/*
 * Parcelable news entry whose Moshi mapping reads featured_image and related into featureImage and
 * relatedNews; it extends BaseItem by overriding id.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class News(
    override val id: Int,
    val title: String,
    val url: String,
    val published: String,
    @Json(name = "featured_image")
    val featureImage: String,
    val content: String?,
    val category: String?,
    @Json(name = "related")
    val relatedNews: List<RelatedNews>
) : BaseItem(id), Parcelable
