/*
 * Handles a tap on a post's editor: with a named editor it logs an event through
 * ToStringHelper.logEvent, then opens the editor page via navigateToEditor when an id exists.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import analytics.EventBuilder
import com.zenbeno.model.Base.BasePost

class EditorPostClick(private val navController: AppNavController) : (BasePost) -> Unit {

    override fun invoke(post: BasePost) {
        val editor = post.editor
        if (editor != null) {
            val editorName = editor.name
            if (editorName != null) {
                ToStringHelper.logEvent(
                    "小编个人页开启_",
                    editorName,
                    EventBuilder(),
                    "点击来自_广场文_首页圈圈广场",
                    "小编个人页总开启数"
                )
                val editorId = editor.id
                // A null id still leaves the event logged; only the navigation is skipped.
                if (editorId != null) {
                    navController.navigateToEditor(editorId, editorName)
                }
            }
        }
    }
}
