package com.zenbeno.ui.pages.landing

import com.zenbeno.model.SystemConfig

/** The dialog that the landing page shows over its progress, if any. */
sealed class LandingDialog {
    /** The system announcement of the remote config, inside its time window. */
    data class Announcement(val announce: SystemConfig.SystemAnnounce) : LandingDialog()

    /** The server's least version is above this app's: the app must be updated. */
    data object ForceUpdate : LandingDialog()
}
