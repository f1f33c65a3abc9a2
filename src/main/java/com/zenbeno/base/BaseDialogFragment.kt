/*
 * Dialog fragment base that inflates a binding chosen by the subclass, shows it full screen over a
 * transparent background, and drops the binding when the view is destroyed. Repeated show calls
 * for the same subclass are throttled through one map shared by every subclass and keyed by
 * runtime class name. Dismissing a dialog clears its entry, so it can be shown again at once.
 */
package com.zenbeno.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    companion object {
        /**
         * Holds the time in milliseconds of the last accepted show for each class name. It lives
         * in the companion, so it outlives individual fragments.
         */
        private val activeShows = mutableMapOf<String, Long>()
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    protected var binding: VB? = null
    private val className by lazy { this::class.java.name }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflate(inflater, container, false)
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activeShows.remove(className)
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        val currentTime = System.currentTimeMillis()
        val lastShowTime = activeShows[className] ?: 0L

        // Example: a show at 1000 stores 1000. A second show at 1300 fails 1300 >= 1500 and is
        // silently ignored.
        if (currentTime >= lastShowTime + 500) {
            activeShows[className] = currentTime
            super.show(manager, tag)
        }
    }
}
