package com.zenbeno.activity.landingActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenbeno.databinding.DialogAdminSystemConfigBinding
import com.zenbeno.sharedPreference.SystemSP

/**
 * The hidden switch of the landing screen (offered when SystemSP.couldSwitchMode): turns the test
 * environment (SystemSP.isDebugMode) on or off; it applies from the next start.
 */
class AdminSystemConfigBottomDialog : BottomSheetDialogFragment() {

    fun show(manager: FragmentManager) = show(manager, "AdminSystemConfigBottomDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAdminSystemConfigBinding.inflate(inflater, container, false)
        fun render() {
            binding.tvMode.text = if (SystemSP.isDebugMode) "測試環境" else "正式環境"
            binding.tvSwitch.text = if (SystemSP.isDebugMode) "切換到正式環境" else "切換到測試環境"
        }
        render()
        binding.tvSwitch.setOnClickListener {
            SystemSP.isDebugMode = !SystemSP.isDebugMode
            render()
        }
        return binding.root
    }
}
