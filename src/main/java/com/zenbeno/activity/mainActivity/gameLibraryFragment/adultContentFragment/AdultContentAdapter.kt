package com.zenbeno.activity.mainActivity.gameLibraryFragment.adultContentFragment

import com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment.GameAdapter
import com.zenbeno.model.AdultContentData
import com.zenbeno.model.Base.BaseGameLibrary

/** The adult content list: the apps loaded so far with the library's banner ads among them. */
class AdultContentAdapter : GameAdapter() {
    /** How many apps the server has in all (more pages load while fewer are shown). */
    var total = 0
        /**
         * Only setData changes it.
         */
        private set

    fun setData(apps: List<AdultContentData.Data>, ads: List<BaseGameLibrary.Ad>, total: Int) {
        // Set before submitList, so anything reading total after the list updates sees the new
        // value.
        this.total = total
        submitList(apps, ads)
    }
}
