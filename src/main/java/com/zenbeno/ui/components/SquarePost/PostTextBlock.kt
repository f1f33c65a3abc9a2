/*
 * Renders a post's HTML body, or a 72 dp grey rounded placeholder while the post is null. With the
 * default unlimited maxLines it passes the whole HTML, the post's non-null games and onClickGame
 * to PostHtmlText. With any other limit it maps the first "#" plus digits marker to a game, strips
 * all markers, shows the text one line shorter and adds a clickable line naming that game.
 */
package com.zenbeno.ui.components.SquarePost

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.ui.components.HtmlText
import com.zenbeno.model.Base.BasePost
import com.zenbeno.model.Base.BaseGameX

@Composable
fun PostTextBlock(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    post: BasePost? = null,
    onClickGame: (BaseGameX) -> Unit = {}
) {
    if (post != null) {
        // Missing content becomes an empty string and missing games an empty list, so neither
        // branch needs null checks; null game entries are dropped.
        val html = post.post?.postContent ?: ""
        val games = post.post?.games?.filterNotNull() ?: emptyList()

        // Only Int.MAX_VALUE selects the full rendering; any other limit, however large, takes the
        // truncated path.
        if (maxLines == Int.MAX_VALUE) {
            PostHtmlText(
                text = html,
                modifier = modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                fontSize = 14f,
                color = colorResource(id = R.color.text_mid),
                lineSpacing = 20f,
                maxLines = maxLines,
                onTagClick = onClickGame,
                games = games
            )
        } else {
            val regex = Regex("#(\\d+)")
            // find returns only the first marker, so for "#2 ... #5" the link uses index 1 and
            // "#5" is ignored.
            val match = regex.find(html)
            val matchValue = match?.value
            // "#3" gives substring "3", then 3 - 1 = 2, a zero-based index. With no match the
            // index is -1, so getOrNull below yields null and keyword is null. A number past Int
            // range also gives -1.
            val indexGet=matchValue?.substring(1)?.toIntOrNull()?.minus(1)?:-1
            val game = games.getOrNull(indexGet)
            val keyword = game?.title
            // Every marker is removed, not only the first, so no "#N" text appears in the preview.
            val processedText = html.replace(Regex("#(\\d+)")) { "" }

            Column(modifier = modifier.padding(horizontal = 4.dp, vertical = 0.dp)) {
                // The limit drops by one to leave room for the link line, but never below 1:
                // maxLines 3 gives 2, while 1 or 0 give 1.
                HtmlText(
                    text = processedText,
                    modifier = modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.text_dark),
                    lineHeight = 30.sp,
                    maxLines = maxLines.let { if (it - 1 < 1) 1 else it - 1 },
                )

                // The link appears whenever a marker was found, even when its number matches no
                // game and keyword is null.
                if (matchValue != null) {
                    Text(
                        text = "...看${keyword}介紹",
                        color = Color(0xFF8313DD),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 30.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The click parses the marker again and looks it up in
                                // post.post?.games as given, before null entries are filtered.
                                post.post?.games
                                    ?.getOrNull(matchValue.substring(1).toInt() - 1)
                                    ?.let(onClickGame)
                            }
                    )
                }
            }
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(72.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.line_light))
        )
    }
}
