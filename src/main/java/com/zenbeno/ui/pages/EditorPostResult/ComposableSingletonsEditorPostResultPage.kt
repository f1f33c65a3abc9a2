/*
 * Holds three composable lambdas that the editor post result page uses as fixed content: a Post
 * drawn with null data, which ignores the index it receives; a LoadingFooter with vertical
 * padding; and a 40 dp back-to-top image. Being top-level values, each lambda is created once and
 * shared by every caller.
 */
package com.zenbeno.ui.pages.EditorPostResult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R
import com.zenbeno.ui.components.LoadingFooter
import com.zenbeno.ui.components.SquarePost.Post

internal val postPlaceholderItem :
        @Composable LazyItemScope.(index: Int) -> Unit =
    { Post(post = null) }

/**
 * The footer gets 32 dp of space above and 12 dp below, with no horizontal padding.
 */
internal val loadingFooterItem :
        @Composable LazyItemScope.() -> Unit = {
    LoadingFooter(
        modifier =
            Modifier
                .background(Color.Unspecified)
                .padding(
                    start = 0.dp,
                    top = (32).dp,
                    end = 0.dp,
                    bottom = (12).dp,
                ),
    )
}

/**
 * The content description is the accessibility label "back to top"; the image itself is the tree
 * placeholder drawable.
 */
internal val backToTopIcon : @Composable () -> Unit =
    {
        Image(
            painter = painterResource(R.drawable.placeholder_tree),
            contentDescription = "回到頂部",
            modifier = Modifier.size(40.dp),
        )
    }
