/*
 * Moshi reads the JSON "medium" entry, which may be null, into thumbnailsItem.
 */
package com.prirevan.fssnews.data

import com.squareup.moshi.Json

data class Thumbnails (
    @Json(name = "medium")
    val thumbnailsItem: ThumbnailsItem?
)
