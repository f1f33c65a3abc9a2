/*
 * Builds a card that shows one game comment: a banner image with a round avatar, the author name
 * and a short description over it, a label-and-value badge beside the name, and a block of HTML
 * text below. Every piece is placed in one ConstraintLayout. Positions hang off the banner and the
 * avatar frame, and most sizes are fractions of the screen width in dp, so the layout scales with
 * the device. Taps on the banner, avatar, name or description pass the comment to onEdit, but only
 * when the comment is non-null. The HTML block is rewritten once per change of content so that
 * known heading words get an icon and bold text.
 */
package com.zenbeno.ui.components.GameDetail

import com.zenbeno.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.zenbeno.ui.components.HtmlTextWithImage
import com.zenbeno.ui.components.titleItem
import com.zenbeno.ui.composeModel.GameDetailData.EditorX as BaseEditor
import com.zenbeno.ui.composeModel.GameDetailData.EditorX as CommentItem

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommentSection(
    modifier: Modifier = Modifier,
    comment: CommentItem?,
    sectionTitle: String,
    onEdit: (BaseEditor) -> Unit = {}
) {
    // The screen width in dp, as a Float. The banner width, frame size and avatar size below are
    // all derived from it, so they stay in proportion on every screen.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // A single remembered source is shared by all four clickable elements. Only the avatar gives
    // it a ripple indication; the others pass null, so they react to taps with no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The title is null when comment is null and sectionTitle otherwise, so the heading
        // follows whether there is a comment to show.
        titleItem(
            modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 12.dp),
            title = comment?.run { sectionTitle })

        // The gray background and the 3dp padding make a gray rim around the inner card. The inner
        // card has no background of its own, so the gray also shows through behind its contents.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(Color.Gray)
                .border(2.dp, Color.Gray, RoundedCornerShape(14.dp))
                .padding(3.dp)
        ) {
            // The 8dp top and bottom padding keeps the banner and the HTML block off the card's
            // accent border.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, colorResource(R.color.accent), RoundedCornerShape(12.dp))
                    .padding(top = 8.dp, bottom = 8.dp)
            ) {
                val (banner, logoFrame, logo, levelBadge, comLevel, comAuthor, comContent) = createRefs()
                val comLikes = createRef()
                val comTags = createRef()

                // The banner takes 90% of the screen width, and its height comes from the fixed
                // ratio. On a 360dp screen it is 324dp wide and about 129dp tall. Its width is
                // fixed, so linking both sides with 6dp margins centres it.
                Image(
                    painterResource(R.drawable.comment_banner),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(banner) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start, margin = 6.dp)
                            end.linkTo(parent.end, margin = 6.dp)
                        }
                        .width((screenWidth * 0.9f).dp)
                        .aspectRatio(2.511628f)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // A null comment makes this tap do nothing, because onEdit runs only
                            // inside run on a non-null receiver.
                            comment?.run { onEdit(this) }
                        })

                // Circular frame behind the avatar
                val frameSize = screenWidth * 0.2f
                // The biases place the frame inside the banner's free space. On a 360dp screen the
                // frame is 72dp, so the free width is 252dp and 0.034 of it gives about 8.6dp from
                // the banner's start. The free height is about 57dp, and 0.9 of it puts the frame
                // about 51dp below the banner's top, near the bottom edge.
                Box(
                    modifier = Modifier
                        .constrainAs(logoFrame) {
                            linkTo(
                                start = banner.start,
                                top = banner.top,
                                end = banner.end,
                                bottom = banner.bottom,
                                horizontalBias = 0.034f,
                                verticalBias = 0.9f
                            )
                        }
                        .clip(CircleShape)
                        .background(Color.Gray)
                        .size(frameSize.dp)
                        .border(1.dp, colorResource(R.color.qr_bg), CircleShape)
                )

                // A null comment falls back to the placeholder drawable. Loading and failure use
                // the same drawable. The avatar is 0.18333334 of the screen width, 66dp on a 360dp
                // screen. That leaves 3dp on each side inside the 72dp frame, and the 1dp margins
                // on all four sides centre it.
                GlideImage(
                    model = comment?.run { icon } ?: R.drawable.ball_placeholder,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(logo) {
                            top.linkTo(logoFrame.top, margin = 1.dp)
                            start.linkTo(logoFrame.start, margin = 1.dp)
                            end.linkTo(logoFrame.end, margin = 1.dp)
                            bottom.linkTo(logoFrame.bottom, margin = 1.dp)
                        }
                        .size((0.18333334f * screenWidth).dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = Color.Blue)
                        ) {
                            comment?.run { onEdit(this) }
                        },
                    loading = placeholder(R.drawable.ball_placeholder),
                    failure = placeholder(R.drawable.ball_placeholder)
                )

                // The name shares the frame's top edge and sits 8dp to its right. It shows an
                // empty string when there is no comment.
                Text(
                    text = comment?.run { name } ?: "",
                    modifier = Modifier
                        .constrainAs(comAuthor) {
                            top.linkTo(logoFrame.top)
                            start.linkTo(logoFrame.end, margin = 8.dp)
                        }
                        .clickable(interactionSource = interactionSource, indication = null) {
                            comment?.run { onEdit(this) }
                        },
                    color = colorResource(R.color.comment_name_text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W400
                )

                // The description runs from the name's start to 8dp before the card's end.
                // Vertically it sits between 8dp under the name and the frame's bottom, and it is
                // cut to two lines with an ellipsis.
                Text(
                    text = comment?.run { discript } ?: "",
                    modifier = Modifier
                        .constrainAs(comContent) {
                            top.linkTo(comAuthor.bottom, margin = 8.dp)
                            bottom.linkTo(logoFrame.bottom)
                            start.linkTo(comAuthor.start)
                            end.linkTo(parent.end, margin = 8.dp)
                            width = Dimension.fillToConstraints
                        }
                        .clickable(interactionSource = interactionSource, indication = null) {
                            comment?.run { onEdit(this) }
                        },
                    color = colorResource(R.color.text_dark),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // The badge is as wide as the avatar frame, about 22dp tall on a 360dp screen
                // given the ratio. It is centred vertically on the name and starts right at the
                // name's end.
                Image(
                    painterResource(R.drawable.comment_banner_frame),
                    contentDescription = null,
                    modifier = Modifier
                        .width(frameSize.dp)
                        .aspectRatio(3.2727273f)
                        .constrainAs(levelBadge) {
                            bottom.linkTo(comAuthor.bottom)
                            top.linkTo(comAuthor.top)
                            start.linkTo(comAuthor.end)
                        })

                // A bias of 0.32 shifts this label left of the badge's centre, which leaves room
                // on the right for the value.
                Text(
                    "人气", modifier = Modifier.constrainAs(comLevel) {
                        linkTo(
                            start = levelBadge.start,
                            top = levelBadge.top,
                            end = levelBadge.end,
                            bottom = levelBadge.bottom,
                            horizontalBias = 0.32f
                        )
                    },
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400
                )
                // The value is centred in the space between the label's end and the badge's end,
                // on one line.
                Text(
                    comment?.run { avg }.toString(),
                    modifier = Modifier.constrainAs(comLikes) {
                        linkTo(
                            start = comLevel.end,
                            top = levelBadge.top,
                            end = levelBadge.end,
                            bottom = levelBadge.bottom
                        )
                    },
                    color = colorResource(R.color.comment_text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                val tagsHtml = comment?.run { content }
                // Keyed on the raw content, so the string rewrite reruns only when the content
                // changes, not on every recomposition. Null content is treated as an empty string.
                val modifiedString = remember(tagsHtml) {
                    val source = tagsHtml ?: ""
                    // 定义需要添加前缀的目标文本
                    val targetTexts = listOf("好色", "好看", "好玩", "故事", "想课", "结论", "总评")

                    // 遍历目标文本并拼接前缀
                    try {
                        var result = source
                        for (target in targetTexts) {
                            val prefix = "icon_title"
                            // For example, a target followed by "<p>" becomes an img tag with src
                            // 'icon_title', a space, then the target in bold, then "<p>". The
                            // rewritten text puts "</b>" between the target and "<p>", so a later
                            // pass does not match it again.
                            result = result.replace("$target<p>", "<img src='$prefix'/> <b>$target</b><p>")
                        }
                        result
                    } catch (e: Exception) {
                        // If anything throws, the unmodified content is shown instead.
                        source
                    }
                }

                // The HTML block starts right under the banner and fills the width between 8dp
                // margins. Its height wraps the text, and clip is applied before background so the
                // rounded background sits inside the 24dp and 27dp padding.
                HtmlTextWithImage(
                    text = modifiedString,
                    modifier = Modifier
                        .constrainAs(comTags) {
                            top.linkTo(banner.bottom)
                            start.linkTo(parent.start, margin = 8.dp)
                            end.linkTo(parent.end, margin = 8.dp)
                            width = Dimension.fillToConstraints
                        }
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(10.dp))
                        .background(colorResource(R.color.comment_more_bg))
                        .padding(horizontal = 24.dp, vertical = 27.dp),
                    fontSize = 14f,
                    color = colorResource(R.color.text_dark)
                )
            }
        }
    }
}
