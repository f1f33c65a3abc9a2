/*
 * Forwards tab selections to MainActivity.handleTabEvent, passing the TabItem stored in the tab's
 * tag.
 */
package com.zenbeno.activity.mainActivity

import com.google.android.material.tabs.TabLayout

/** Hands each selected tab's TabItem to MainActivity.handleTabEvent. */
class TabSelectListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    /**
     * Tabs whose tag is not a TabItem are ignored.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.tag as? TabItem)?.let { MainActivity.handleTabEvent(activity, it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
