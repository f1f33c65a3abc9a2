/*
 * Renders the game history section as a lazy list item, reading the shared game detail state on
 * each composition.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.components.GameDetail.GameDetailSection
import com.zenbeno.ui.composeModel.GameDetailData

/** 游戏履历列表项，有数据时才显示。 */
internal class GameDetailHistoryItem(
    private val gameDetail: State<GameDetailData?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val data = gameDetail.readGameDetail()
        // Either a null detail or a null app leaves the item with no content, so nothing is drawn
        // until the app is present.
        val game = data?.app
        if (game != null) {
            GameDetailSection(Modifier.padding(horizontal = 12.dp), "游戏履历", game)
        }
    }
}
