/*
 * Plain value holder for a news id, title and image URL.
 */
package com.prirevan.fssnews.data

data class FcmNotification(
    val newsId: String,
    val title: String,
    val imageUrl: String
)
