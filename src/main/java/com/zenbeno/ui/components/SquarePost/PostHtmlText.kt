/*
 * Renders post text that may contain HTML and "#N" tags inside a Compose layout through a wrapped
 * TextView. The factory sets the view's styling once, and the update block rebuilds the text from
 * `text` and `games`. Each "#N" whose number matches an entry of `games` becomes a hint built from
 * that game's title, carrying a TagSpan that holds `onTagClick` and the game. Text between tags is
 * parsed as HTML, and tags with no matching game stay as plain text.
 */
package com.zenbeno.ui.components.SquarePost

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.zenbeno.model.Base.BaseGameX
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Color

@Composable
fun PostHtmlText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: Float = 12f,
    color: Color = Color.White,
    lineSpacing: Float = 0f,
    maxLines: Int = Int.MAX_VALUE,
    textAlignment: Int = android.view.View.TEXT_ALIGNMENT_TEXT_START,
    onTagClick: ((BaseGameX)-> Unit)? = null,
    games: List<BaseGameX> = emptyList()
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                setTextColor(color.toArgb())
                setTextSize(fontSize)
                // The spacing is turned into a multiplier of the font size, so lineSpacing 18 with
                // fontSize 12 gives 1.5; zero or less keeps single spacing.
                setLineSpacing(0f, if (lineSpacing > 0f) lineSpacing / fontSize else 1f)
                setTextAlignment(textAlignment)
                setMaxLines(maxLines)
                setEllipsize(android.text.TextUtils.TruncateAt.END)
                // Without this movement method, spans in the text receive no touch events.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.Transparent.toArgb()
            }
        },
        update = { textView ->
            // "#N" refers to the N-th entry of games (1-based)
            val tagPattern = Regex("#(\\d+)")
            val matches = tagPattern.findAll(text).map {
                // "#0" gives -1, and digits too long for an Int fail toIntOrNull and also give -1;
                // getOrNull then yields null for both.
                val index = it.groupValues[1].toIntOrNull()?.minus(1) ?: -1
                val game = games.getOrNull(index)
                Triple(it.range, index, game)
            }.toList()

            if (matches.isEmpty()) {
                // With no tags, the whole string is parsed as HTML in one pass.
                textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                return@AndroidView
            }

            val spannable = SpannableStringBuilder()
            var lastEnd = 0

            matches.sortedBy { it.first.first }.forEach { (range, _, game) ->
                if (range.first > lastEnd) {
                    val html = text.substring(lastEnd, range.first)
                    spannable.append(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
                }
                // The range end is inclusive, so in "a#2b" the range is 1..2 and lastEnd becomes
                // 3.
                lastEnd = range.last + 1

                if (game != null) {
                    val hint = "...看${game.title}介紹"
                    val start = spannable.length
                    spannable.append(hint)
                    spannable.setSpan(
                        TagSpan(onTagClick, game),
                        start,
                        start + hint.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // An unmatched tag is copied as plain text and is not parsed as HTML.
                    spannable.append(text.substring(range.first, lastEnd))
                }
            }

            if (lastEnd < text.length) {
                // Text after the last tag is parsed as HTML on its own.
                val html = text.substring(lastEnd)
                spannable.append(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            }

            textView.text = spannable
        }
    )
}
