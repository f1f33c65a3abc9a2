package com.zenbeno

import android.content.Context
import android.util.Log

import androidx.multidex.MultiDexApplication

import be.l1_2
import be.y_2

import com.blankj.utilcode.util.d_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenbeno.sharedPreference.TomorrowResetSP

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.GregorianCalendar

import u6.ErrorHandler

/**
 * Application class for the HYC application.
 */
class HYCApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        aa.a_2.J =
            getContext().getApplicationContext().getApplicationContext()

        TomorrowResetSP.performResetIfNecessary()
        val resetTime = GregorianCalendar()
        resetTime[Calendar.HOUR_OF_DAY] = 0
        resetTime[Calendar.MINUTE] = 0
        resetTime[Calendar.SECOND] = 0
        resetTime[Calendar.MILLISECOND] = 0
        resetTime.add(Calendar.DATE, 1)
        TomorrowResetSP.nextResetTime = resetTime.timeInMillis

        // 捕获异常 打上日志
        ya.a_2.a = ErrorHandler(0) { error ->
            FirebaseCrashlytics.getInstance().recordException(error)
            if (error is IllegalStateException
                || error is IllegalArgumentException
                || error is NullPointerException
                || error is InterruptedException
                || error is IOException) {
                error.printStackTrace()
                Log.e("Rx Error", error.message.toString())
            }
        }
    }

    companion object {
        private var instance: HYCApplication? = null

        private val scope = y_2.a(l1_2(null))

        fun getContext(): Context {
            return instance!!.applicationContext
        }

        fun getDeviceId(): String {
            var deviceId: String? = ""
            val context = getContext()
            val oaid: String = l6.b_2.getOAID(context)
            deviceId = oaid
            if (deviceId.isBlank()) {
                deviceId = null
            }
            if (deviceId != null) {
                Log.d(
                    "DEBUG_IDENTIFIER",
                    "getOAID: $deviceId"
                )
                return deviceId
            }
            val androidId = getAndroidId()
            deviceId = androidId
            if (!deviceId.isBlank()) {
                if (!Regex("^0*\$").c(deviceId)) {
                    deviceId = null
                }
            } else {
                deviceId = null
            }
            if (deviceId != null) {
                Log.d("DEBUG_IDENTIFIER", "getAndroidId: $deviceId")
                return deviceId
            }
            val pseudoId: String = l6.b_2.getPseudoID()
            deviceId = pseudoId
            Log.d("DEBUG_IDENTIFIER", "getPseudoID: $deviceId")
            return deviceId
        }

        fun getAndroidId(): String {
            return l6.b_2.getAndroidID(getContext())
        }

        fun getSignature(): String {
            var mdbytes: ByteArray? = null
            val deviceid: String = getDeviceId()
            val msg: Long = System.currentTimeMillis() / 1000
            val sb1 = StringBuilder(deviceid)
            sb1.append("YOUR_SIGN_SALT")
            sb1.append(msg)
            val str: String = sb1.toString()
            if (str != null && str.isNotEmpty()) {
                val bytes = str.toByteArray()
                if (bytes != null && bytes.isNotEmpty()) {
                    try {
                        val digest = java.security.MessageDigest.getInstance("MD5")
                        digest.update(bytes)
                        mdbytes = digest.digest()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    }
                }
            }
            return if (mdbytes != null && mdbytes.isNotEmpty()) {
                // Hex-encode the digest with the utility library's digit table
                val hexDigits = d_2.a
                val chars = CharArray(mdbytes.size shl 1)
                var pos = 0
                for (b in mdbytes) {
                    chars[pos++] = hexDigits[b.toInt() shr 4 and 0xf]
                    chars[pos++] = hexDigits[b.toInt() and 0xf]
                }
                String(chars)
            } else ""
        }
    }

    init {
        instance = this
    }
}
