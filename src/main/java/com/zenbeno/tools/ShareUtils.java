package com.zenbeno.tools;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page to a platform through UMeng, with the page's icon (or the app's when it has
 * none).
 */
public class ShareUtils {
    public static void shareWeb(Activity activity, String url, String title, String summary, String iconUrl,
                                int defaultIconRes, SHARE_MEDIA platform, View anchor) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(summary);
        // isBlank treats null and white space alike, so either falls back to the bundled icon
        // resource.
        web.setThumb(StringUtils.isBlank(iconUrl) ? new UMImage(activity, defaultIconRes)
                : new UMImage(activity, iconUrl));
        // Outcomes are reported to MyUMShareListener; this method returns nothing about success.
        new ShareAction(activity).withMedia(web).setPlatform(platform)
                .setCallback(new MyUMShareListener(activity)).share();
    }
}
