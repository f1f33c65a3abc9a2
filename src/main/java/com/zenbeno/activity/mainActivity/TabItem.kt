package com.zenbeno.activity.mainActivity

import com.zenbeno.enumObject.TabName

/**
 * One tab of MainActivity: a built-in tab with its icon, or the sponsored tab with its image and
 * address. [index] is the position of the tab's fragment (built-in tabs only).
 */
sealed class TabItem(val name: String) {
    /**
     * Stays -1 until assigned; Ad tabs have no fragment and keep it.
     */
    var index: Int = -1

    class Builtin(val tabName: TabName, val iconRes: Int) : TabItem(tabName.label)

    class Ad(name: String, val image: String, val url: String) : TabItem(name)
}
