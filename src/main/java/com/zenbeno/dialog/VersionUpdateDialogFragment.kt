/*
 * Shows the details of a new version from a VersionData and can download the APK in place. When
 * the view is created, it fills in the version and HTML notes and shows the host of the update URL
 * as an underlined link that opens the full URL. It also wires the buttons: tvY starts a download,
 * and tvN closes either the whole activity or just this dialog, depending on leastvercode.
 * startDownload swaps both buttons for a progress line. It then builds and starts a
 * DownloadManager with the fragment's single lazily created listener.
 */
package com.zenbeno.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.azhon.appupdate.manager.DownloadManager
import com.zenbeno.R
import com.zenbeno.base.BaseDialogFragment
import com.zenbeno.databinding.DialogUpdateVersionBinding
import com.zenbeno.model.VersionData
import browser.BrowserLauncher
import com.zenbeno.util.fromHtml
import com.zenbeno.util.gone
import com.zenbeno.util.visible
import java.net.URL

class VersionUpdateDialogFragment(private val versionData: VersionData) :
    BaseDialogFragment<DialogUpdateVersionBinding>(DialogUpdateVersionBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            tvVersion.text = versionData.ver
            tvNoticeContent.text = versionData.content.fromHtml()

            val url = versionData.updateurl ?: ""
            // URL() throws on a blank or protocol-less string, and runCatching turns that into an
            // empty title rather than a crash.
            val host = runCatching { URL(url).host }.getOrDefault("")
            tvNoticeTitle.text = host
            tvNoticeTitle.paintFlags = tvNoticeTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvNoticeTitle.setOnClickListener {
                BrowserLauncher.launchIntentUri(tvNoticeTitle.context, url)
            }

            tvC.setOnClickListener {}

            tvY.setOnClickListener {
                startDownload(versionData.url1 ?: "")
            }

            tvN.setOnClickListener {
                // A least version code above this build's (13) is a forced update: no way on.
                if ((versionData.leastvercode ?: 0) > 13) {
                    requireActivity().finish()
                } else {
                    dismiss()
                }
            }
        }
    }

    fun startDownload(url: String) {
        // requireActivity throws if the fragment is not attached, so this must run while it is, as
        // from the tvY handler.
        val context = requireActivity()
        val appName = context.resources.getString(R.string.app_name) + ".apk"
        with(binding!!) {
            // Once hidden, tvY and tvN can't be tapped again while the download runs; only the
            // progress line stays visible.
            tvY.gone()
            tvN.gone()
            tvProgress.visible()
        }

        //创建manager
        val builder = DownloadManager.Builder(context)
        builder.apkUrl(url)
        builder.apkName(appName)
        builder.smallIcon(R.mipmap.icon_app_logo)

        //添加下载（开始下载）监听
        val listener = downloadListener
        // Every call shares the same listener instance, since downloadListener is created once per
        // fragment.
        builder.onDownloadListener(listener)

        builder.jumpInstallPage(true)

        // 每次下载一个新的实例
        builder.build().download()
    }

    /** The download progress line (VersionDownloadListener writes it). */
    fun setProgressText(text: String) {
        // When binding is null, the update is skipped without error.
        binding?.tvProgress?.text = text
    }

    /**
     * Created on first use and then kept. It holds a reference to this fragment.
     */
    private val downloadListener by lazy {
        VersionDownloadListener(this)
    }
}
