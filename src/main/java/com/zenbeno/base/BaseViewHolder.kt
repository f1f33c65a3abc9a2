package com.zenbeno.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that hears when its view is attached to or detached from the window; the
 * adapters call these from onViewAttachedToWindow/onViewDetachedFromWindow.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both hooks do nothing by default; override only the one that is needed.
     */
    open fun onViewAttached() {}
    open fun onViewDetached() {}
}
