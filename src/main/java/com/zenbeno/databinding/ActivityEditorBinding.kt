/*
 * Holds the editor page's views under one object: inflate builds the layout, bind finds each view
 * by id and passes them to the constructor in its parameter order.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_activity_editor: the editor page: tool bar, the editor's header and their games.
 */
class ActivityEditorBinding(
    private val rootView: ConstraintLayout,
    val vToolBar: ConstraintLayout,
    val ivBack: ImageView,
    val ivMore: ImageView,
    val rvApps: RecyclerView,
    val containerEditor: ConstraintLayout,
    val vImage: View,
    val ivEditorAvatar: ImageView,
    val tvEditorName: TextView,
    val tvEditorIntroduce: TextView,
    val tvQuote: TextView
) : ViewBinding {
    /**
     * Answers the ConstraintLayout that bind was given, the view to set as a screen's content.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditorBinding = inflate(inflater, null, false)

        /**
         * When attaching, LayoutInflater answers the parent, so the new layout is read back as the
         * parent's last child; parent must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEditorBinding =
            bind(inflater.inflate(R.layout.portal_activity_editor, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * The lookups must follow the constructor's order; the cast throws when the root is not a
         * ConstraintLayout, and a missing id fails the non-null parameter check.
         */
        @JvmStatic
        fun bind(view: View): ActivityEditorBinding =
            ActivityEditorBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.v_tool_bar),
                view.findViewById(R.id.iv_back),
                view.findViewById(R.id.iv_more),
                view.findViewById(R.id.rv_apps),
                view.findViewById(R.id.container_editor),
                view.findViewById(R.id.v_image),
                view.findViewById(R.id.iv_editor_avatar),
                view.findViewById(R.id.tv_editor_name),
                view.findViewById(R.id.tv_editor_introduce),
                view.findViewById(R.id.tv_quote)
            )
    }
}
