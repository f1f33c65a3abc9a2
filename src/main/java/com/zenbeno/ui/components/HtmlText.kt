/*
 * Renders an HTML string in Compose by hosting a TextView through AndroidView. The factory block
 * runs once, when the view is created, and applies all styling. The update block runs then and on
 * later recompositions but only re-parses the text, so only changes to text reach an existing
 * view.
 */
package com.zenbeno.ui.components

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    fontSize: TextUnit = 12.sp,
    color: Color = Color.White,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextUtils.TruncateAt? = null
) {
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setTextColor(color.toArgb())
                // fontSize.value is read as sp, whatever the unit type of fontSize.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
                this.textAlignment = textAlignment
                this.maxLines = maxLines
                ellipsize = overflow

                // 处理行间距
                if (lineHeight != TextUnit.Unspecified &&
                    lineHeight.type == TextUnitType.Sp &&
                    fontSize.type == TextUnitType.Sp
                ) {
                    // Extra spacing is the gap between the two sp values with multiplier 1, e.g.
                    // lineHeight 18.sp with fontSize 12.sp passes 6 as added spacing.
                    setLineSpacing(lineHeight.value - fontSize.value, 1f)
                }
            }
        },
        modifier = modifier,
        update = { view ->
            val formattedHtml = text
            view.text = HtmlCompat.fromHtml(formattedHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    )
}
