package com.zenbeno.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.azhon.appupdate.manager.DownloadManager
import com.zenbeno.R
import com.zenbeno.base.BaseDialogFragment
import com.zenbeno.databinding.DialogUpdateVersionBinding
import com.zenbeno.model.VersionData
import utils.fromHtml
import utils.gone
import utils.visible
import java.net.URL

class VersionUpdateDialogFragment(private val versionData: VersionData) :
    BaseDialogFragment<DialogUpdateVersionBinding>(DialogUpdateVersionBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvVersion.text = versionData.ver
            tvNoticeContent.text = versionData.content.fromHtml()

            val url = versionData.updateurl ?: ""
            val host = URL(url).host
            tvNoticeTitle.text = host
            tvNoticeTitle.paintFlags = tvNoticeTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvNoticeTitle.setOnClickListener {
                url.openInBrowser(tvNoticeTitle.context)
            }

            tvC.setOnClickListener {}

            tvY.setOnClickListener {
                startDownload(versionData.uversionurl)
            }

            tvN.setOnClickListener {
                if (versionData.updateflag == "1") {
                    requireActivity().finish()
                } else {
                    dismiss()
                }
            }
        }
    }

    fun startDownload(url: String) {
        val context = requireActivity()
        val appName = context.resources.getString(R.string.app_name) + ".apk"
        with(binding) {
            tvY.gone()
            tvN.gone()
            tvProgress.visible()
        }

        //创建manager
        val builder = DownloadManager.b_2(context)
        builder.c = url
        builder.d = appName
        builder.h = R.mipmap.icon_app_logo

        //添加下载（开始下载）监听
        val listener = downloadListener
        builder.l.add(listener)

        builder.m = true

        builder.o = false

        // 释放之前的下载实例
        val manager = DownloadManager.J
        if (manager != null) {
            manager.y?.l()
            manager.z.clear()
            DownloadManager.J = null
        }

        if (DownloadManager.J == null) {
            DownloadManager.J = DownloadManager(builder)
        }
        DownloadManager.J!!.a()
    }

    private val downloadListener by lazy {
        VersionDownloadListener(this)
    }
}
