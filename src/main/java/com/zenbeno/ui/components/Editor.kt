/*
 * Builds a tappable profile card for one editor, and a plain rounded box of the same footprint
 * while the editor is still null. Inside a ConstraintLayout, the card's background image and every
 * other child are pinned to the parent or to the menu strip image with biases, so their positions
 * scale with the card. Sizes are fractions of the screen width, read once from the current
 * configuration. Both the whole card and the avatar call the same onClickEditor callback and share
 * one interaction source.
 */
package com.zenbeno.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseEditor

/**
 * Taps anywhere on the card and taps on the avatar both end in onClickEditor, so a caller gets one
 * callback whichever part was hit.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("SuspiciousIndentation")
@Composable
fun Editor(editor: BaseEditor?, onClickEditor: () -> Unit) {
        // Screen width in dp drives every fractional size below; for a 360dp screen the card image
        // is 360 × 0.3778 ≈ 136dp wide.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // remember keeps one MutableInteractionSource across recompositions, and both
            // clickable modifiers below report to it.
            val interactionSource = remember { MutableInteractionSource() }
          // A null editor falls through to the same-sized empty box, so the slot keeps its size
          // before data arrives.
          if(editor != null){
              // The outer clickable has no indication, so a tap on the card body shows no ripple.
              ConstraintLayout(
                  Modifier
                      .width(1000.dp)
                      .heightIn(max = 1000.dp)
                      .fillMaxWidth()
                      .clip(RoundedCornerShape(16.dp))
                      .clickable(
                          interactionSource = interactionSource,
                          indication = null
                      ) { onClickEditor() },
              ) {
                  // Destructures eight constraint references; each is bound once by a constrainAs
                  // call below.
                  val (icon, avatar, menuJi, name, menuText, count, recommend, enter) = createRefs()
                  Image(
                      painter = painterResource(id = R.drawable.battle_box),
                      contentDescription = null,
                      modifier = Modifier
                          .constrainAs(icon){
                              // Linked to all four parent edges with no bias, the background image
                              // is centred in the card.
                              linkTo(parent.start, parent.top, parent.end, parent.bottom)
                          }
                          .width(screenWidthDp.dp * 0.3777777777777778f)
                          .aspectRatio(0.6903553f)
                  )
                  // 头像
                  GlideImage(
                      // without an avatar the placeholder itself is loaded
                      model = editor.icon ?: placeholder(R.drawable.avatar_1),
                      contentDescription = "editor icon",
                      modifier = Modifier
                          .constrainAs(avatar){
                              // A vertical bias is a fraction of the free space: with a 197dp card
                              // and a 70dp avatar (0.1944 × 360), 0.0155 × 127 ≈ 2dp from the top.
                              linkTo(parent.start, parent.top, parent.end, parent.bottom, verticalBias = 0.0155f)
                          }
                          .size(screenWidthDp.dp * 0.19444445f)
                          .clip(CircleShape)
                          .clickable(
                              interactionSource = interactionSource,
                              indication = ripple(color = Color.Transparent)
                          ) { onClickEditor() },
                      contentScale = ContentScale.Crop,
                      loading = placeholder(R.drawable.avatar_1),
                      failure = placeholder(R.drawable.avatar_1)
                  )
                  // The menu strip is 0.2 × screen width, 72dp on a 360dp screen, and 72 / 3.27 ≈
                  // 22dp tall. Bias 0.345 places it about 60dp down in a 197dp card.
                  Image(
                      modifier = Modifier
                          .width(screenWidthDp.dp * 0.2f)
                          .aspectRatio(3.2727273f)
                          .constrainAs(menuJi){
                              linkTo(parent.start, parent.top, parent.end, parent.bottom, verticalBias = 0.34517765f)
                          },
                      painter = painterResource(id = R.drawable.icon_menu_ji),
                      contentDescription = null
                  )
                  // The label is centred vertically on the menu strip, and horizontal bias 0.32
                  // shifts it left of the strip's centre.
                  Text(
                      modifier = Modifier.constrainAs(menuText){
                          linkTo(menuJi.start, menuJi.top, menuJi.end, menuJi.bottom, horizontalBias = 0.32f)
                      },
                      text = "人气", fontSize = 12.sp, color = Color.White, fontWeight = FontWeight.SemiBold)
                  // The name is centred in the space between the label's end and the strip's end.
                  // A long name wraps to two lines and is then cut with an ellipsis.
                  Text(
                      modifier = Modifier.constrainAs(name){
                          linkTo(menuText.end, menuJi.top, menuJi.end, menuJi.bottom)
                      },
                      text = editor.name.toString(), fontSize = 15.sp, color = colorResource(
                              id = R.color.white
                      ),
                      fontWeight = FontWeight.Bold,
                      textAlign = TextAlign.Center,
                      overflow = TextOverflow.Ellipsis,
                      maxLines = 2)
                  // The score sits 8dp below the strip and is centred horizontally. Its fixed
                  // width of 0.2944 × screen width (106dp at 360dp) keeps centred text aligned.
                  Text(
                      modifier = Modifier
                          .constrainAs(count){
                              top.linkTo(menuJi.bottom, margin = 8.dp)
                              start.linkTo(parent.start)
                              end.linkTo(parent.end)
                          }
                          .width(screenWidthDp.dp * 0.29444444f),
                      text = editor.score.toString(), fontSize = 14.sp,
                      color = colorResource(id = R.color.text_dark),
                      fontWeight = FontWeight.Bold,
                      textAlign = TextAlign.Center)
                  // Vertical bias 0.75 puts the recommended-game count three quarters of the way
                  // down the free space.
                  Text(
                      text = "推荐游戏：${editor.gameCount}",
                      modifier = Modifier.constrainAs(recommend){
                          linkTo(parent.start, parent.top, parent.end, parent.bottom, verticalBias = 0.75f)
                      },
                      color = colorResource(id = R.color.outline_text),
                      fontSize = 12.sp)
                  // fillToConstraints stretches the button across the parent's width, and the 14dp
                  // horizontal padding then insets its background from both sides.
                  Box(
                      modifier = Modifier
                          .constrainAs(enter) {
                              linkTo(parent.start, parent.top, parent.end, parent.bottom, verticalBias = 0.94f)
                              width = Dimension.fillToConstraints
                          }
                          .padding(horizontal = 14.dp)
                          .clip(RoundedCornerShape(8.dp))
                          .background(colorResource(id = R.color.qr_bg)),
                  ) {
                      // Vertical padding gives the button its height, since the Box has no height
                      // of its own.
                      Text(
                          text = "认识他",
                          modifier = Modifier
                              .padding(vertical = 6.dp)
                              .align(Alignment.Center),
                          color = colorResource(id = R.color.editor_enter_text),
                          fontSize = 14.sp)
                  }
              }
          }else{
              // Uses the same width fraction and aspect ratio as the card's background image.
              Box(
                  modifier = Modifier
                      .width(screenWidthDp.dp * 0.3777777777777778f)
                      .aspectRatio(0.6903553f)
                      .clip(RoundedCornerShape(12.dp))
                      .background(colorResource(id = R.color.theme_card_bg2))
              )
          }
}
