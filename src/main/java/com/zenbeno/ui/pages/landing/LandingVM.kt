/*
 * Runs the app's startup sequence and publishes its state to the landing screen through
 * StateFlows. Construction races the config URLs. The first config that loads either shows an
 * announcement or moves on to a race of API hosts, then a token request, ad data and a version
 * check. Each stage starts the next only on success and raises progressFlow through 0.2, 0.4, 0.6,
 * 0.7, 0.8 and 1.0. A failed step stops the chain and leaves progress at its last value. Once the
 * version check passes, marketing calls record a first install or a later retention visit in
 * SystemSP, and those flags decide which call runs on each start.
 */
package com.zenbeno.ui.pages.landing

import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.HYCApplication
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.model.GlobalAdData
import com.zenbeno.model.SystemConfig
import com.zenbeno.model.VersionData
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeRepository.LandingRepository
import com.zenbeno.ui.composeRepository.MKTRepository
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.BindingUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.GregorianCalendar
import util.ToStringHelper
import analytics.EventBuilder

/**
 * Holds the repositories and the flows the landing screen reads. All network work runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
class LandingVM : ViewModel() {
    private val landingRepository = LandingRepository()
    private val mktRepository = MKTRepository()

    /**
     * Startup progress from 0 to 1. Each stage writes a fixed value, so the number shows how far
     * the chain got, not how much time is left.
     */
    private val _progressFlow = MutableStateFlow(0.0f)
    val progressFlow = _progressFlow.asStateFlow()

    /**
     * The dialog the screen should show: null for none, Announcement from the config, or
     * ForceUpdate from the version check. As a StateFlow it keeps only the latest value.
     */
    private val _announcement = MutableStateFlow<LandingDialog?>(null)
    val announcement: StateFlow<LandingDialog?> = _announcement

    /**
     * Set only together with ForceUpdate, so that dialog has the version data to show.
     */
    private val _versionDataFlow = MutableStateFlow<VersionData?>(null)
    val versionDataFlow = _versionDataFlow.asStateFlow()

    /**
     * One ad tab picked at random from the ad data. It stays null when the tab list is null or
     * empty.
     */
    private val _adTabFlow = MutableStateFlow<GlobalAdData.Tab?>(null)
    val adTabFlow = _adTabFlow.asStateFlow()

    /**
     * API hosts from the loaded config. The list is empty until a config loads, and
     * speedTestApiHosts reads whatever is set when it runs.
     */
    var hostList = listOf<SystemConfig.HostData>()
    // 配置文件
    val jsonUrls = listOf(
        "https://cdn.landing-config.example/config.jsonb",
        "https://cos.landing-config.example/config.jsonb",
        "https://storage.googleapis.com/config-bucket/config.jsonb"
    )

    /**
     * Sends a GET to every host at once. The first host to answer with a successful response and
     * status 200 wins: it cancels the other jobs, becomes ApiServiceManager.baseUrl and starts
     * requestToken. Failed or non-200 hosts do nothing, so if no host succeeds, or hostList is
     * empty, progress stays at 0.4.
     */
    fun speedTestApiHosts() {
        _progressFlow.value = 0.4f
        val jobs = mutableListOf<Job>()
        for (host in hostList) {
            val job = viewModelScope.launch {
                val response = ApiServiceManager.get(host.apiHost, emptyMap())
                if (response is ApiResponse.Success && response.statusCode.code == 200) {
                    ToStringHelper.logEvent(
                        "系统检视_", "host_${host.apiHost}", EventBuilder(), "系统检视_api_domain", "系统检视"
                    )
                    // Cancels every job in the list, this one included. The remaining lines don't
                    // suspend, so they still run, and requestToken launches its coroutines in
                    // viewModelScope rather than in this job.
                    jobs.forEach { it.cancel() }
                    ApiServiceManager.baseUrl = host.apiHost
                    requestToken()
                }
                // 其他情况（失败、异常等），不做操作，任务会被取消或自然完成
            }
            jobs.add(job)
        }
    }

    /**
     * Asks the marketing repository for the channel code of channelIdentify. On a success with
     * data it stores the code and marks it recorded, so requestVersion stops asking. The default
     * identifier is the channel from BindingUtils.getVasDollyChannel, or "download_hyc_gameapp"
     * when that is null or blank.
     */
    fun requestChannelCode(
        retryCount: Int = 0,
        channelIdentify: String = BindingUtils.getVasDollyChannel(HYCApplication.getContext())
            .takeIf { !it.isNullOrBlank() } ?: "download_hyc_gameapp"
    ) {
        Log.d("DEBUG_MKT", "mktGetChannelCode: retryCount = $retryCount")
        viewModelScope.launch {
            val response = mktRepository.getChannelCode(channelIdentify)
            when (response) {
                is ApiResponse.Success -> {
                    Log.d("DEBUG_MKT", "mktGetChannelCode result: ${response.data}")
                    // A successful response without data records nothing, so requestVersion asks
                    // again on a later start.
                    response.data?.let { channelCodeData ->
                        SystemSP.mktChannelIdentifierCode = channelCodeData.channel_code
                        SystemSP.mktIsRecordedIdentifierCode = true
                    }
                }

                is ApiResponse.Failure.Error -> {
                    Log.e("DEBUG_MKT", "mktGetChannelCode error: ${response.toString()}")
                    // The first retry reuses the same identifier, the second and last falls back to
                    // "download_hyc_gameapp"; the code stays unrecorded, so the next start asks
                    // again. Only Failure.Error retries; an exception ends the attempt.
                    if (retryCount < 1) {
                        requestChannelCode(retryCount + 1)
                    } else if (retryCount < 2) {
                        requestChannelCode(retryCount + 1, "download_hyc_gameapp")
                    }
                }

                is ApiResponse.Failure.Exception -> {
                    Log.e("DEBUG_MKT", "mktGetChannelCode exception: ${response.toString()}")
                }
            }
        }
    }

    /**
     * Checks the minimum version. When leastvercode, read as an Int, is above 13, it publishes
     * ForceUpdate and stops. Otherwise it starts whichever marketing call is due for this device
     * and sets progress to 1.0 without waiting for that call. A null body or a null leastvercode
     * leaves progress at 0.8.
     */
    private fun requestVersion() {
        viewModelScope.launch {
            val versionResponse = landingRepository.getVersion()
            when (versionResponse) {
                is ApiResponse.Success -> {
                    val versionData = versionResponse.data
                    versionData?.leastvercode?.let { leastVersion ->
                        if (leastVersion.toInt() > 13) {
                            _versionDataFlow.value = versionData
                            _announcement.value = LandingDialog.ForceUpdate
                        } else {
                            Log.d("DEBUG_MKT", "BuildConfig.CHANNEL_CODE : download_hyc_gameapp")
                            Log.d("DEBUG_MKT", "BuildConfig.CHANNEL_IDENTIFY : default_channel_identify")
                            Log.d("DEBUG_MKT", "VasDolly : ${BindingUtils.getVasDollyChannel(HYCApplication.getContext())}")
                            Log.d("DEBUG_MKT", "SystemSP.isMktCheckInstall : ${SystemSP.mktHasDownloaded}")

                            // On the first start, with no install recorded, it reports the
                            // install. On later starts it fetches a missing channel code using the
                            // stored identifier, and reports retention once the stored time has
                            // come.
                            if (!SystemSP.mktHasDownloaded) {
                                viewModelScope.launch {
                                    mktInstall()
                                }
                            } else {
                                if (!SystemSP.mktIsRecordedIdentifierCode) {
                                    requestChannelCode(channelIdentify = SystemSP.mktChannelCode)
                                }
                                val now = System.currentTimeMillis()
                                // mktRetentionChannelTime holds the next midnight after install,
                                // or Long.MAX_VALUE after a recorded retention. This check
                                // therefore passes from the day after install until one retention
                                // report succeeds.
                                if (now >= SystemSP.mktRetentionChannelTime) {
                                    viewModelScope.launch {
                                        mktRetention()
                                    }
                                }
                            }

                            _progressFlow.value = 1.0f
                        }
                    }
                }

                is ApiResponse.Failure.Error -> {
                    Log.e("LandingViewModel", "getVersion error: $versionResponse")
                }

                is ApiResponse.Failure.Exception -> {
                    Log.e("LandingViewModel", "getVersion exception: $versionResponse")
                }
            }
        }
    }

    /**
     * Fetches the token, stores it in TokenEntity and logs which API host served it, then loads ad
     * data. Only an ad success hands the data to AdManager and calls requestVersion. The request
     * uses whatever ApiServiceManager.baseUrl holds at the time: the host that won the race, or
     * empty in debug mode.
     */
    private fun requestToken() {
        _progressFlow.value = 0.6f
        viewModelScope.launch {
            val tokenResult = landingRepository.getToken()
            when (tokenResult) {
                is ApiResponse.Success -> {
                    val tokenData = tokenResult.data
                    TokenEntity.token = tokenData.token
                    ToStringHelper.logEvent(
                        "系统检视_",
                        "api_${ApiServiceManager.baseUrl}",
                        EventBuilder(),
                        "系统检视_api_config",
                        "系统检视"
                    )
                    _progressFlow.value = 0.7f
                    // This nested launch makes the ad request run only after the token is stored.
                    // A failure at either step only logs, leaving progress at 0.6 or 0.7.
                    viewModelScope.launch {
                        val adResponse = landingRepository.getAdData()
                        when (adResponse) {
                            is ApiResponse.Success -> {
                                val adData = adResponse.data;
                                _adTabFlow.value = adData.tab?.randomOrNull()
                                AdManager.setAdData(adData)
                                _progressFlow.value = 0.8f
                                requestVersion()
                            }

                            is ApiResponse.Failure.Error -> {
                                Log.e("LandingViewModel", "getAdData error: $adResponse")
                            }

                            is ApiResponse.Failure.Exception -> {
                                Log.e("LandingViewModel", "getAdData exception: $adResponse")
                            }

                            else -> {}
                        }
                    }
                }

                is ApiResponse.Failure.Error -> {
                    Log.e("LandingViewModel", "getToken error: $tokenResult")
                }

                is ApiResponse.Failure.Exception -> {
                    Log.e("LandingViewModel", "getToken exception: $tokenResult")
                }

                else -> {}
            }
        }
    }

    /**
     * Loads the system config from all jsonUrls at once. The first success cancels the rest and
     * drives everything that follows. Failures are ignored, so if no URL loads, progress stays at
     * 0 and nothing else starts.
     */
    init {
        val jobs = mutableListOf<Job>()
        for (jsonUrl in jsonUrls) {
            val job = viewModelScope.launch {
                val result = landingRepository.getSystemConfig(jsonUrl)
                when (result) {
                    is ApiResponse.Success -> {
                        val config = result.data
                        // 成功，取消所有其他协程
                        jobs.forEach { it.cancel() }
                        // Both mktInstall and mktRetention build their request URLs on this
                        // prefix. It is empty when the config has no INSTALLED_API.
                        SystemSP.mktHost = config.INSTALLED_API ?: ""
                        hostList = config.API ?: listOf()
                        var landing = config.landing
                        // Config times are compared against this value in seconds since the epoch.
                        val now = (System.currentTimeMillis() / 1000).toInt()
                        var systemAnnounceVisible = true

                        // The announcement shows only inside the window startTime < now <=
                        // endTime. Example with start 1000 and end 2000: now 1000 hides it, 1500
                        // and 2000 show it, and 2001 hides it.
                        if (landing.startTime >= now || now > landing.endTime) {
                            systemAnnounceVisible = false
                        } else if (!landing.alwaysShow) {
                            val currentShowResetTime = landing.showResetTime
                            if (currentShowResetTime > SystemSP.systemAnnounceShowResetTime) {
                                try {
                                    SystemSP.systemAnnounceShowResetTime = landing.showResetTime
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    systemAnnounceVisible = false
                                }
                            } else {
                                systemAnnounceVisible = false
                            }
                        }

                        // When the announcement is shown, this coroutine stops here. The host race
                        // and the token request start only in the other branch.
                        if (systemAnnounceVisible) {
                            _announcement.value = LandingDialog.Announcement(landing)
                        } else {
                            _progressFlow.value = 0.2f
                            // Debug mode skips the host race and requests the token with an empty
                            // base URL.
                            if (SystemSP.isDebugMode2()) {
                                ApiServiceManager.baseUrl = ""
                                requestToken()
                            } else {
                                speedTestApiHosts()
                            }
                        }
                    }

                    is ApiResponse.Failure.Error -> {
                    }

                    is ApiResponse.Failure.Exception -> {
                    }

                    else -> {}
                }
            }
            jobs.add(job)
        }
    }

    /**
     * Reports a retention visit with the stored channel code and device id, posting to mktHost +
     * "retention_records/hyc/<code>/<deviceId>". Only the reply message "created" counts as
     * success, and it sets the retention time to Long.MAX_VALUE so requestVersion never sends this
     * again. Other replies and HTTP errors only send a failure event, and exceptions are only
     * logged. In those cases the time stays due and the next start retries.
     */
    private suspend fun mktRetention() {
        val channelIdentifierCode = SystemSP.mktChannelCode
        val deviceId = HYCApplication.getDeviceId()
        val baseUrl = SystemSP.mktHost+"retention_records/hyc/"
        val fullUrl = "$baseUrl$channelIdentifierCode/$deviceId"

        val jsonBody = JSONObject().apply {
            put("product_key", "hyc")
            put("channel_identifier_code", channelIdentifierCode)
            put("device_id", deviceId)
            put("platform", "android")
            put("version", Build.VERSION.RELEASE)
        }
        Log.d("DEBUG_MKT", "checkRetention channelIdentifierCode : ${channelIdentifierCode}")
        val response = ApiServiceManager.post(fullUrl, jsonBody)
        when (response) {
            is ApiResponse.Success -> {
                // response.data 是 okhttp3.ResponseBody
                val bodyString = response.data.string()
                Log.d("DEBUG_MKT", "checkRetention result: $bodyString")
                // 解析 JSON
                val json = try { JSONObject(bodyString) } catch (e: JSONException) { JSONObject() }
                val message = json.optString("message")
                if (message == "created") {
                    SystemSP.mktRetentionChannelTime = Long.MAX_VALUE
                    EventBuilder().apply { setEvent("mkt_api_留存成功", "mkt_api_成功"); send("mkt") }
                }else{
                    EventBuilder().apply { setEvent("mkt_api_留存失败", "mkt_api_失败_$message"); send("mkt") }
                }
            }
            is ApiResponse.Failure.Error -> {
                Log.e("DEBUG_MKT", "checkRetention failed: $response")
                val errorCode = response.statusCode.code
                EventBuilder().apply { setEvent("mkt_api_留存失败", "mkt_api_失败_$errorCode"); send("mkt") }
            }
            is ApiResponse.Failure.Exception -> {
                Log.e("DEBUG_MKT", "checkRetention exception: $response")
            }
        }
    }

    /**
     * Reports the first install under the channel from getVasDollyChannel, or the
     * "download_hyc_gameapp" fallback, posting to mktHost +
     * "installed_records/hyc/<code>/<deviceId>". A "created" reply requests the channel code and
     * stores the channel, install time and downloaded flag, so later starts take the retention
     * branch. Any other outcome leaves mktHasDownloaded false, and the install is reported again
     * on the next start.
     */
    private suspend fun mktInstall() {
        val channelIdentifierCode = BindingUtils.getVasDollyChannel(HYCApplication.getContext())
            .takeIf { !it.isNullOrBlank() } ?: "download_hyc_gameapp"
        Log.d("DEBUG_MKT", "checkInstall channelIdentifierCode : ${channelIdentifierCode}")
        val deviceId = HYCApplication.getDeviceId()
        val baseUrl = SystemSP.mktHost+"installed_records/hyc/"
        val fullUrl = "$baseUrl$channelIdentifierCode/$deviceId"

        val jsonBody = JSONObject().apply {
            put("product_key", "hyc")
            put("channel_identifier_code", channelIdentifierCode)
            put("device_id", deviceId)
            put("platform", "Android")
            put("version", Build.VERSION.RELEASE)
        }

        val response = ApiServiceManager.post(fullUrl, jsonBody)

        when (response) {
            is ApiResponse.Success -> {
                // response.data 是 okhttp3.ResponseBody
                val bodyString = response.data.string()
                Log.d("DEBUG_MKT", "mktInstallRecord onSuccess: $bodyString")
                // 解析 JSON
                val json = try { JSONObject(bodyString) } catch (e: JSONException) { JSONObject() }
                val message = json.optString("message")
                if (message == "created") {
                    // requestChannelCode only launches a coroutine, so the stores below run before
                    // its result arrives.
                    requestChannelCode()
                    SystemSP.mktChannelCode =
                        BindingUtils.getVasDollyChannel(HYCApplication.getContext())
                            .takeIf { !it.isNullOrBlank() }
                            ?: "download_hyc_gameapp"
                    SystemSP.mktInstallTimeStamp = System.currentTimeMillis()
                    SystemSP.mktHasDownloaded = true
                    // Sets the first retention check to the next local midnight. An install at
                    // 15:30 gives 00:00 the following day, and requestVersion reports retention on
                    // the first start at or after that time.
                    val calendar = GregorianCalendar()
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    calendar.add(Calendar.DATE, 1)
                    SystemSP.mktRetentionChannelTime = calendar.timeInMillis
                    EventBuilder().apply { setEvent("mkt_api_新增成功", "mkt_api_新增成功"); send("mkt") }
                }else{
                    EventBuilder().apply { setEvent("mkt_api_新增失败", "mkt_api_新增失败_$message"); send("mkt") }
                }
            }
            is ApiResponse.Failure.Error -> {
                Log.d("DEBUG_MKT", "mktInstallRecord onError: $response")
                val errorCode = response.statusCode.code
                EventBuilder().apply { setEvent("mkt_api_新增失败", "mkt_api_新增失败_$errorCode"); send("mkt") }
            }
            is ApiResponse.Failure.Exception -> {
                Log.d("DEBUG_MKT", "mktInstallRecord onException: $response")
            }
        }
    }
}
