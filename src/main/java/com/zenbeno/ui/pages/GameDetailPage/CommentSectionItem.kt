/*
 * Shows the current game's poster comment in a comment section, but only while the loaded detail
 * data has a poster. Tapping the poster's status logs an editor-page open through
 * ToStringHelper.logEvent. If that status also carries an id, the app then navigates to the
 * editor's page.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.GameDetail.CommentSection
import com.zenbeno.ui.composeModel.GameDetailData
import androidx.compose.runtime.State
import analytics.EventBuilder
import androidx.compose.foundation.lazy.LazyItemScope

class CommentSectionItem(
    private val state: State<GameDetailData?>,
    private val navController: AppNavController
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        if (state.value?.app?.poster != null) {
            // state 传递进来，收到改变就重新组合
            val poster = state.value?.app?.poster
            CommentSection(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                comment = poster,
                sectionTitle = "小编实评"
            ) { status ->
                status.name?.let { name ->
                    ToStringHelper.logEvent(
                        "小编个人页开启_",
                        name,
                        EventBuilder(),
                        "点击来自_" + "游戏介绍页_小编实评",
                        "小编个人页总开启数"
                    )
                    // Logging needs only the name, while navigation also needs an id. A status
                    // with a name but no id is logged without navigating, and one with no name
                    // does neither.
                    status.id?.let { id ->
                        navController.navigateToEditor(id, name)
                    }
                }
            }
        }
    }

}
