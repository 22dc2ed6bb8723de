/*
 * Parcelable base class for items that share an overridable integer id.
 */
package com.prirevan.fssnews.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
open class BaseItem(open val id: Int) : Parcelable
