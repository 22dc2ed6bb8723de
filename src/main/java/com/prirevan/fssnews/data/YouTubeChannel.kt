/*
 * Moshi maps the JSON "items" array to videos, alongside a non-null next page token.
 */
package com.prirevan.fssnews.data

import com.squareup.moshi.Json

data class YouTubeChannel(
        val nextPageToken: String,
        @Json(name = "items") val videos: List<Video>
)
