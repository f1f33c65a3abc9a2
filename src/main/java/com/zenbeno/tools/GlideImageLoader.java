/*
 * Loads images with Glide into ImageViews. As the banner's ImageLoader it applies optional error
 * and placeholder drawables, and two static helpers load a URL string or a resource id with no
 * options. The no-argument constructor leaves both resources at 0, which means none.
 */
package com.zenbeno.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads pictures with Glide: the banners' image loader, and two helpers for single images.
 */
public class GlideImageLoader extends ImageLoader {

    private int errorRes;
    private int placeholderRes;

    public GlideImageLoader() {
    }

    public GlideImageLoader(int errorRes, int placeholderRes) {
        this.errorRes = errorRes;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // Resource id 0 stands for "not set", so only non-zero ids are applied; with the default
        // constructor the request carries no options.
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void displayImageByString(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImageByInt(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
