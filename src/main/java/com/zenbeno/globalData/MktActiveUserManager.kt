package com.zenbeno.globalData

/** When MainActivity (View layer) was last started: the start of the user's active time. */
object MktActiveUserManager {
    /**
     * Zero until MainActivity sets it in this process.
     */
    var startTime: Long = 0L
}
