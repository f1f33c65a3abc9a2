package com.zenbeno.activity.mainActivity.homeFragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenbeno.base.BaseViewModel
import com.zenbeno.model.HomePageData

/** The home tab's data; HomeFragment fills it from HomeApi. */
class HomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds null until set, so observers must handle a null page.
     */
    val homePageData = MutableLiveData<HomePageData?>()
}
