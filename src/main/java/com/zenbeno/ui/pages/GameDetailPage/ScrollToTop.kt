/*
 * Jumps the given lazy list to its first item at once, with no animation.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState:LazyListState){
    listState.scrollToItem(0)
}
