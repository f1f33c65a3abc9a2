/*
 * Draws a ranking card whose top banner and title depend on selectedIndex, followed by a list of
 * app rows built from items. When items is null, the card shows a grey banner with no title and
 * five placeholder rows whose clicks do nothing. When items is loaded, each row's click is
 * forwarded to onClick together with the banner title for the current index.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.R
import com.zenbeno.ui.composeModel.BaseRecommendation

/**
 * Because the title and click handling index into the two-entry title list, selectedIndex must be
 * 0 or 1 whenever items is non-null.
 */
@Composable
fun RankingAppsList(
    selectedIndex: Int,
    items: List<BaseRecommendation>?,
    onClick: (tagName: String, detail: BaseRecommendation) -> Unit
) {
    val configuration = LocalConfiguration.current
    // The card width is three quarters of the screen width in dp, so a 400dp-wide screen gives a
    // 300dp card.
    val screenWidth = configuration.screenWidthDp
    // Gives the banner title for each selectedIndex, and the same string is also passed to onClick
    // as the tag name.
    val text = listOf("谁用谁知道", "今夜最好尻")

    // The clip and the 1dp border use the same 16dp rounded shape, so the banner and the list are
    // cut to the card's outline.
    Column(
        modifier = Modifier
            .width((screenWidth * 0.75f).dp)
            .clip(RoundedCornerShape(16.dp))
            .border(
                1.dp,
                Color(0x33787880),
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        ConstraintLayout {
            val (dd, title) = createRefs()
            // Both banner branches use the same ratio of about 3.857, so a 300dp-wide banner is
            // about 77.8dp tall either way.
            if (items == null) {
                // Grey placeholder banner while there are no items yet
                Box(
                    modifier = Modifier
                        .constrainAs(dd) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .fillMaxWidth()
                        .aspectRatio(3.857143f)
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(Color(0xFFE4E4E6))
                )
            } else {
                // Index 0 selects the base banner image, and any other index selects the other
                // drawable.
                Image(
                    painter = if (selectedIndex == 0) painterResource(R.drawable.ic_dd_base)
                    else painterResource(R.drawable.ic_dd_good),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(dd) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .fillMaxWidth()
                        .aspectRatio(3.857143f)
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                    contentScale = ContentScale.FillBounds
                )
                // The title is drawn over the banner image, which works because both are
                // constrained to the same parent in the ConstraintLayout.
                Text(
                    text = text[selectedIndex],
                    modifier = Modifier
                        .constrainAs(title) {
                            // The title is pinned to the left, with 16dp above and 18.5dp below it
                            // inside the banner.
                            top.linkTo(parent.top, 16.dp)
                            start.linkTo(parent.start, 20.dp)
                            bottom.linkTo(parent.bottom, 18.5.dp)
                        },
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // User scrolling is turned off, so the rows act as a fixed part of the card instead of a
        // scrolling list.
        LazyColumn(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false
        ) {
            if (items != null) {
                items(items.size) {
                    RankingAppItem(it, items[it]) {
                        // Sends the item handed back by the row, along with the title for the
                        // current index.
                        onClick(text[selectedIndex], it)
                    }
                }
            } else {
                // Shows five null-data rows as placeholders, each with an empty click handler.
                items(5) {
                    RankingAppItem(it, null) {
                    }
                }
            }
        }
    }
}
