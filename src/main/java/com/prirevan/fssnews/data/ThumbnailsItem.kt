/*
 * Holds a thumbnail's url, which may be null, with its width and height.
 */
package com.prirevan.fssnews.data

data class ThumbnailsItem(
        val url: String?,
        val width: Int,
        val height: Int)
