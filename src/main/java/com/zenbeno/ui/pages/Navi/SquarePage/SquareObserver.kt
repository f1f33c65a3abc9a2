package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Loads the square's overview when the page starts, unless it is already in. */
class SquareObserver(private val vm: SquareVM) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Only a null overview starts a load, so a page that returns with data keeps it.
        if (vm.overview.value == null) vm.loadOverview()
    }
}
