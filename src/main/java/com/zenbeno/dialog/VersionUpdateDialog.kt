/*
 * Presents an available app update: the version name, the HTML description and the download host
 * as an underlined link. The link opens in a browser, while either update button starts an in-app
 * APK download. Starting the download hides the cancel and later buttons and reveals a progress
 * line. The inner listener rewrites that line as data arrives and passes the finished file with a
 * provider authority to y0_2.l.
 */
package com.zenbeno.dialog

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.y0_2
import com.azhon.appupdate.manager.DownloadManager
import com.zenbeno.R
import com.zenbeno.base.BaseDialogFragment
import com.zenbeno.databinding.DialogUpdateVersionBinding
import com.zenbeno.model.VersionData
import listener.DownloadListener
import utils.hideView
import utils.parseHtml
import utils.showView
import java.io.File
import java.net.URL

class VersionUpdateDialog(private val versionData: VersionData) :
    BaseDialogFragment<DialogUpdateVersionBinding>(DialogUpdateVersionBinding::inflate) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * One listener per dialog, attached to every download this dialog starts.
     */
    private val downloadListener = UpdateListener()

    private fun downloadApk(url: String) {
        val activity = requireActivity()
        // The APK file name is the localized update title followed by ".apk".
        val title = activity.resources.getString(R.string.app_update_title) + ".apk"
        with(binding) {
            hideView(btnCancel)
            hideView(btnUpdateLater)
            showView(tvProgress)
        }
        val builder = DownloadManager.Builder(activity).apkUrl(url).apkName(title)
            .smallIcon(R.mipmap.ic_launcher)
        builder.onDownloadListener(downloadListener)
        builder.m = true
        builder.o = false
        DownloadManager.getInstance(builder).download()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvVersion.text = versionData.versionName
            val description = parseHtml( versionData.description)
            tvDescription.text = description
            with(tvUrl) {
                // Only the host part of the URL is shown. A malformed URL throws here, while the
                // view is being created.
                val host = URL(versionData.downloadUrl).host
                text = host
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(versionData.downloadUrl)))
                }
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            btnUpdateNow.setOnClickListener {
                // Replays the other button's click, so both update buttons start the same
                // download.
                btnUpdateLater.performClick()
            }
            btnUpdateLater.setOnClickListener {
                downloadApk(versionData.downloadUrl)
            }
        }
    }

    inner class UpdateListener : DownloadListener {
        override fun onDownloadComplete(apk: File) {
            val provider = "com.zenbeno.fileProvider"
            val context = requireContext()
            y0_2.l(context, apk, provider)
        }

        override fun onDownloading(total: Int, progress: Int) {
            // Converts progress to a whole-number percent. For example, 3 of 20 gives 0.15 × 100 =
            // 15. With a total of 0 the double division yields infinity or NaN rather than
            // throwing.
            val value = ((progress.toDouble() / total) * 100).toInt()
            // the displayed percentage never goes below 15
            val current = if (value < 15) 15 else value
            binding.tvProgress.text = "正在下载最新版.. ".plus(current).plus("%")
        }
    }
}
