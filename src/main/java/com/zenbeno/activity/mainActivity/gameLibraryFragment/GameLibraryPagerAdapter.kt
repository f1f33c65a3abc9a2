/*
 * Supplies the game library's two pages and their titles to a ViewPager. The titles list also sets
 * the page count.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenbeno.activity.mainActivity.gameLibraryFragment.adultContentFragment.AdultContentFragment
import com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment.MobileGamesFragment

/** The game library's two pages: mobile games, then adult content. */
class GameLibraryPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = listOf("手机游戏", "涩涩专区")

    override fun getCount(): Int = titles.size

    /**
     * Any position other than 0 gives the adult content page. A fresh fragment is made only when
     * the manager has none for that page yet.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) MobileGamesFragment() else AdultContentFragment()

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
