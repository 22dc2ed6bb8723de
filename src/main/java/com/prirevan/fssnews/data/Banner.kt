/*
 * Banner link and image as a BaseItem; id defaults to -123.
 */
package com.prirevan.fssnews.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class Banner(
    val url: String,
    val image: String,
    override val id: Int = -123
) : BaseItem(id), Parcelable
