/*
 * A Dialog that builds its content from a ViewBinding and reports its own lifecycle, so observers
 * tied to it stop when it is dismissed.
 */
package com.zenbeno.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding

/**
 * A plain dialog whose content is a ViewBinding made by [bindingFactory]; it is its own
 * LifecycleOwner (created on create, resumed on start, destroyed on dismiss).
 */
abstract class BaseDialog<VB : ViewBinding>(
    context: Context,
    val bindingFactory: (LayoutInflater) -> VB,
    private val onDismissCallback: () -> Unit = BaseDialogOnDismissCallback
) : Dialog(context), LifecycleOwner {

    @Suppress("UNCHECKED_CAST")
    val binding: VB by lazy(BaseDialogBindingLambda(this) as () -> VB)
    val className: String by lazy(BaseDialogClassNameLambda(this))
    private val lifecycleRegistry: LifecycleRegistry by lazy(BaseDialogLifecycleLambda(this))

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here first runs its lazy initializer, so the views exist before the
        // ON_CREATE event below.
        setContentView(binding.root)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        // Handing ON_RESUME to LifecycleRegistry moves it through STARTED to RESUMED, so observers
        // see ON_START and ON_RESUME together.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun dismiss() {
        super.dismiss()
        // The destroy event follows super.dismiss, and the callback runs last, after observers
        // have been told.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        onDismissCallback()
    }
}
