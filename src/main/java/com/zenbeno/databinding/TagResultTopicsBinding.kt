package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_tag_result_topics: the tag result page's topics (game lists) and related tags;
 * clContent is the root (the include's id takes the root's place).
 */
class TagResultTopicsBinding(
    private val rootView: ConstraintLayout,
    val clContent: ConstraintLayout,
    val vHeaderBg: View,
    val rvTopics: RecyclerView,
    val rvTags: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TagResultTopicsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TagResultTopicsBinding =
            bind(inflater.inflate(R.layout.portal_tag_result_topics, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): TagResultTopicsBinding =
            TagResultTopicsBinding(
                view as ConstraintLayout,
                view,
                view.findViewById(R.id.v_header_bg),
                view.findViewById(R.id.rv_topics),
                view.findViewById(R.id.rv_tags)
            )
    }
}
