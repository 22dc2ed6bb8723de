/*
 * Plain, non-parcelable record of a published item's text and channel, with nullable thumbnails.
 */
package com.prirevan.fssnews.data

data class Snippet (
    val publishedAt: String,
    val channelId: String,
    val title: String,
    val description: String,
    val channelTitle: String,
    val thumbnails: Thumbnails?
)
