/*
 * Parcelable record of one page: its numeric id, URL and title.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Page(
    val id: Int,
    val url: String,
    val title: String
) : Parcelable
