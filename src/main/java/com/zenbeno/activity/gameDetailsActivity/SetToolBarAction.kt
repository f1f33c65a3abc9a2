/*
 * When invoked, opens MainActivity and asks it to show tab 1, then tab 0 of GameLibraryFragment,
 * and posts style id 2 to MobileGamesFragment.
 */
package com.zenbeno.activity.gameDetailsActivity

import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.activity.mainActivity.gameLibraryFragment.GameLibraryFragment
import com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment.MobileGamesFragment

class SetToolBarAction(private val gameDetailsactivity: GameDetailsActivity) : () -> Unit {
    override fun invoke() {
        //* 跳转至主页手游库
        MainActivity.Navigator2.start3(gameDetailsactivity)
        MainActivity.Navigator2.selectTab(1)
        GameLibraryFragment.GameLibraryNavigator.selectTab(0)
        // postValue delivers the value later, on the main thread.
        MobileGamesFragment.selectedStyleId.postValue(2)
    }
}
