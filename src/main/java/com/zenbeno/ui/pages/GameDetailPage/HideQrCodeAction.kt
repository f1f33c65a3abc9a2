/*
 * A callback that hides the QR code by clearing its global flag.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.zenbeno.sharedPreference.QrCodeManager

/** 隐藏二维码。 */
internal object HideQrCodeAction : () -> Unit {
    override fun invoke() {
        QrCodeManager.showQrCode.value = false
    }
}
