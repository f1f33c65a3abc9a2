package com.zenbeno.ui.pages.Navi.HomePage

import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import analytics.EventBuilder
import com.zenbeno.model.Base.BasePost

/**
 * Opens the editor's post-results page. It follows the same name-then-id gating as
 * EditorPostClick, but uses a different source label.
 */
class EditorResultClick(private val navController: AppNavController) : (BasePost) -> Unit {

    override fun invoke(post: BasePost) {
        val postOperated = post.editor
        if (postOperated != null) {
            val entrance = postOperated.name
            // With no name, nothing is reported and there is no navigation, even if an id exists.
            if (entrance != null) {
                ToStringHelper.logEvent(
                    "小编广场文结果页开启_",
                    entrance,
                    EventBuilder(),
                    "点击来自_${"首页圈圈广场"}",
                    "小编广场文结果页总开启数"
                )
                val editor = post.editor
                if (editor != null) {
                    val seasonId = editor.id
                    if (seasonId != null) {
                        navController.navigateToEditorPosts(seasonId.toInt(), entrance)
                    }
                }
            }
        }
    }
}
