/*
 * Draws a 40dp-high row with an editor's round avatar and name and, optionally, a "published" post
 * count beside it. Each part reports taps through its own callback. When editor is null, grey
 * placeholder shapes fill the avatar and name slots. The left area stays clickable in that state,
 * but its handler forwards nothing. The count section, with its divider, appears only when an
 * editor is present and showPostCount is true. It passes the same editor to onClickPostCount.
 */
package com.zenbeno.ui.components.SquarePost

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.model.Base.BaseEditor

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostEditorBlock(
    modifier: Modifier = Modifier,
    editor: BaseEditor? = null,
    showPostCount:Boolean = true,
    onClickEditor:(BaseEditor)->Unit,
    onClickPostCount:(BaseEditor)->Unit
){
    Row(
        modifier = modifier
        .fillMaxWidth()
        .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes after clickable, so the 4dp/8dp insets lie inside the tap area. indication
        // = null removes the press ripple, so taps give no visual feedback.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){
                    // With no editor there is nothing to pass, so taps on the placeholder state
                    // are ignored.
                    editor?.let {
                        onClickEditor(it)
                    }
                }
                .padding(start = 4.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if(editor != null) {
                // A null icon makes the placeholder drawable itself the model. The same drawable
                // is also shown while loading and on failure, so the 40dp circle is never empty.
                GlideImage(
                    model = editor.icon ?: placeholder(R.drawable.ball_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.ball_placeholder),
                    failure = placeholder(R.drawable.ball_placeholder)
                )
                // Names are cut to their first 10 characters before display. For example, a
                // 14-character name shows only its first 10. Clip with maxLines 1 then trims any
                // width overflow without an ellipsis. A null name shows empty text.
                Text(
                    text = editor.name?.take(10)?:"",
                    color = colorResource(id = R.color.text_dark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
            }else{
                // 无数据时显示占位块
                Box(
                    modifier = Modifier.size(40.dp).clip(CircleShape)
                        .background(colorResource(id = R.color.line_light))
                )
                // Grey 170dp bar standing in for the name when editor is null.
                Box(
                    modifier = Modifier.height(20.dp).width(170.dp).clip(RoundedCornerShape(8.dp))
                        .background(colorResource(id = R.color.line_light))
                )
            }
        }
        // Both conditions are needed. The count reads editor.postCount, and showPostCount lets
        // callers hide the section.
        if(editor != null && showPostCount) {
            // Vertical padding is applied before fillMaxHeight, so within the 40dp row the 1dp
            // line is drawn only across the middle 20dp.
            Divider (
                modifier = Modifier.width(1.dp).padding(vertical = 10.dp).fillMaxHeight(),
                color = Color(0x33787880)
            ) // 分隔线
            // Here padding precedes clickable, so the 8dp side margins fall outside the tap
            // target. fillMaxHeight stretches the target to the row's full height.
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // editor is a non-null smart cast here because of the enclosing check, so
                        // the callback always receives a real editor.
                        onClickPostCount(editor)
                    }
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "已发表",
                    color = colorResource(id = R.color.text_hint),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Prints postCount's string form, underlined, 2dp after the label.
                Text(
                    text = editor.postCount.toString(),
                    modifier = Modifier.padding(start = 2.dp),
                    color = colorResource(id = R.color.text_hint),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}
