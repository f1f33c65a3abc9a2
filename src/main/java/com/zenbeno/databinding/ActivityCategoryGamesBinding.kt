/*
 * Holds the views of the tag result layout under one object; inflate builds the layout and bind
 * looks each view up by id, with the two included sections bound by their own binding classes.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenbeno.R
import com.zenbeno.customView.ToggleableNestedScrollView

/**
 * Binding of R.layout.portal_activity_tag_result: the tag result page: tool bar, the topics and tags, the recommended apps, back to top.
 */
class ActivityCategoryGamesBinding(
    private val rootView: ConstraintLayout,
    val scrollView: ToggleableNestedScrollView,
    val includeTopics: TagResultTopicsBinding,
    val includeApps: TagResultAppsBinding,
    val vToolBar: ConstraintLayout,
    val ivBack: ImageView,
    val tvTitle: TextView,
    val ivToTop: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCategoryGamesBinding = inflate(inflater, null, false)

        /**
         * With attachToParent, LayoutInflater returns the parent rather than the new view, so the
         * new view is taken as the parent's last child; parent must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCategoryGamesBinding =
            bind(inflater.inflate(R.layout.portal_activity_tag_result, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * The root must be a ConstraintLayout or the cast throws; an id that is missing gives
         * null, which the constructor's non-null parameters reject with an exception.
         */
        @JvmStatic
        fun bind(view: View): ActivityCategoryGamesBinding =
            ActivityCategoryGamesBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.scroll_view),
                TagResultTopicsBinding.bind(view.findViewById(R.id.include_topics)),
                TagResultAppsBinding.bind(view.findViewById(R.id.include_apps)),
                view.findViewById(R.id.v_tool_bar),
                view.findViewById(R.id.iv_back),
                view.findViewById(R.id.tv_title),
                view.findViewById(R.id.iv_to_top)
            )
    }
}
