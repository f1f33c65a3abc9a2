package com.zenbeno.globalData

import analytics.EventBuilder
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.sharedPreference.TomorrowResetSP

/**
 * Marketing records of this device's activity: the daily active-user record, made once a day from
 * the home page (TomorrowResetSP clears the mark at midnight), and its downloads.
 */
object MKTActiveRecordManager {
    /** Records a download of this device for marketing: the download event, and that it downloaded. */
    fun addDownloadCount() {
        // The event name serves as the key and the event; the value is the channel code.
        EventBuilder().put("mkt_下载", SystemSP.mktChannelCode).send("mkt_下载")
        // Set whatever the send does; nothing here checks it, so each call sends the event again.
        SystemSP.mktHasDownloaded = true
    }

    /** Records today's activity, unless it is already recorded. */
    fun recordActive() {
        // The mark is set only after the event is sent, so a day with no mark sends again.
        if (TomorrowResetSP.isSendActiveUserMKT) return
        EventBuilder().put("mkt_活跃用户", "mkt_活跃用户").send("mkt_活跃用户")
        TomorrowResetSP.markSendActiveUserMKT()
    }
}
