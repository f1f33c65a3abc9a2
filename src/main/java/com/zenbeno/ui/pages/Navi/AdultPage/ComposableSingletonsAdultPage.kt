package com.zenbeno.ui.pages.Navi.AdultPage

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.b_2
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.components.AppListTitle
import com.zenbeno.ui.components.LoadingFooter
import layouts.ComposeLayoutFns
import resources.DrawableResources
import resources.StringResources
import w.a_2

// List item content: the list title
val titleItemLambda: @Composable a_2.() -> Unit = {
    AppListTitle();
}
// List item content: 12-unit high coloured separator
val spacer12Lambda: @Composable a_2.() -> Unit = {
    ComposeLayoutFns.spacer(j_2.f(j_2.e(androidx.compose.foundation.a_2.c(b_2.a_2.b, StringResources.resolve(2131034234))), 12f));
}
// List item content: 4-unit high coloured separator
val spacer4Lambda: @Composable a_2.() -> Unit = {
    ComposeLayoutFns.spacer(j_2.f(j_2.e(androidx.compose.foundation.a_2.c(b_2.a_2.b, StringResources.resolve(2131034234))), 4f));
}
// List item content: loading indicator at the end of the list
val loadingFooterLambda: @Composable a_2.() -> Unit = {
    LoadingFooter(androidx.compose.foundation.a_2.c(b_2.a_2.b, StringResources.resolve(2131034234)).padding(top = 16.dp, bottom = 12.dp));
}
/**
 * Back-to-top button image, drawn at a fixed 40-unit size so it stays the same however the
 * surrounding list scrolls. Its content description "回到頂部" is what accessibility services
 * announce, so it must stay meaningful when the image changes. Composable with no receiver, so it
 * can be placed outside the list scope, unlike the item lambdas above.
 */
val backToTopLambda: @Composable () -> Unit = {
    Image(DrawableResources.resolve(2131165437), "回到頂部", j_2.i(b_2.a_2.b, 40f));
}
