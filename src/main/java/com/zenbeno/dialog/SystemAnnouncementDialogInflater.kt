/*
 * Inflates the system announcement layout and binds it, as a function object usable wherever a
 * (LayoutInflater) -> binding is expected. Five child views are looked up by ID in a fixed order,
 * with each check nested inside the last. Only if all five exist is the binding built, from the
 * root, the notice content and tvY. The other three views must be present but are not stored.
 */
package com.zenbeno.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenbeno.R
import com.zenbeno.databinding.DialogSystemAnnouncementBinding
import util.BindingUtils

object SystemAnnouncementDialogInflater : (LayoutInflater) -> DialogSystemAnnouncementBinding {

    override fun invoke(inflater: LayoutInflater): DialogSystemAnnouncementBinding {
        // With a null parent, the layout's root is returned unattached, and no parent layout
        // params are applied.
        val view = inflater.inflate(R.layout.system_announcement_dialog, null, false)
        // i is set to each ID just before its lookup, so when the chain falls through it holds the
        // first missing one.
        var i = R.id.iv_close
        val ivClose = BindingUtils.findChildViewById<ImageView>(i, view)
        if (ivClose != null) {
            i = R.id.sv_notice
            val svNotice = BindingUtils.findChildViewById<ScrollView>(i, view)
            if (svNotice != null) {
                i = R.id.tv_notice_content
                val tvNoticeContent = BindingUtils.findChildViewById<TextView>(i, view)
                if (tvNoticeContent != null) {
                    i = R.id.tv_notice_title
                    val tvNoticeTitle = BindingUtils.findChildViewById<TextView>(i, view)
                    if (tvNoticeTitle != null) {
                        i = R.id.tv_y
                        val tvY = BindingUtils.findChildViewById<TextView>(i, view)
                        if (tvY != null) {
                            // The root is cast to ConstraintLayout; any other root type in the
                            // layout throws ClassCastException here.
                            return DialogSystemAnnouncementBinding(
                                view as ConstraintLayout,
                                tvNoticeContent,
                                tvY
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tv_notice_title is absent, i
        // is R.id.tv_notice_title, and getResourceName supplies its full package:type/entry name
        // for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i)
            )
        )
    }
}
