/*
 * Two-value marker for whether data is still being fetched or already present.
 */
package com.prirevan.fssnews.util

enum class LoadingState {
    LOADING, LOADED
}
