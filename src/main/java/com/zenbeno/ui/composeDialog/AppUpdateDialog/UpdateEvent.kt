package com.zenbeno.ui.composeDialog.AppUpdateDialog

/**
 * States the app update dialog moves through.
 */
enum class UpdateEvent {
    IDLE,
    ALLOW_INSTALL,
    DOWNLOADING,
    INSTALLING,
}
