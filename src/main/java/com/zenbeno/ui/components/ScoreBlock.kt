/*
 * Renders a rating block. When a score is given, it shows a bold number with a smaller unit label
 * beside it and, below that, an optional download-count badge. When the score is null, two grey
 * placeholder bars stand in instead. The caller's modifier is kept, then the width wraps to the
 * content and 2dp of bottom padding is added.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R
import java.util.Locale

@Composable
fun ScoreBlock(
    modifier: Modifier = Modifier,
    score: Double? = null,
    text: String = "分",
    count: Int? = null,
) {
    // The 4dp gap between children applies only to the placeholder bars; the score row and the
    // badge are stacked with no added spacing.
    Column(
        modifier = modifier
            .wrapContentWidth()
            .padding(bottom = 2.dp),
        verticalArrangement = if (score != null) Arrangement.Top else Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (score != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(1.dp)) {
                // The score is printed through Double's own string form, so 8.0 shows as "8.0" and
                // 7.25 as "7.25", with no rounding. Both texts align by first baseline, so the
                // 28sp number and the 12sp unit share one text line rather than lining up at their
                // top edges.
                Text(
                    text = "$score",
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = colorResource(R.color.score_text),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
                Text(
                    text = text,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = colorResource(R.color.score_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                )
            }
            // A null or negative count hides the badge entirely.
            if (count != null && count >= 0) {
                // Counts of 100 or more are shown in thousands with one decimal: for 1234, 1234 /
                // 1000.0 = 1.234, which is formatted as "1.2". Locale.US keeps the decimal point a
                // dot whatever the device locale is. Counts from 0 to 99 show the fixed text
                // "0.1".
                val value = if (count >= 100) {
                    String.format(Locale.US, "%.1f", count / 1000.0)
                } else {
                    "0.1"
                }
                // The 0x33 alpha byte makes the yellow fill translucent. Clipping before the
                // background rounds the corners of the fill, and the padding sits inside it.
                Text(
                    text = "${value}K下载",
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color(0x33FFEC00))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = colorResource(R.color.score_text),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        } else {
            // Placeholder bars shown while no score is available
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .height(33.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFE4E4E6))
            )
            // This second, shorter bar sits 4dp below the first because of the column's spacedBy
            // arrangement.
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .height(21.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFE4E4E6))
            )
        }
    }
}
