/*
 * Gives Glide a bitmap transformation that scales an image to the requested width and derives the
 * height from the source's ratio. Every instance compares equal and writes the same ID into the
 * disk cache key, so Glide treats them all as one transformation.
 */
package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Scales an image to the target width, keeping its aspect ratio. */
class FitWidthTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // An equal width needs no scaling. A zero width returns early because it would divide by
        // zero below.
        if (toTransform.width == outWidth || toTransform.width == 0) return toTransform
        // Long math keeps height times outWidth from overflowing. For example, 400x300 to width
        // 200 gives 300*200/400 = 150, and a result below 1 becomes 1.
        val height = (toTransform.height.toLong() * outWidth / toTransform.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is FitWidthTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "transformation.FitWidthTransformation"
    }
}
