package com.zenbeno.ui.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Images of an HTML text shown in [view]: an <img src> that names one of the app's drawables
 * (such as the review's "icon_title") is drawn at the text's size; any other source draws nothing.
 */
class ImageGetter(private val view: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        val context = view.context
        // getIdentifier returns 0 when no drawable has that name, and a null source maps to 0 as
        // well. Both cases take the transparent path.
        val id = source?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        val size = view.textSize.toInt()
        val drawable = if (id != 0) ContextCompat.getDrawable(context, id) else null
        return (drawable ?: ColorDrawable(Color.TRANSPARENT)).apply {
            // Unknown sources get 0×0 bounds, so they take no room in the line of text.
            setBounds(0, 0, if (id != 0) size else 0, if (id != 0) size else 0)
        }
    }
}
