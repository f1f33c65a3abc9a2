package com.zenbeno.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of R.layout.system_announcement_dialog (inflated by dialog.SystemAnnouncementDialogInflater):
 * the announcement text and its button.
 */
class DialogSystemAnnouncementBinding(
    private val rootView: ConstraintLayout,
    val tvNoticeContent: TextView,
    val tvY: TextView
) : ViewBinding {
    /**
     * This binding has no inflate or bind. Whoever builds it looks the views up and passes them
     * in.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
