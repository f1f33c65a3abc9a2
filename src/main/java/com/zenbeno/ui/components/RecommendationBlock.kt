/*
 * Draws a recommendation panel: a gray-to-cream vertical gradient backdrop holding a card made of
 * a title strip and a white item grid below it. The caller's list drives both parts. When it is
 * non-null, the strip gets the title text and each entry becomes a tile that passes itself to
 * onClick. When it is null, the strip gets a null title and eight tiles get a null item with a
 * no-op click.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.ui.composeModel.BaseRecommendation

/**
 * The opt-in is required because FlowRow is marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendationBlock(
    list: List<BaseRecommendation>?,
    onClick: (item: com.zenbeno.ui.composeModel.BaseRecommendation) -> Unit
) {
    Box(
        modifier = Modifier
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF6D6D6D),
                        Color(0xFFB7B39F),
                        Color(0xFFFFFBE9)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 12.dp)
        ) {
            // Here card is the title strip and header is the item grid; the grid's top is linked
            // to card.bottom, so the two stack with no gap.
            val (card, header) = createRefs()
            // Rounding only the strip's top corners and the grid's bottom corners makes the two
            // pieces read as one rounded card.
            Box(
                modifier = Modifier
                    .constrainAs(card) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color.White,
                                Color(0xFFDBDBDB)
                            )
                        ),
                        RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                    )
                    .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 4.dp)
                    .fillMaxWidth()
            ) {
                // The title is null exactly when the list is null, so the strip and the tiles
                // always switch state together.
                titleItem(title = if (list != null) "今日推荐" else null)
            }

            // Clipping comes before the white background, so the fill is cut to the rounded bottom
            // corners; the padding that follows falls inside the white area.
            FlowRow(
                modifier = Modifier
                    .constrainAs(header) {
                        top.linkTo(card.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                    .background(Color.White)
                    .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 4
            ) {
                if (list != null) {
                    // A non-null but empty list shows the title with no tiles and no placeholders.
                    list.forEach { item ->
                        RecommendationAppItem(
                            item = item,
                            onClick = { onClick(item) }
                        )
                    }

                } else {
                    // Placeholders shown while the list is null
                    for (index in 0..7) {
                        // The inclusive range 0..7 yields eight tiles, which fill two rows at four
                        // items per row.
                        RecommendationAppItem(
                            item = null as BaseRecommendation?,
                            onClick = {}
                        )
                    }
                }
            }
        }

    }

}
