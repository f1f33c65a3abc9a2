/*
 * Function object that passes each app it receives, unchanged, to the wrapped onAppClick.
 */
package com.zenbeno.ui.components.TagResult

import com.zenbeno.ui.composeModel.TagResultData

internal class AppListSectionAppClickAction(
    private val onAppClick: (TagResultData.App) -> Unit
) : (TagResultData.App) -> Unit {
    override fun invoke(app: TagResultData.App) {
        onAppClick(app)
    }
}
