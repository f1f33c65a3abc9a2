/*
 * Inserts a MediaStore image row, writes the bitmap as a PNG into that row's output stream, and
 * reports the result both as a toast and as the return value.
 */
package gallery

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

/** Saves [bitmap] as a PNG in the pictures collection and says whether that worked. */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
    val values = ContentValues().apply {
        // The millisecond timestamp makes names differ between saves made in different
        // milliseconds.
        put(MediaStore.Images.Media.DISPLAY_NAME, "HYC_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    }
    val saved = try {
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // True only when the row was created, a stream opened and compress returned true. A null
        // stream counts as failure.
        uri != null && context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        } == true
    } catch (e: Exception) {
        // Any exception is logged and counted as failure.
        Log.e("saveBitmapToGallery", "save failed", e)
        false
    }
    Toast.makeText(context, if (saved) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
    return saved
}
