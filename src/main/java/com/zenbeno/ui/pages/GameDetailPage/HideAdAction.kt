/*
 * A callback that hides ads by clearing the global ad flag.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.zenbeno.globalData.AdManager

/** 隐藏广告。 */
internal object HideAdAction : () -> Unit {
    override fun invoke() {
        AdManager.showAd.value = false
    }
}
