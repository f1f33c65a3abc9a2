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

    /** The object itself, for callers written against an instance accessor. */
    val instance: SystemSP get() = this

    /** The marketing host that the channel-info and visit records use (the same INSTALLED_API). */
    val mktHost2: String get() = mktHost

    /** The channel that the install was reported under. */
    val mktChannelCode2: String get() = mktChannelCode

    fun isDebugMode2(): Boolean = isDebugMode

    /** The channel identifier code that the marketing server gave for this install. */
    fun getMktParam(): String = mktChannelIdentifierCode



}
