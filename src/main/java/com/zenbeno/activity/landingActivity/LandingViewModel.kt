package com.zenbeno.activity.landingActivity

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.ApiClient
import com.zenbeno.api.LandingApi
import com.zenbeno.base.BaseViewModel
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.model.SystemConfig
import com.zenbeno.model.VersionData
import com.zenbeno.sharedPreference.SystemSP

/**
 * The landing sequence of the View layer (the LiveData twin of the Compose LandingVM): config,
 * then the announcement or the API host race, then token, ads and the version check. Progress
 * goes 20, 40, 60, 70, 80 and 100; a failed step is logged and the sequence stops there.
 */
class LandingViewModel(application: Application) : BaseViewModel(application) {
    val progress = MutableLiveData(LandingActivity.START_PROGRESS)
    /** Set when the server's least version code is above this build's: a forced update. */
    val versionData = MutableLiveData<VersionData?>()
    val announce = MutableLiveData<SystemConfig.SystemAnnounce?>()

    private var hostList = listOf<SystemConfig.HostData>()

    init {
        // Only the first config emission is used; later ones are ignored.
        compositeDisposable.add(
            LandingApi.getSystemConfig().firstElement().subscribe({ config ->
                SystemSP.mktHost = config.INSTALLED_API ?: ""
                hostList = config.API ?: listOf()
                // When the announcement is shown, the sequence stops here until selectApiHost is
                // called.
                if (isAnnounceVisible(config.landing)) {
                    announce.value = config.landing
                } else {
                    selectApiHost()
                }
            }, { Log.e(TAG, "getSystemConfig error: $it") })
        )
    }

    /**
     * Shown while now is inside (start_time, end_time]; unless always_show, only once per
     * show_reset_time (a newer reset time shows it again).
     */
    private fun isAnnounceVisible(landing: SystemConfig.SystemAnnounce?): Boolean {
        landing ?: return false
        // Seconds since the epoch, to compare with the announcement's times.
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Start is exclusive and end inclusive. With start 100 and end 200, second 100 is hidden
        // and 101 to 200 are shown.
        if (landing.startTime >= now || now > landing.endTime) return false
        if (landing.alwaysShow) return true
        // The reset time is recorded as soon as the announcement is judged visible, so the same
        // reset time shows it only once.
        if (landing.showResetTime > SystemSP.systemAnnounceShowResetTime) {
            SystemSP.systemAnnounceShowResetTime = landing.showResetTime
            return true
        }
        return false
    }

    /** Races the config's API hosts; the first that answers 200 becomes ApiClient.baseUrl. */
    fun selectApiHost() {
        progress.value = 20
        // Debug mode skips the host race, so progress goes from 20 straight to 60.
        if (SystemSP.isDebugMode) {
            ApiClient.baseUrl = ""
            requestToken()
            return
        }
        progress.value = 40
        compositeDisposable.add(
            ApiClient.getTestHostObservable(hostList.map { it.apiHost }).subscribe({ host ->
                ApiClient.baseUrl = host
                requestToken()
            }, { Log.e(TAG, "selectApiHost error: $it") })
        )
    }

    private fun requestToken() {
        progress.value = 60
        compositeDisposable.add(
            LandingApi.getToken().subscribe({ tokenData ->
                TokenEntity.token = tokenData.token ?: ""
                progress.value = 70
                requestAdData()
            }, { Log.e(TAG, "getToken error: $it") })
        )
    }

    private fun requestAdData() {
        compositeDisposable.add(
            LandingApi.getAdData().subscribe({ adData ->
                AdManager.setAdData(adData)
                progress.value = 80
                requestVersion()
            }, { Log.e(TAG, "getAdData error: $it") })
        )
    }

    private fun requestVersion() {
        compositeDisposable.add(
            LandingApi.getVersion().subscribe({ version ->
                if ((version.leastvercode ?: 0) > 13) {
                    versionData.value = version
                } else {
                    progress.value = 100
                }
            }, { Log.e(TAG, "getVersion error: $it") })
        )
    }
}
