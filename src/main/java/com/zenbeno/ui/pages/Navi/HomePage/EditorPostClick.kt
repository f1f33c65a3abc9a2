package com.zenbeno.ui.pages.Navi.HomePage

import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import analytics.EventBuilder
import com.zenbeno.model.Base.BasePost

/**
 * Opens an editor's personal page from a plaza post. It needs both the editor name and id.
 */
class EditorPostClick(private val navController: AppNavController) : (BasePost) -> Unit {

    override fun invoke(post: BasePost) {
        val postOperated = post.editor
        if (postOperated != null) {
            val uemPostId = postOperated.name
            // Reporting requires a name. Navigation additionally requires an id, so a post whose
            // editor has a name but no id is logged without navigating.
            if (uemPostId != null) {
                ToStringHelper.logEvent(
                    "小编个人页开启_",
                    uemPostId,
                    EventBuilder(),
                    "点击来自_${"广场文_首页圈圈广场"}",
                    "小编个人页总开启数"
                )
                // post.editor is read again here; the result is the same object already checked
                // above.
                val editorInfo = post.editor
                if (editorInfo != null) {
                    val seasonId = editorInfo.id
                    if (seasonId != null) {
                        navController.navigateToEditor(seasonId.toInt(), uemPostId)
                    }
                }
            }
        }
    }
}
