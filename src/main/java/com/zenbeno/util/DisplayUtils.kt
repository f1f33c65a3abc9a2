/*
 * Holds helpers for View code that read the application context or the system display metrics. dp,
 * dpToPx and loadImage only forward to dp2px and to the loadImage extension.
 */
package com.zenbeno.util

import android.content.res.Resources
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.zenbeno.HYCApplication

/** Sizes, colours and HTML text for the View layer's screens. */
object DisplayUtils {
    fun getColor(id: Int): Int = ContextCompat.getColor(HYCApplication.getContext(), id)

    /** [value] dp in pixels, rounded. */
    fun dp2px(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Like dp2px, this adds 0.5 before the Int conversion, which rounds positive values: at
     * density 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
     */
    fun dp(value: Float): Int = dp2px(value)

    fun dpToPx(value: Float): Int = dp2px(value)

    fun loadImage(view: android.widget.ImageView, url: String?, placeholder: Int) = view.loadImage(url, placeholder)

    fun toHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
