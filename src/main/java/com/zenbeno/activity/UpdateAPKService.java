/*
 * Downloads into a single cache file on a background thread. A later start request that has
 * "install" set opens the installer on that file, provided the file exists. After each download
 * ends, whether it succeeds or fails, the service stops for that start request. A failed download
 * removes its partial file and sends no "downloadCompleted".
 */
package com.zenbeno.activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK (extra "link_str") and, asked again with "install", opens the
 * installer for it. It tells MainActivity how far it is by the broadcast "download" with "msg"
 * "startDownload" and then "downloadCompleted".
 */
public class UpdateAPKService extends Service {

    /**
     * Must equal the authority of a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.zenbeno.fileprovider";

    /**
     * Uses the external cache when it is available, else the internal cache; download and install
     * must resolve the same directory for the install to find the file.
     */
    private File apkFile() {
        return new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // An install request with no file present falls through to the download branch.
        if (intent.getBooleanExtra("install", false) && apkFile().exists()) {
            install();
            stopSelf(startId);
        } else {
            download(intent.getStringExtra("link_str"), startId);
        }
        return START_NOT_STICKY;
    }

    private void send(String msg) {
        sendBroadcast(new Intent("download").putExtra("msg", msg));
    }

    private void download(final String link, final int startId) {
        send("startDownload");
        // Network I/O is not allowed on the main thread, so the copy runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = apkFile();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, and only the n bytes read in
                        // each pass are written.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    send("downloadCompleted");
                } catch (Exception e) {
                    // Removes a partial file, so apkFile().exists() is not true after a broken
                    // download.
                    file.delete();
                }
                // stopSelf(startId) stops the service only if no newer start request has arrived.
                stopSelf(startId);
            }
        }).start();
    }

    private void install() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AUTHORITY, apkFile());
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile());
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }
}
