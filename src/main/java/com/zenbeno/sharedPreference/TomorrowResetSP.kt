package com.zenbeno.sharedPreference

import com.chibatching.kotpref.KotprefModel

/**
 * A nextResetTime of -1 means no reset has been scheduled yet.
 */
object TomorrowResetSP : KotprefModel() {
    //记录下次重置时间
    var nextResetTime by longPref(-1L)
    //记录是否已发送活跃用户MKT数据
    var isSendActiveUserMKT by booleanPref(false)

    /**
     * This object only ever sets the flag to true, so clearing it is left to the caller.
     */
    fun markSendActiveUserMKT() {
        this.isSendActiveUserMKT = true
    }

    /**
     * Once the scheduled reset time has passed, clears the once-a-day flags. The caller schedules
     * the next reset.
     */
    fun performResetIfNecessary() {
        if (nextResetTime != -1L && System.currentTimeMillis() >= nextResetTime) {
            isSendActiveUserMKT = false
        }
    }

}
