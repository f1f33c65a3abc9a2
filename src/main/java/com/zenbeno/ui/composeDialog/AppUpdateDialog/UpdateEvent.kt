/*
 * Steps of the app update flow.
 */
package com.zenbeno.ui.composeDialog.AppUpdateDialog

enum class UpdateEvent {
    IDLE,
    REQUEST_PERMISSION,
    ALLOW_INSTALL,
    DOWNLOADING,
    INSTALLING,
}
