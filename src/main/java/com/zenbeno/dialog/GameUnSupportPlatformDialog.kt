/*
 * Shows a dialog that leaves the screen behind it undimmed. The close button only dismisses it,
 * while the centre control dismisses it and then runs the caller's callback.
 */
package com.zenbeno.dialog

import android.content.Context
import android.os.Bundle
import com.zenbeno.base.BaseDialog
import com.zenbeno.databinding.DialogGameUnsupportPlatformBinding

class GameUnSupportPlatformDialog(
    context: Context,
    private val callback: () -> Unit
) : BaseDialog<DialogGameUnsupportPlatformBinding>(
    context,
    DialogGameUnsupportPlatformBinding::inflate
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            // A dim amount of 0 leaves the content behind the dialog at full brightness.
            setDimAmount(0f)
        }

        binding.apply {
            ivClose.setOnClickListener { dismiss() }

            ctCenter.setOnClickListener {
                dismiss()
                // The callback runs only after dismiss has been called.
                callback()
            }
        }
    }
}
