// Plain stand-in for UMeng Share's ShareAction (com.umeng.umsdk:share-core, not served): there is
// no share service here, so share() reports to its listener that the platform could not be reached.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // With no listener nothing happens, where the SDK would still open the platform.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException("no share service for " + platform
                + (media == null ? "" : ": " + media.toUrl())));
    }
}
