/*
 * Handles a tap that opens an editor's post results: with a named editor it logs an event through
 * ToStringHelper.logEvent, then calls navigateToEditorPosts when an id exists.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import analytics.EventBuilder
import com.zenbeno.model.Base.BasePost

class EditorResultClick(private val navController: AppNavController) : (BasePost) -> Unit {

    override fun invoke(post: BasePost) {
        val editor = post.editor
        if (editor != null) {
            val editorName = editor.name
            // Without a name, neither the event nor the navigation happens, even if an id is set.
            if (editorName != null) {
                ToStringHelper.logEvent(
                    "小编广场文结果页开启_",
                    editorName,
                    EventBuilder(),
                    "点击来自_首页圈圈广场",
                    "小编广场文结果页总开启数"
                )
                val editorId = editor.id
                if (editorId != null) {
                    navController.navigateToEditorPosts(editorId, editorName)
                }
            }
        }
    }
}
