/*
 * Collects the seven views of the version update dialog in one pass. inflate creates
 * R.layout.portal_dialog_update_version, and bind casts its root and looks up each id, so all
 * seven fields reference views inside that one tree.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_dialog_update_version: the version update dialog: version, link, notes, buttons and download progress.
 */
class DialogUpdateVersionBinding(
    private val rootView: ConstraintLayout,
    val tvVersion: TextView,
    val tvNoticeTitle: TextView,
    val tvNoticeContent: TextView,
    val tvC: TextView,
    val tvY: TextView,
    val tvN: TextView,
    val tvProgress: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUpdateVersionBinding = inflate(inflater, null, false)

        /**
         * If attachToParent is true, inflate returns the parent, so the dialog root is recovered
         * as parent's last child; a null parent with true fails at the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUpdateVersionBinding =
            bind(inflater.inflate(R.layout.portal_dialog_update_version, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Constructor order matters: the ids map to tvVersion, tvNoticeTitle, tvNoticeContent,
         * tvC, tvY, tvN and tvProgress, in that sequence.
         */
        @JvmStatic
        fun bind(view: View): DialogUpdateVersionBinding =
            DialogUpdateVersionBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.tv_version),
                view.findViewById(R.id.tv_notice_title),
                view.findViewById(R.id.tv_notice_content),
                view.findViewById(R.id.tv_c),
                view.findViewById(R.id.tv_y),
                view.findViewById(R.id.tv_n),
                view.findViewById(R.id.tv_progress)
            )
    }
}
