package com.zenbeno.activity.mainActivity.homeFragment

import android.view.View
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.databinding.FragmentHomeBinding

/** The home tool bar's games icon: selects MainActivity's tab [tabIndex] (1, the game library). */
class GamesClickListener(private val binding: FragmentHomeBinding, private val tabIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Navigation is by index alone, so tabIndex must be one of MainActivity's tabs.
        MainActivity.Navigator2.selectTab(tabIndex)
    }
}
