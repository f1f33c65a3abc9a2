package com.zenbeno.ui.pages.Navi.AdultPage

import com.zenbeno.R
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.components.AppListTitle
import com.zenbeno.ui.components.LoadingFooter

// List item content: the list title
val titleItemLambda: @Composable LazyItemScope.() -> Unit = {
    AppListTitle();
}
// List item content: 12-unit high coloured separator
val spacer12Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.background(colorResource(R.color.adult_bg)).fillMaxWidth().height(12.dp))
}
// List item content: 4-unit high coloured separator
val spacer4Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.background(colorResource(R.color.adult_bg)).fillMaxWidth().height(4.dp))
}
// List item content: loading indicator at the end of the list
val loadingFooterLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingFooter(Modifier.background(colorResource(R.color.adult_bg)).padding(top = 16.dp, bottom = 12.dp));
}
/**
 * Back-to-top button image, drawn at a fixed 40-unit size so it stays the same however the
 * surrounding list scrolls. Its content description "回到頂部" is what accessibility services
 * announce, so it must stay meaningful when the image changes. Composable with no receiver, so it
 * can be placed outside the list scope, unlike the item lambdas above.
 */
val backToTopLambda: @Composable () -> Unit = {
    Image(painterResource(R.drawable.to_top), "回到頂部", Modifier.size(40.dp))
}
