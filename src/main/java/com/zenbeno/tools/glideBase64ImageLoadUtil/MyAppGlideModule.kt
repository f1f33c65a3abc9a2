/*
 * Registers Base64LoaderFactory with Glide so that String models can be loaded as ByteBuffer data.
 */
package com.zenbeno.tools.glideBase64ImageLoadUtil

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.nio.ByteBuffer
import com.bumptech.glide.module.AppGlideModule

/**
 * base64图片加载
 */
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // prepend puts this loader ahead of Glide's built-in String loaders, so it is tried first.
        registry.prepend(
            String::class.java,
            ByteBuffer::class.java,
            Base64LoaderFactory()
        )
    }
}
