/*
 * Two kinds of page set that PagesFragment can load and show.
 */
package com.prirevan.fssnews.pages

enum class PageType {
    DELEGATION,
    COMPETITION
}
