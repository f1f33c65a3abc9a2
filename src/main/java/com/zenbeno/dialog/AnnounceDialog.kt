package com.zenbeno.dialog

import android.content.Context
import android.os.Bundle
import com.zenbeno.base.BaseDialog
import com.zenbeno.databinding.DialogSystemAnnouncementBinding
import com.zenbeno.model.SystemConfig
import com.zenbeno.util.fromHtml

/**
 * The landing screen's system announcement: its content and one button; the button closes the
 * dialog and hands the announcement to [onButton], which acts on its button_act.
 */
class AnnounceDialog(
    context: Context,
    private val announce: SystemConfig.SystemAnnounce,
    private val onButton: (SystemConfig.SystemAnnounce) -> Unit
) : BaseDialog<DialogSystemAnnouncementBinding>(context, SystemAnnouncementDialogInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding.tvNoticeContent.text = announce.content.fromHtml()
        binding.tvY.text = announce.button
        binding.tvY.setOnClickListener {
            dismiss()
            onButton(announce)
        }
    }
}
