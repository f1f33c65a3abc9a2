/*
 * Draws text with a coloured outline by stacking two layers in a fixed 40dp box. A transparent
 * Text, hidden from accessibility, takes part in layout. A Canvas then paints the string twice
 * with one Android framework Paint: first as a stroke in the outline colour, then filled in the
 * text colour on top. Weight and style are folded into a framework Typeface style constant, which
 * is remembered per weight and style pair.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 带描边的文字
 * @param text 文字
 * @param textSize 字体大小
 * @param textColor 字体颜色
 * @param strokeColor 描边颜色
 * @param strokeWidth 描边宽度，默认 8
 * @param fontWeight 字体粗细
 * @param fontStyle 字体风格
 * @param fontFamily 字体族
 * @param textAlign 文字水平对齐 TextAlign.Start,TextAlign.Left,TextAlign.Right,TextAlign.Center,TextAlign.End,TextAlign.Justify,TextAlign.Unspecified
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OutlinedText(
    text: String,
    modifier: Modifier = Modifier,
    textSize: TextUnit = 28.sp,
    textColor: Color = colorResource(R.color.outline_text),
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 8f,
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign = TextAlign.Start,
) {
    val density = LocalDensity.current
    val textStyle: Int = remember(fontWeight, fontStyle) {
        // Weights of 700 or more count as bold, so SemiBold (600) maps to NORMAL and ExtraBold
        // (800) to BOLD.
        val isBold = (fontWeight.weight >= FontWeight.Bold.weight)
        val isItalic = (fontStyle == FontStyle.Italic)
        when {
            isBold && isItalic -> Typeface.BOLD_ITALIC
            isBold -> Typeface.BOLD
            isItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    // The caller's modifier comes before the 40dp size, so the box stays 40dp whatever the text
    // size.
    Box(modifier.size(40.dp), Alignment.TopStart) {
        // Invisible text that only occupies the layout; the visible glyphs are drawn on the canvas below
        Text(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center)
                .semantics { invisibleToUser() },
            text = text,
            color = Color.Transparent,
            fontSize = textSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign
        )

        Canvas(modifier = Modifier.align(Alignment.CenterStart)) {
            drawIntoCanvas {
                // A new framework Paint is built on every draw pass.
                val pt = androidx.compose.ui.graphics.Paint().asFrameworkPaint()
                pt.isAntiAlias = true
                // The sp size becomes pixels through the composition's density, because the native
                // canvas works only in pixels.
                pt.textSize = with(density) { textSize.toPx() }
                // The paint's typeface is Typeface.DEFAULT with the remembered style.
                pt.typeface = Typeface.create(Typeface.DEFAULT, textStyle)
                val x = size.width / 2
                // Ascent is negative and descent positive. With ascent -26 and descent 7, the
                // baseline lands 9.5px below the canvas centre, which centres the glyphs
                // vertically.
                val y = size.height / 2 - (pt.descent() + pt.ascent()) / 2
                // The stroke is painted first so the fill covers its inner half. An 8px stroke
                // therefore shows about 4px of outline.
                pt.style = Paint.Style.STROKE
                pt.color = strokeColor.toArgb()
                pt.strokeWidth = strokeWidth
                it.nativeCanvas.drawText(text, x, y, pt)
                // The same paint is reused with only its style and colour switched, so position,
                // size and typeface match the stroke exactly.
                pt.style = Paint.Style.FILL
                pt.color = textColor.toArgb()
                it.nativeCanvas.drawText(text, x, y, pt)
            }
        }
    }
}
