/*
 * Lazy list item lambda that shows an Editor with no data and an empty click handler, ignoring the
 * index.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val editorListItem: @Composable LazyItemScope.(Int) -> Unit = {
    Editor(editor = null, onClickEditor = { })
}
