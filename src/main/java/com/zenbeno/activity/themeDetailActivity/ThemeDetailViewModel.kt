package com.zenbeno.activity.themeDetailActivity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenbeno.base.BaseViewModel
import com.zenbeno.model.ThemeNightDetailsData

/** Holds the theme's details (the activity subscribes; the subscription is kept in [disposables]). */
class ThemeDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The value is nullable, so observers must handle a posted null.
     */
    val detailData = MutableLiveData<ThemeNightDetailsData?>()
}
