package com.zenbeno.ui.components.SquarePost

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenbeno.model.Base.BaseGameX

/** The clickable "...看<game>介紹" hint in a post's text: a click opens [game]. */
class TagSpan(
    private val onClick: ((BaseGameX) -> Unit)?,
    private val game: BaseGameX,
) : ClickableSpan() {
    /**
     * A null onClick leaves the span styled as a link, but a tap does nothing.
     */
    override fun onClick(widget: View) {
        onClick?.invoke(game)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // super first applies the link colour and an underline. Turning the underline off
        // afterwards keeps only the colour.
        ds.isUnderlineText = false
    }
}
