/*
 * Lists more editors for the current game when the detail data carries a non-null editor list. A
 * tap logs an editor-page open tagged as coming from this list. If the tapped status has both a
 * name and an id, it also opens that editor's page.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.EditorList
import com.zenbeno.ui.composeModel.GameDetailData
import androidx.compose.runtime.State
import analytics.EventBuilder
import androidx.compose.foundation.lazy.LazyItemScope

class EditorListItem(
    private val state: State<GameDetailData?>,
    private val navController: AppNavController
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        if(state.value?.cmtsposters != null) {
            EditorList(
                modifier = Modifier,
                sectionTitle = "看更多小编",
                editors = state.value?.cmtsposters
            ) { status ->
                status.name?.let { name ->
                    ToStringHelper.logEvent(
                        "小编个人页开启_",
                        name,
                        EventBuilder(),
                        "点击来自_" + "游戏介绍页_看更多小编",
                        "小编个人页总开启数"
                    )
                    // Without an id, the open is still logged but no navigation happens; a missing
                    // name skips both.
                    status.id?.let { id ->
                        navController.navigateToEditor(id, name)
                    }
                }
            }
        }
    }

}
