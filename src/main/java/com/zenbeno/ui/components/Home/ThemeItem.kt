/*
 * Renders one home-screen theme tile, or a plain placeholder box when the theme is null. For a
 * non-null theme, a ConstraintLayout holds a frame image sized from the tile height, a remotely
 * loaded cover centred inside that frame with 4dp margins, and a single-line centred title near
 * the bottom. Tapping either the tile or the cover passes the theme to onClick. Both clickables
 * share one remembered interaction source, so presses on the outer tile also drive the cover's
 * ripple.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.model.Base.BaseTheme

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun HomeThemeItem(
    modifier: Modifier = Modifier,
    theme: BaseTheme?,
    onClick: (BaseTheme) -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Both clickables below share this source. The outer one has no indication, so any visible
    // press feedback comes from the cover's ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The lambda parameter called disciplineList is the non-null theme itself.
    theme?.let { disciplineList ->
        ConstraintLayout(
            modifier = modifier
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .aspectRatio(0.72727275f)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClick(disciplineList)
                }
        ) {
            // The cover is constrained to the frame image, while the frame and the title are
            // constrained to the parent.
            val (rectangle201, niger421, themeName) = createRefs()
            GlideImage(
                // 约束到布局中
                modifier = Modifier
                    .constrainAs(rectangle201) {
                        // Linking all four sides to the frame with 4dp margins centres the cover
                        // on the frame. Its actual size still comes from the width and aspectRatio
                        // set below.
                        top.linkTo(niger421.top, 4.dp)
                        start.linkTo(niger421.start, 4.dp)
                        end.linkTo(niger421.end, 4.dp)
                        bottom.linkTo(niger421.bottom, 4.dp)
                    }
                    .width((screenWidthDp * 0.33333334f).dp)
                    .aspectRatio(0.71428573f)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Unspecified)
                    ) {
                        onClick(disciplineList)
                    },
                model = disciplineList.img ?: placeholder(R.drawable.default_theme_foreground),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.default_theme_foreground),
                failure = placeholder(R.drawable.default_theme_foreground)
            )
            // The frame fills the parent height and uses the same 0.71428573 ratio as the cover,
            // so its width follows the tile height. It is declared after the cover, so it is drawn
            // on top of it.
            Image(
                painter = painterResource(R.drawable.theme),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(niger421) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxHeight()
                    .aspectRatio(0.71428573f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillBounds
            )

            // A null title shows as an empty string, and any text that does not fit on one line
            // ends in an ellipsis.
            Text(
                text = disciplineList.title ?: "",
                modifier = Modifier
                    .constrainAs(themeName) {
                        // With a vertical bias of 0.78, the title sits 78% of the way down the
                        // free vertical space instead of in the middle.
                        linkTo(
                            start = parent.start,
                            top = parent.top,
                            end = parent.end,
                            bottom = parent.bottom,
                            verticalBias = 0.78f
                        )
                        // fillToConstraints stretches the text between the parent's edges, so the
                        // 12dp padding and centre alignment apply across the full tile width.
                        width = Dimension.fillToConstraints
                    }
                    .padding(horizontal = 12.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    } ?: kotlin.run {
        // For a null theme, this box uses a 0.71895427 ratio instead of the tile's 0.72727275, and
        // it has no click handler.
        Box(
            modifier = modifier
                .aspectRatio(0.71895427f)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.itemBackGround))
        )
    }
}
