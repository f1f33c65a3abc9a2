/*
 * Sets up process-wide state when the application starts and exposes static helpers through the
 * companion. Construction stores the instance first, so getContext and getInstance work from
 * onCreate onward. onCreate then initialises Kotpref, refreshes the next daily reset time,
 * installs a global RxJava error handler and counts started activities. getDeviceId picks an
 * identifier by falling back from OAID to Android ID to pseudo ID. getSignature hashes that
 * identifier with a fixed string and the current time in seconds into an upper-case hex MD5.
 */
package com.zenbeno

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.chibatching.kotpref.Kotpref
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenbeno.sharedPreference.TomorrowResetSP

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.GregorianCalendar

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Application class for the HYC application.
 */
class HYCApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // Kotpref has to be initialised before any preference object, such as TomorrowResetSP
        // below, is read or written; the context comes from instance, already set by the init
        // block.
        Kotpref.init(
            getContext().getApplicationContext().getApplicationContext())

        // Called before nextResetTime is rewritten, so anything it reads from that preference is
        // still the value stored on an earlier launch.
        TomorrowResetSP.performResetIfNecessary()
        val resetTime = GregorianCalendar()
        resetTime[Calendar.HOUR_OF_DAY] = 0
        resetTime[Calendar.MINUTE] = 0
        resetTime[Calendar.SECOND] = 0
        resetTime[Calendar.MILLISECOND] = 0
        // Zeroing the time fields gives today's local midnight, and adding one day moves it to the
        // next; started at 15:30, the stored value is the coming 00:00:00.000 in the default time
        // zone.
        resetTime.add(Calendar.DATE, 1)
        TomorrowResetSP.nextResetTime = resetTime.timeInMillis

        // 捕获异常 打上日志
        RxJavaPlugins.setErrorHandler { error ->
            FirebaseCrashlytics.getInstance().recordException(error)
            // Every error is recorded; only these five types are also printed and logged, and all
            // others end here silently. Because a handler is set, RxJava passes undeliverable
            // errors here instead of to the thread's uncaught-exception handler, so they do not
            // crash the app.
            if (error is IllegalStateException
                || error is IllegalArgumentException
                || error is NullPointerException
                || error is InterruptedException
                || error is IOException) {
                error.printStackTrace()
                // A null message is logged as the text "null".
                Log.e("Rx Error", error.message.toString())
            }
        }

        // Started and stopped callbacks come in pairs per activity, so appCount stays above zero
        // while any activity is started and drops back when all are stopped.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                appCount++
            }

            override fun onActivityStopped(activity: Activity) {
                appCount--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** How many of the app's activities are started: 0 means the app is in the background. */
    private var appCount = 0

    fun getAppCount(): Int = appCount

    companion object {
        private var instance: HYCApplication? = null

        /**
         * SupervisorJob keeps one failed child from cancelling the others; with no dispatcher in
         * the context, coroutines launched here run on Dispatchers.Default.
         */
        private val scope = CoroutineScope(SupervisorJob(null))

        /** The application object (the car-service code's `MyApplication.getInstance()`). */
        @JvmStatic
        fun getInstance(): HYCApplication = instance!!

        fun getContext(): Context {
            // instance is set in the init block during construction, so this throws only if called
            // before the application object exists.
            return instance!!.applicationContext
        }

        fun getDeviceId(): String {
            var deviceId: String? = ""
            val context = getContext()
            val oaid: String = DeviceIdentifier.getOAID(context)
            deviceId = oaid
            // A blank OAID counts as unavailable and falls through to the Android ID.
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
                // An all-zero Android ID such as "0000000000000000" is rejected the same way as a
                // blank one.
                if (Regex("^0*\$").matches(deviceId)) {
                    deviceId = null
                }
            } else {
                deviceId = null
            }
            if (deviceId != null) {
                Log.d("DEBUG_IDENTIFIER", "getAndroidId: $deviceId")
                return deviceId
            }
            // The pseudo ID is the last resort and is returned without any check.
            val pseudoId: String = DeviceIdentifier.getPseudoID()
            deviceId = pseudoId
            Log.d("DEBUG_IDENTIFIER", "getPseudoID: $deviceId")
            return deviceId
        }

        fun getAndroidId(): String {
            return DeviceIdentifier.getAndroidID(getContext())
        }

        fun getSignature(): String {
            var mdbytes: ByteArray? = null
            val deviceid: String = getDeviceId()
            // Whole seconds since the epoch, so the signature changes once per second for the same
            // device.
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
            // Empty when MD5 is unavailable, since mdbytes then stays null.
            return if (mdbytes != null && mdbytes.isNotEmpty()) {
                // Hex-encode the digest with upper-case digits (the table of the utility library is private)
                val hexDigits = "0123456789ABCDEF".toCharArray()
                val chars = CharArray(mdbytes.size shl 1)
                var pos = 0
                for (b in mdbytes) {
                    // Each byte yields two digits, high nibble first; masking with 0xf after the
                    // shift discards sign extension, so byte -1 gives "FF" and 10 gives "0A", and
                    // a 16-byte MD5 becomes 32 characters.
                    chars[pos++] = hexDigits[b.toInt() shr 4 and 0xf]
                    chars[pos++] = hexDigits[b.toInt() and 0xf]
                }
                String(chars)
            } else ""
        }
    }

    /**
     * Runs during construction, before onCreate, which makes the companion helpers usable as soon
     * as onCreate calls getContext.
     */
    init {
        instance = this
    }
}
