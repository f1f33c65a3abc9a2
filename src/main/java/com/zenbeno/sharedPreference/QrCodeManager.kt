package com.zenbeno.sharedPreference

import com.chibatching.kotpref.KotprefModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only lastQrCodeShownTime is a persisted preference; the plain vars above reset when the process
 * restarts.
 */
object QrCodeManager : KotprefModel() {
    // 记录是否显示
    var qrCodeVisible = false
    // 记录二维码显示次数
    var qrCodeShownCount = 0
    // 记录二维码内容
    var qrCodeContent = ""

    var lastQrCodeShownTime by longPref(0L)

    private val _visibleFlow = MutableStateFlow(false)
    /**
     * This is the mutable flow itself, so any holder can write to it.
     */
    val visibleFlow = _visibleFlow

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow

}
