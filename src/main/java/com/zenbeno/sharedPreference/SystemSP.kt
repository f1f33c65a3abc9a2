package com.zenbeno.sharedPreference

import com.chibatching.kotpref.KotprefModel

object SystemSP :  KotprefModel() {
    /**
     * The mode is stored as a string, so readers compare it against literals like "LIST".
     */
    var gameLibraryDisplayMode by stringPref("LIST")


    //mole switch
    var couldSwitchMode by booleanPref(false)

    var isDebugMode by booleanPref(false)

    var isFlurryMode by booleanPref(false)

    var mktHost : String by stringPref()

    var mktHasDownloaded by booleanPref(false)

    /**
     * The channel code and the identifier code start with the same default value.
     */
    var mktChannelCode by stringPref("download_hyc_gameapp")

    var mktChannelIdentifierCode by stringPref("download_hyc_gameapp")

    var mktIsRecordedIdentifierCode by booleanPref()

    var mktInstallTimeStamp by longPref()

    var mktIsRecordedInstallDayVisit by booleanPref()

    /**
     * A value of 0 means no retention time has been recorded.
     */
    var mktRetentionChannelTime by longPref(0L)

    // 记录公告展示的被重置次数
    var systemAnnounceShowResetTime by intPref(0)



}
