/*
 * Shows a remote image blurred by Glide at a fixed 380 dp height across the available width,
 * inside a plain ImageView hosted through AndroidView. BoxWithConstraints supplies the measured
 * size, converted to pixels, for the view's layout params. The update block runs on each
 * recomposition but starts a Glide load only when the URL differs from the one remembered in
 * state. Taps on the box call the callback.
 */
package com.zenbeno.ui.components

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

@Composable
fun BlurredGlideImageFixedSize(
    imageUrl: String,
    modifier: Modifier = Modifier,
    callback: () -> Unit = { })
{
    val imageHeight = 380.dp
    val context = LocalContext.current
    // Holds the last URL handed to Glide; it starts as null, so the first update always loads.
    val loadedImageUrl = remember { mutableStateOf<String?>(null) }

    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier
        .fillMaxWidth()
        .height(imageHeight)) {
        // maxHeight equals the 380 dp height unless the parent allows less, e.g. at density 2.0
        // heightPx is 760.
        val widthPx = with(density) { maxWidth.toPx().toInt() }
        val heightPx =  with(density) { maxHeight.toPx().toInt() }

        val interactionSource = remember { MutableInteractionSource() }
        AndroidView(
            // The view is built with the composition's context, not the factory's argument
            factory = {
                ImageView(context).apply {
                    // The factory runs once, so these params keep the size measured when the view
                    // was created.
                    layoutParams = ViewGroup.LayoutParams(widthPx, heightPx)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Transparent),
                    onClick = callback
                ),
            update = { imageView ->
                // Only reload when the URL differs from the one already shown
                if (loadedImageUrl.value != imageUrl) {
                    // The URL is recorded before the load starts, so later updates with the same
                    // URL skip it even if this load fails.
                    loadedImageUrl.value = imageUrl
                    // into() on the same ImageView replaces any pending request for it; RESOURCE
                    // caches the transformed bitmap on disk, and the memory cache stays enabled.
                    Glide.with(context)
                        .load(imageUrl)
                        .apply(
                            RequestOptions()
                                .transform(BlurTransformation(20, 3)) // 开启高斯模糊
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                        )
                        .into(imageView)
                }
            })
    }
}
