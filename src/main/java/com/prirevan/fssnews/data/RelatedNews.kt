/*
 * Parcelable summary of a related news item, where only the category may be null.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RelatedNews(
    val id: Int,
    val title: String,
    val image: String,
    val published: String,
    val category: String?
) : Parcelable
