/*
 * Draws a bitmap clipped to an oval. A clamped BitmapShader paints the bitmap, and each draw
 * rescales the shader to the current bounds before filling an oval of those bounds. Alpha and the
 * colour filter both go to the same paint.
 */
package com.zenbeno.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** Draws [bitmap] as a circle filling the bounds (the header backgrounds of the editor and tag pages). */
class RoundBitmapDrawable(private val bitmap: Bitmap) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The matrix is rebuilt on every draw so that changed bounds take effect. It scales first
        // and then translates: a 100×50 bitmap in bounds (10,10)-(210,110) is scaled by 2 both
        // ways and shifted to start at (10,10).
        paint.shader.setLocalMatrix(Matrix().apply {
            setScale(b.width() / bitmap.width.toFloat(), b.height() / bitmap.height.toFloat())
            postTranslate(b.left.toFloat(), b.top.toFloat())
        })
        // The oval fills the bounds, so unequal width and height give an ellipse.
        canvas.drawOval(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always translucent, because the area outside the oval is left clear.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The intrinsic size is the bitmap's own.
     */
    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height
}
