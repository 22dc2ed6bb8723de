/*
 * Parcelable banner entry that passes its id, -124 by default, up to BaseItem.
 */
package com.prirevan.fssnews.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Result(
    val imageUrl: String,
    val pageUrl: String,
    override val id: Int = -124
) : BaseItem(id), Parcelable
