// Stand-in for azhon AppUpdate's DownloadManager (not served here): downloads the APK at apkUrl
// into the app's external cache (or cache) folder on a worker thread and reports the progress to
// its listeners on the main thread. It shows no notification and starts no install by itself.
package com.azhon.appupdate.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.azhon.appupdate.listener.OnDownloadListener
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class DownloadManager private constructor(private val builder: Builder) {

    class Builder(val activity: Activity) {
        internal var apkUrl = ""
        internal var apkName = ""
        internal var smallIcon = 0
        /**
         * Never read here, so no install page opens after the download, as it does in AppUpdate
         * when this is true.
         */
        internal var jumpInstallPage = true
        internal val listeners = mutableListOf<OnDownloadListener>()

        fun apkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }
        fun apkName(apkName: String) = apply { this.apkName = apkName }
        fun smallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }
        fun jumpInstallPage(jumpInstallPage: Boolean) = apply { this.jumpInstallPage = jumpInstallPage }
        fun onDownloadListener(listener: OnDownloadListener) = apply { listeners.add(listener) }
        fun build() = DownloadManager(this)
    }

    private val main = Handler(Looper.getMainLooper())

    fun download() {
        val dir = builder.activity.externalCacheDir ?: builder.activity.cacheDir
        val target = File(dir, builder.apkName)
        main.post { builder.listeners.forEach { it.start() } }
        Thread {
            try {
                val connection = URL(builder.apkUrl).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode !in 200..299) {
                        throw java.io.IOException("HTTP ${connection.responseCode} for ${builder.apkUrl}")
                    }
                    val max = connection.contentLength
                    var done = 0
                    connection.inputStream.use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                val progress = done
                                main.post { builder.listeners.forEach { it.downloading(max, progress) } }
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                main.post { builder.listeners.forEach { it.done(target) } }
            } catch (e: Throwable) {
                main.post { builder.listeners.forEach { it.error(e) } }
            }
        }.start()
    }
}
