// Plain stand-in for the Qiniu SDK's UploadManager (com.qiniu:qiniu-android-sdk, not served):
// instead of uploading to the cloud it copies the file, under its key, into the server stand-in's
// upload folder (StandInServer.uploads(), which then serves it). It then reports the outcome on the
// main thread. The token is not checked.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.zenbeno.standin.StandInServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(final String filePath, final String key, String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File source = new File(filePath);
                final String name = key != null ? key : source.getName();
                final ResponseInfo info;
                JSONObject body = null;
                if (options != null && options.cancellationSignal != null
                        && options.cancellationSignal.isCancelled()) {
                    info = new ResponseInfo(-2, "cancelled by user");
                } else {
                    ResponseInfo outcome;
                    try {
                        File dir = StandInServer.uploads().toFile();
                        File target = new File(dir, name);
                        File parent = target.getParentFile();
                        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                            throw new IOException("cannot create " + parent);
                        }
                        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        body = new JSONObject().put("key", name).put("size", target.length());
                        outcome = new ResponseInfo(200, null);
                    } catch (IOException | JSONException e) {
                        outcome = new ResponseInfo(-1, e.toString());
                    }
                    info = outcome;
                }
                final JSONObject response = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported once, as 1.0 just before completion of a successful
                        // copy, and not at all on failure; the SDK reports it in steps while the
                        // upload runs.
                        if (info.isOK() && options != null && options.progressHandler != null) {
                            options.progressHandler.progress(name, 1.0);
                        }
                        completionHandler.complete(name, info, response);
                    }
                });
            }
        }).start();
    }
}
