/*
 * Pairs a non-null video id with a snippet that may be null.
 */
package com.prirevan.fssnews.data

data class Video(
    val id: String,
    val snippet: Snippet?
)
