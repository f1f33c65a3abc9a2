/*
 * Holds QR-code display state in one shared object. Only lastQrCodeShownTime is stored, as a
 * Kotpref long preference that defaults to 0, while the other vars live in memory and start over
 * in each process. The dialog state is exposed as StateFlows. showQrCode, visibleFlow and
 * loadingFlow return the mutable flows themselves, so anything that writes to them and anything
 * that collects them share one instance.
 */
package com.zenbeno.sharedPreference

import com.chibatching.kotpref.KotprefModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object QrCodeManager : KotprefModel() {
    // 记录是否显示
    var qrCodeVisible = false
    // 记录二维码显示次数
    var qrCodeShownCount = 0
    // 记录二维码内容
    var qrCodeContent = ""

    var lastQrCodeShownTime by longPref(0L)

    private val _visibleFlow = MutableStateFlow(false)
    val visibleFlow = _visibleFlow

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow

    // The QR-code dialog of the game detail page: shown at most once per process
    val _isQrCodeDialogVisible = MutableStateFlow(false)
    val isQrCodeDialogVisible = _isQrCodeDialogVisible.asStateFlow()
    val showQrCode get() = _isQrCodeDialogVisible

    val _hasQrCodeDialogShown = MutableStateFlow(false)
    val hasQrCodeDialogShown = _hasQrCodeDialogShown.asStateFlow()

    val lastShowTime get() = lastQrCodeShownTime

    var gameDetailOpenCount = 0

    var hasLoggedExposure = false

    val qrCodeToShow get() = qrCodeContent

}
