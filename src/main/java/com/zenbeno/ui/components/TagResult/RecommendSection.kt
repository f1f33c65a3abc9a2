/*
 * Lists a tag page's featured apps as white rounded cards under a title row whose action text
 * opens the full page. Each card shows the app's icon, its name, its first label group as hashtags
 * and a download pill. A tap anywhere on the card, the pill included, hands that app to
 * buildEvent. While the list is null only the title row is drawn, with its grey bar but still with
 * the tappable action text.
 */
package com.zenbeno.ui.components.TagResult

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.components.titleItem
import com.zenbeno.ui.composeModel.TagResultData

/**
 * "涩涩软件": the featured apps of a tag page, each opened through [buildEvent]; "看更多好物"
 * calls [goToPage]. A null list (still loading) shows the title's placeholder only.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendSection(
    apps: List<TagResultData.App>?,
    goToPage: () -> Unit,
    buildEvent: (TagResultData.App) -> Unit,
) {
    // 8 dp of padding on the sides and 16 dp above and below the section, with 12 dp between the
    // title and each card.
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The action text shows even while loading, because onClick and actionText are always
        // passed and titleItem needs only those two.
        titleItem(title = if (apps == null) null else "涩涩软件", onClick = goToPage, actionText = "看更多好物")
        // The cards are composed straight into this Column, not lazily, so every app in the list
        // is composed at once. In the modifier chain, clip comes before background and clickable
        // so the touch feedback keeps the rounded corners. Padding comes after clickable, so the
        // padded border is tappable too.
        apps?.forEach { app ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .clickable { buildEvent(app) }
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is 48 dp, with the loading drawable used as the fallback model, the
                // placeholder and the error image.
                GlideImage(
                    model = app.icon ?: placeholder(R.drawable.loading),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.loading),
                    failure = placeholder(R.drawable.loading),
                )
                // weight(1f) gives the text column the space left between the icon and the pill,
                // so a long name is cut with an ellipsis instead of pushing the pill off the card.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = app.name ?: "",
                        color = colorResource(R.color.text_dark),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Only the first label group is shown, each entry prefixed with # and joined
                    // by spaces: a first group of ["RPG", "3D"] gives "#RPG #3D". Null labels, an
                    // empty list or a null first group show empty text.
                    Text(
                        text = app.labels?.firstOrNull()?.joinToString(" ") { "#$it" } ?: "",
                        color = colorResource(R.color.tag_result_tag),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The pill is plain text clipped with a 999 dp corner radius, which rounds it into
                // a capsule. It has no click handler of its own, so a tap on it reaches the card's
                // clickable.
                Text(
                    text = "下载",
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(colorResource(R.color.accent))
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    color = colorResource(R.color.text_dark),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
