/*
 * Builds a home-screen card for one theme. It shows a heading, then a rounded ConstraintLayout
 * where a cropped cover image sits under a darkening gradient, with a right-aligned title and
 * description on top. A white row of up to three game items sits underneath. A null theme, or null
 * fields inside it, still produces the full layout with a placeholder image and empty text. A tap
 * on a game item is passed to the caller's onClick with that game.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.components.HtmlText
import com.zenbeno.ui.components.RecommendationAppItem1
import com.zenbeno.ui.components.titleItem
import com.zenbeno.model.Base.BaseGame2
import com.zenbeno.model.Base.BaseTheme

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalLayoutApi::class)
@Composable
fun HotThemeSection(theme: BaseTheme?, onClick: (BaseGame2) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        titleItem(title = "热门分类")
        ConstraintLayout(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))) {
            // Children are drawn in the order they are declared, so the mask paints over the
            // cover, and the title column paints over the mask.
            val (cover, title, mask, tags) = createRefs()
            // When the theme or its img is null, the placeholder drawable itself becomes the
            // model. The image fills the card width and its height follows the fixed ratio: 360dp
            // wide gives about 82.5dp tall.
            GlideImage(
                model = theme?.img ?: placeholder(R.drawable.ic_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(cover) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .aspectRatio(4.3636365F)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.ic_placeholder),
                failure = placeholder(R.drawable.ic_placeholder)
            )
            // Dark gradient laid over the cover image
            Box(
                modifier = Modifier
                    .constrainAs(mask) {
                        // The mask is linked to all four cover edges and uses the same ratio and
                        // top corners, so it lies exactly over the image. It fades from fully
                        // transparent at the top to roughly 30% black at the bottom, behind the
                        // white description.
                        top.linkTo(cover.top)
                        start.linkTo(cover.start)
                        end.linkTo(cover.end)
                        bottom.linkTo(cover.bottom)
                    }
                    .fillMaxWidth()
                    .aspectRatio(4.3636365F)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0x00000000),
                                Color(0x4C000000),
                                Color(0x4E000000)
                            )
                        )
                    )
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End,
                modifier = Modifier
                    .constrainAs(title) {
                        // There is no start link. Together with fillMaxWidth and Alignment.End,
                        // this keeps both texts against the right edge, 12dp in. The 18dp top and
                        // 15dp bottom margins hold the column inside the image area.
                        top.linkTo(cover.top, margin = 18.dp)
                        end.linkTo(cover.end, margin = 12.dp)
                        bottom.linkTo(cover.bottom, margin = 15.dp)
                    }
                    .fillMaxWidth()

            ) {
                // The title is an empty string when the theme or its title is null. It is kept to
                // one line and ends with an ellipsis when too long.
                Text(
                    text = theme?.title ?: "",
                    color = colorResource(id = R.color.colorFontMain),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The description falls back to an empty string when missing. It is capped at
                // three lines.
                HtmlText(
                    text = theme?.desc?: "",
                    modifier = Modifier,
                    maxLines = 3,
                    fontSize = 12.sp,
                    color = Color.White
                )
            }

            FlowRow(
                horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .constrainAs(tags) {
                        // The row is anchored to the cover's bottom, so it extends the card below
                        // the image instead of overlapping it.
                        top.linkTo(cover.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .background(Color.White)
                    .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .padding(top = 20.dp, bottom = 24.dp)
            ) {
                // Nulls are dropped before taking three, so a null entry never uses up a slot.
                // Fewer games simply show fewer items. A null theme or games list leaves an empty
                // row that still keeps its 44dp of vertical padding.
                theme?.games?.filterNotNull()?.take(3)?.forEach { game ->
                    RecommendationAppItem1(game){
                        // The tapped game is forwarded unchanged to the caller.
                        onClick(game)
                    }
                }
            }
        }
    }
}
