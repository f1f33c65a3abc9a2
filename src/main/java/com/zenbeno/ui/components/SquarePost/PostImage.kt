/*
 * Draws a post's cover as a rounded card with a fixed aspect ratio, built from the first game in
 * post.post.games. That one game supplies the image, the title pill drawn over it and the value
 * handed to onImageClick, so any later games never appear here.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R

import com.zenbeno.model.Base.BasePost

import com.zenbeno.model.Base.BaseGameX

import androidx.compose.ui.layout.ContentScale


import androidx.compose.ui.text.font.FontWeight

/**
 * With a null post or no games, the card still takes its full size, but it shows no title pill and
 * taps do nothing.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostImage(
    post: BasePost?,
    onImageClick: (BaseGameX) -> Unit
) {
    // The aspect ratio sets the height from the width: a column 360dp wide is about 190dp tall
    // (360 / 1.8959538).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.8959538f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping to 8dp corners here also clips the image and the ripple that are drawn inside
        // this box.
        Box(
            modifier = Modifier
                .aspectRatio(1.8959538f)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // It is remembered so the same source survives recomposition and the ripple keeps its
            // pressed state.
            val interactionSource = remember { MutableInteractionSource() }
            // matchParentSize makes this box as large as the clipped outer box without changing
            // how that box is measured, so the whole card is the touch target.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .matchParentSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Unspecified),
                        onClick = { post?.post?.games?.getOrNull(0)?.let { onImageClick(it) } }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Each getOrNull(0) returns null on an empty list instead of throwing.
                val imageUrl = post?.post?.games?.getOrNull(0)?.imgs?.getOrNull(0) ?: placeholder(R.drawable.missing)

                // Crop fills the card and cuts off whatever overflows the ratio. One drawable
                // covers both loading and failure, so a broken image looks the same as a slow one.
                GlideImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    failure = placeholder(R.drawable.missing),
                    loading = placeholder(R.drawable.missing),
                )

                // The pill is built only when the first game has a non-null title.
                post?.post?.games?.getOrNull(0)?.title?.let {
                    Column(
                        modifier = Modifier.padding(horizontal = 18.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // It is a single line with Clip overflow, so a long title is cut at the
                        // pill's edge rather than wrapped or ended with an ellipsis. A 999dp
                        // corner radius is more than half the pill's height, so both ends come out
                        // fully round.
                        Text(
                            text = it,
                            color = colorResource(R.color.default_font1),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1,
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = colorResource(R.color.default_font1),
                                    shape = RoundedCornerShape(999.dp)
                                )
                                .background(
                                    color = Color(0x80373737),
                                    shape = RoundedCornerShape(999.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 6.dp)
                        )
                    }
                }
            }
        }
    }
}
