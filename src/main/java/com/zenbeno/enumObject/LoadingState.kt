package com.zenbeno.enumObject

/** Where a page's data fetch stands. */
enum class LoadingState {
    IDLE,
    LOADING,
    FINISHED,
    FAILED
}
