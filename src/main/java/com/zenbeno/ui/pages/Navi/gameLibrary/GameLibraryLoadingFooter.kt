/*
 * Wraps the shared LoadingFooter so it can be placed as an item in a lazy list.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.components.LoadingFooter

@Composable
internal fun LazyItemScope.GameLibraryLoadingFooter() {
    // Only callable inside a lazy item scope; it adds 12 dp of spacing above and below the footer.
    LoadingFooter(
        modifier = Modifier.padding(vertical = 12.dp),
    )
}
