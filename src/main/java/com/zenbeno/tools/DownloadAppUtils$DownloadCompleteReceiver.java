/*
 * Broadcast receiver whose handler, when an APK path is set, opens the system package installer on
 * that file through a FileProvider content URI.
 */
package com.zenbeno.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadAppUtils$DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String apkPath = null;
        if (!TextUtils.isEmpty(apkPath)) {
            // 跳转安装页面，系统提供
            Intent install = new Intent(Intent.ACTION_VIEW);
            File file = new File(apkPath);
            // A receiver's context is not an activity, so starting an activity from it needs the
            // new-task flag.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority string must match a FileProvider declared in the manifest, and the
            // file must lie under one of its configured paths.
            Uri apkUri = FileProvider.getUriForFile(context, "com.zenbeno.fileprovider",
                file);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }
}
