package com.zenbeno.util

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.asVisible() = visible()

fun View.asInvisible() {
    visibility = View.INVISIBLE
}

/** The HTML text as styled text; null is empty. */
fun String?.fromHtml(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Loads [url] into this view with Glide, showing [placeholder] until it arrives or if it fails. */
fun ImageView.loadImage(url: String?, placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}

fun load(img: ImageView, url: String?, default: Int) = img.loadImage(url, default)

/** This many dp in pixels. */
fun Float.dp2Px(): Float = this * android.content.res.Resources.getSystem().displayMetrics.density
