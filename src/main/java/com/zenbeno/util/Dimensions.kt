package com.zenbeno.util

/** This many dp in pixels, rounded (the View layer's `20f.dp`). */
val Float.dp: Int get() = DisplayUtils.dp2px(this)
