/*
 * Renders one post card from a nullable BasePost, picking one of two layouts by whether index is
 * given. Without index, a Column stacks the editor header, text, a game-image block, tags and a
 * view-images button, followed by a 2 dp grey divider. With index, a ConstraintLayout pins the
 * header to the top, the text under it, and the images, tags and button to the bottom. Child
 * events are forwarded to the caller's handlers with the post, game or tag involved, and
 * post-level handlers are skipped when post is null.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.model.Base.BasePost
import com.zenbeno.model.Base.BaseGameX

/**
 * isSelected only controls whether the header shows the post count, and every handler defaults to
 * a no-op so callers can pass just the ones they need.
 */
@Composable
fun Post(
    post: BasePost?,
    index: Int? = null,
    isSelected: Boolean = true,
    onEditText: (BasePost) -> Unit = {},
    onEditTitle: (BasePost) -> Unit = {},
    onGameClick: (BaseGameX) -> Unit = {},
    onGameEdit: (BaseGameX) -> Unit = {},
    onTagClick: (BaseTag) -> Unit = {},
    onViewImages: (BasePost) -> Unit = {}
) {
    // 根据 index 决定是否使用 ConstraintLayout
    if (index == null) {
        // 无需索引的情况：直接显示内容
        Column(
            modifier = Modifier
                .widthIn(max = 1000.dp)
                .heightIn(max = 1000.dp)
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // post?.let means a tap calls onEditText or onEditTitle only when post is non-null;
            // with a null post the header still renders but the taps do nothing.
            PostEditorBlock(
                editor = post?.editor,
                showPostCount = isSelected,
                onClickEditor = { post?.let(onEditText) },
                onClickPostCount = { post?.let(onEditTitle) }
            )
            PostTextBlock(
                modifier = Modifier
                    .widthIn(max = 1000.dp)
                    .heightIn(max = 1000.dp)
                    .fillMaxWidth(),
                post = post,
                onClickGame = { onGameClick(it) }
            )
            // The image layout follows the game count: 1, 2 or 3 pick the matching composable,
            // while a null post, null games, zero games or more than three (for example 4) all
            // fall to PostImage with a null post and an inert click.
            when (post?.post?.games?.size) {
                1 -> PostImage(post = post, onImageClick = { onGameEdit(it) })
                2 -> PostImage2(post = post, onImageClick = { onGameEdit(it) })
                3 -> PostImage3(post = post, onImageClick = { onGameEdit(it) })
                else -> PostImage(post = null, onImageClick = {})
            }
            PostTagList(tags = post?.post?.tagIds, onTagClick = { onTagClick(it) })
            PostViewImagesButton(post = post, onViewImagesClick = { onViewImages(it) })
        }
        // The divider is emitted outside the Column, so it is not covered by the card's padding or
        // white background, and its placement depends on the caller's layout.
        Spacer(
            modifier = Modifier
                .background(Color(0xFFCECED1))
                .height(2.dp)
                .fillMaxWidth()
        )
    } else {
        // 需要索引的情况：使用 ConstraintLayout 定位
        ConstraintLayout(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // Only three references exist because tags and the button travel inside the images
            // Column rather than being constrained on their own.
            val (editor, text, images) = createRefs()

            PostEditorBlock(
                modifier = Modifier.constrainAs(editor) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                editor = post?.editor,
                showPostCount = isSelected,
                onClickEditor = { post?.let(onEditText) },
                onClickPostCount = { post?.let(onEditTitle) }
            )
            // Here index also serves as the text's maxLines, so index 3 caps the text at three
            // lines.
            PostTextBlock(
                modifier = Modifier.constrainAs(text) {
                    // The 12 dp margin matches the spacedBy gap used in the Column layout.
                    top.linkTo(editor.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                maxLines = index,
                post = post,
                onClickGame = { onGameClick(it) }
            )
            // This block is linked only to the parent's bottom and not to the text, so with
            // fillMaxHeight it stays at the bottom of the card.
            Column(
                modifier = Modifier.constrainAs(images) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                when (post?.post?.games?.size) {
                    1 -> PostImage(post = post, onImageClick = { onGameEdit(it) })
                    2 -> PostImage2(post = post, onImageClick = { onGameEdit(it) })
                    // isCompact = false is set only here; the Column layout leaves PostImage3 on
                    // its default.
                    3 -> PostImage3(
                        post = post,
                        isCompact = false,
                        onImageClick = { onGameEdit(it) }
                    )
                    else -> PostImage(post = null, onImageClick = {})
                }
                PostTagList(tags = post?.post?.tagIds, onTagClick = { onTagClick(it) })
                PostViewImagesButton(post = post, onViewImagesClick = { onViewImages(it) })
            }
        }
    }
}
