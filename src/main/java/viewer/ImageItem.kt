package viewer

/** One image of the image viewer and the text shown over it. */
data class ImageItem(val url: String, val description: String)
