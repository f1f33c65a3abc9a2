/*
 * Function object that calls AppListItem again with its captured apps and callbacks, giving it the
 * stored changed flags with bit 1 set and passed through updateChangedFlags.
 */
package com.zenbeno.ui.components.TagResult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zenbeno.ui.composeModel.TagResultData

internal class AppListItemRecomposeLambda(
    private val apps: List<TagResultData.App>,
    private val onMoreClick: () -> Unit,
    private val onAppClick: (TagResultData.App) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * composerChanged is not used, so the flags always come from the captured changed value.
     */
    override fun invoke(composer: Composer, composerChanged: Int) {
        AppListItem(
            apps = apps,
            onMoreClick = onMoreClick,
            onAppClick = onAppClick,
            changed = updateChangedFlags(changed or 1),
            composer = composer
        )
    }
}
