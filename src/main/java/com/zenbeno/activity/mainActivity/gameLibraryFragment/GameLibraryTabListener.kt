/*
 * Tells the game library fragment which tab position is selected so it can recolour the tab texts.
 * Unselect and reselect do nothing.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment

import com.google.android.material.tabs.TabLayout

/** Colours the selected page tab's text. */
class GameLibraryTabListener(private val fragment: GameLibraryFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = fragment.updateTabColors(tab.position)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
