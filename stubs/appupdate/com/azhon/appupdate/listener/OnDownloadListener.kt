// Stand-in for azhon AppUpdate (not served here): what a download tells its listener, on the
// main thread.
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()
    fun downloading(max: Int, progress: Int)
    fun done(apk: File)
    fun error(e: Throwable)
}
