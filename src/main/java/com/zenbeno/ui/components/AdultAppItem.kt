/*
 * Lays out one app of a list as a clickable white rounded card. The icon sits at the left, three
 * lines of text fill the spare width in the middle, and a score block sits at the right. Every
 * nullable field falls back to an empty string, and the icon shows the default drawable both while
 * loading and on failure, so a partial record still renders.
 */
package com.zenbeno.ui.components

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.composeModel.AdultAppsData

/** One app of the adult zone's app list: icon, name, description and tags, score. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AdultAppItem(app: AdultAppsData.App, onClick: (AdultAppsData.App) -> Unit) {
    // clip comes before background and clickable so the white fill and the click ripple both
    // follow the 12 dp corners. Padding comes last, so the whole card, padding included, takes the
    // click.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable { onClick(app) }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GlideImage(
            model = app.icon,
            contentDescription = app.name,
            modifier = Modifier.size(60.dp).clip(RoundedCornerShape(12.dp)),
            loading = placeholder(R.drawable.default_icon),
            failure = placeholder(R.drawable.default_icon),
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = app.name ?: "", color = colorResource(R.color.text_primary), fontSize = 16.sp,
                fontWeight = FontWeight.Bold, maxLines = 1)
            Text(text = app.desc ?: "", color = colorResource(R.color.text_secondary), fontSize = 14.sp,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Tag names are joined with single spaces, and a null name becomes empty text: tags
            // named "RPG", null and "Idle" give "RPG  Idle" with two spaces.
            Text(text = app.tags?.joinToString(" ") { it.tagName ?: "" } ?: "",
                color = colorResource(R.color.tag_text_color), fontSize = 12.sp, maxLines = 1)
        }
        // ScoreBlock is given the app's download count as its count.
        ScoreBlock(score = app.score, count = app.downloads)
    }
}
