package com.zenbeno.tools.glideBase64ImageLoadUtil

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

/**
 * Glide's loader for String models whose address serves the image as base64 text; the bytes come
 * from [Base64DataFetcher]. When that fails, Glide goes on to its own String loaders.
 */
class Base64LoaderFactory : ModelLoaderFactory<String, ByteBuffer> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, ByteBuffer> = Base64Loader()

    override fun teardown() {}

    class Base64Loader : ModelLoader<String, ByteBuffer> {
        /**
         * The cache key is the model text itself, so two URLs that serve the same image are cached
         * separately.
         */
        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> =
            ModelLoader.LoadData(ObjectKey(model), Base64DataFetcher(model))

        /**
         * Every model starting with http is claimed, https included, so every web URL tries the
         * base64 path first.
         */
        override fun handles(model: String): Boolean = model.startsWith("http")
    }
}
