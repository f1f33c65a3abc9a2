/*
 * Finds and clicks Compose nodes by their shown text, with no compose test rule. roots walks the
 * activity's view tree for each Compose root. texts gathers a node's text and content descriptions
 * together with those of its descendants. tap searches every root and calls the chosen node's
 * click action.
 */
package com.zenbeno.ui.routes

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Taps on a Compose screen as a user would: the clickable node that shows a text. */
object Taps {
    private fun roots(activity: Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            // The unmerged tree is used so each node keeps its own click action, not one merged
            // into an ancestor.
            if (v is ViewRootForTest) out.add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * Descendants' texts are included, so a container matches when any child shows the text.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            children.flatMap { it.texts() }

    /** Clicks the innermost clickable node whose texts contain [text]; false if there is none. */
    fun tap(activity: Activity, text: String, exact: Boolean = false): Boolean {
        var best: SemanticsNode? = null
        fun visit(node: SemanticsNode) {
            // A node whose subtree lacks the text is not searched further. The last clickable
            // match visited wins, so the innermost one is kept. Example: a clickable Row holding a
            // Text "Play" sets best to the Row, and the Text has no OnClick, so best stays the
            // Row.
            val match = node.texts().any { if (exact) it == text else it.contains(text) }
            if (!match) return
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) best = node
            node.children.forEach { visit(it) }
        }
        roots(activity).forEach { visit(it) }
        // Returns false when no clickable node matched; otherwise it returns the action's own
        // boolean.
        val action = best?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        return action()
    }
}
