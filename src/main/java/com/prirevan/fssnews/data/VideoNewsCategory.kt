/*
 * Category with id, name and count; @Parcelize generates the Parcelable implementation for Android
 * Bundles.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoNewsCategory(
    val id: Int,
    val name: String,
    val count: Int
) : Parcelable
