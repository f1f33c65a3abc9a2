/*
 * Draws one game row for an editor list: a fixed-aspect white card with a rounded cover image, a
 * name and subtitle column, and a large score, over a thick divider along the bottom edge. A null
 * game draws only a colored box with the same aspect ratio, so the list keeps its row height
 * before data arrives. BoxWithConstraints supplies the card height, and the cover size is derived
 * from it. A tap calls onClick with the same game that was passed in.
 */
package com.zenbeno.ui.components.Editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.composeModel.EditorPageData

/**
 * Both parameters have defaults, so calling EditorGameItem() with no arguments renders the empty
 * placeholder row, which has no click handling.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun EditorGameItem(
    game: EditorPageData.Data? = null,
    onClick: (EditorPageData.Data) -> Unit = {},
) {
    if (game == null) {
        Box(
            modifier = Modifier
                .background(colorResource(R.color.colorPrimary))
                .aspectRatio(3.7391305f)
        )
    } else {
        // The interaction source is remembered so the same instance survives recomposition. The
        // ripple is given a transparent color, so a press shows no visible highlight.
        val interactionSource = remember { MutableInteractionSource() }
        // aspectRatio sets the height from the width at about 3.74 to 1. A 345dp wide row is about
        // 92dp tall, and that height becomes maxHeight below.
        BoxWithConstraints(
            modifier = Modifier
                .background(Color.White)
                .aspectRatio(3.7391305f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.Transparent),
                    onClick = { onClick(game) }
                )
        ) {
            val widthRatio = 0.73913044f
            // The cover edge follows the row height. At a maxHeight of 92dp it is 92 × 0.73913044
            // = 68dp, which equals the Row's inner height after its 12dp top and bottom padding.
            val imageSize = maxHeight * widthRatio
            // This value is only used as the corner radius of the cover clip.
            val imagePadding = 12.dp
            // The divider is declared before the Row, so the Row draws over it. The Row's 12dp
            // bottom padding keeps its content clear of this 4dp strip.
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                thickness = 4.dp,
                color = colorResource(R.color.colorPrimaryDark)
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 12.dp, end = 25.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a cover the placeholder itself is handed to Glide as the model
                GlideImage(
                    model = game.icon ?: placeholder(R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize)
                        .clip(RoundedCornerShape(imagePadding)),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.logo),
                    failure = placeholder(R.drawable.logo)
                )

                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives this column whatever width the cover, both spacers and the
                // score leave over. The score therefore keeps its natural width at the end of the
                // row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null name or subtitle falls back to an empty string, so both lines and
                    // their spacing stay in place. Long text is cut to a single line.
                    Text(
                        text = game.name ?: "",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = game.subtitle ?: "",
                        color = Color.Gray,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // The score is shown through toString() at 32sp, so its width grows with the
                // number of digits and narrows the text column.
                Text(
                    text = game.score.toString(),
                    color = colorResource(R.color.colorAccent),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
