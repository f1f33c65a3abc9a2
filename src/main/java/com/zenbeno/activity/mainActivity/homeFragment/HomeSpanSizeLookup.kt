package com.zenbeno.activity.mainActivity.homeFragment

import androidx.recyclerview.widget.GridLayoutManager

/** Every home section takes the whole row of the two-column grid. */
class HomeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Must not exceed the grid's span count, which GridLayoutManager rejects with an exception.
     */
    override fun getSpanSize(position: Int): Int = 2
}
