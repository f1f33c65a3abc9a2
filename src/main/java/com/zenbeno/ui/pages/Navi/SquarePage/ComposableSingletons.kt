/*
 * Reusable composable lambdas for the square page's lazy list: a post title header, a post drawn
 * with no data, a loading footer and a back-to-top icon. Because they are top-level values, each
 * lambda is created once and shared by every place that uses it.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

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
import com.zenbeno.ui.components.SquarePost.PostTitle

val postTitleLambda: @Composable LazyItemScope.() -> Unit = {
    PostTitle()
}
/**
 * Passes null to Post, so this item is drawn without any post data.
 */
val postLambda: @Composable LazyItemScope.() -> Unit = {
    Post(null)
}
/**
 * Background comes before padding, so the 32dp top and 12dp bottom gaps are painted white too.
 */
val loadingFooterLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingFooter(
        modifier = Modifier
            .background(Color.White)
            .padding(
                top = 32.dp,
                bottom = 12.dp
            )
    )
}

/**
 * Unlike the others, this lambda has no LazyItemScope receiver, so it can be used outside a list
 * item.
 */
val backToTopLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.back_to_top),
        contentDescription = "回到頂部",
        modifier = Modifier.size(40.dp)
    )
}
