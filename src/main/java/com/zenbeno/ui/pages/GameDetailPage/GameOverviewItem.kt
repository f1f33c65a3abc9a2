/*
 * Renders the game overview section as a lazy list item and wires its callbacks. Navigation and
 * tag taps go through the nav controller. The report and iOS error actions raise their dialog
 * flags, and the download action raises the Android flag when no address exists. All flags are
 * MutableStates passed in by the caller.
 */
package com.zenbeno.ui.pages.GameDetailPage

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.GameDetail.GameOverviewSection
import com.zenbeno.ui.composeModel.GameDetailData

/** 游戏概览列表项。 */
internal class GameOverviewItem(
    private val navController: AppNavController,
    private val isReportDialogVisible: MutableState<Boolean>,
    private val isIosNotSupportedVisible: MutableState<Boolean>,
    private val gameDetail: State<GameDetailData?>,
    private val context: Context,
    private val isAndroidNotSupportedVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val data = gameDetail.readGameDetail()
        GameOverviewSection(
            data?.app,
            remember(navController) { OpenHomeAction(navController) },
            remember(isReportDialogVisible) { ShowDialogFromItem(isReportDialogVisible) },
            DownloadClickAction(this, context, isAndroidNotSupportedVisible),
            remember(isIosNotSupportedVisible) { InstallErrorAction(isIosNotSupportedVisible) },
            remember(navController) { TagClickAction(navController) },
        )
    }
}
