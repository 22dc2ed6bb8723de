package com.prirevan.fssnews.sections

import com.prirevan.fssnews.data.NewsCategory

/**
 * Builds the sections menu from the whole category list.
 */
class SectionMenuBuilder(private val categories: List<NewsCategory>) {

    /**
     * The top-level sections (parent 0), in the server's order.
     */
    fun getMainCategories(): List<NewsCategory> = categories.filter { it.parent == 0 }
}
