/*
 * Holds an integer id, title, image string and video id, none nullable.
 */
package com.prirevan.fssnews.data

data class VideoNews(
        val id: Int,
        val title: String,
        val image: String,
        val videoId: String
)
