/*
 * Uses the same TextView-in-Compose approach as HtmlText, but parses in legacy mode and hands the
 * parser an ImageGetter built for this view for img tags. Styling is set only at creation, while
 * the text is re-parsed on every update.
 */
package com.zenbeno.ui.components

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun HtmlTextWithImage(
    text: String,
    modifier: Modifier = Modifier,
    textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    fontSize: Float = 12f,
    color: Color = Color.White
) {
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setTextColor(color.toArgb())
                // Unitless setTextSize treats the value as sp.
                setTextSize(fontSize)
                setLineSpacing(0f, 1f)
                this.textAlignment = textAlignment
            }
        },
        modifier = modifier,
        update = { view ->

            view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, ImageGetter(view), null)
        }
    )
}
