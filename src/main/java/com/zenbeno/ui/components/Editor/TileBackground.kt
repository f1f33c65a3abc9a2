/*
 * Fills its whole area with a repeating tile of the game drawable: the image is decoded, scaled to
 * a square 90dp wide in pixels, wrapped in a BitmapShader that repeats on both axes, and painted
 * by a single rectangle.
 */
package com.zenbeno.ui.components.Editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.zenbeno.R

@Composable
fun TileBackground() {
    // 获取一个图片资源的大小
    // 和一个Bitmap
    // 还有Paint
    // 使用BitmapShader设置bitmap
    val context = LocalContext.current
    val density = LocalDensity.current
    // Tile side in whole pixels, truncated toward zero; at density 2.0 this is 180, so each tile
    // is 180 by 180.
    val pixel = with(density) { 90.dp.toPx() }.toInt()
    // Decoded and scaled only once, then kept across recompositions.
    val bitmap = remember {
        Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.game
            ), pixel, pixel, true
        )
    }
    val paint = remember {
        Paint().apply {
            shader = BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        }
    }

    // 从左上点开始绘制
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawIntoCanvas {
            // Shader coordinates start at the canvas origin, so the tiles line up from the
            // top-left corner.
            it.nativeCanvas.drawRect(
                0f,
                0f,
                size.width,
                size.height,
                paint
            )
        }
    }
}
