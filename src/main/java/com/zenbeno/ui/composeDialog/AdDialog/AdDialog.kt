/*
 * Builds a modal ad popup in Compose: a background panel with an overlapping header image, a close
 * hotspot, a two-column grid of up to six ad tiles, and either a caption or previous/next paging
 * buttons. The view model supplies the current slice (`visibleItems`, read as state) and
 * `startIndex`, so paging handlers change `pageOffset` and then call `updateVisibleItems` or
 * `fetchNextBatch` to recompose the grid. Each tile is an `AdItem` whose click logs analytics,
 * opens the ad through `BrowserLauncher` and dismisses the dialog, forwarding any game the
 * launcher reports to `onItemClick`. Most sizes are fractions of the screen width in dp, so
 * proportions hold across devices.
 */
package com.zenbeno.ui.composeDialog.AdDialog

import com.zenbeno.R
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.globalData.AdManager
import com.zenbeno.model.Base.BaseAdData
import analytics.EventBuilder
import browser.BrowserLauncher
import util.ToStringHelper

/**
 * 入口广告弹窗
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdDialog(onDismiss: () -> Unit = {},
             onItemClick: (Int) -> Unit) {

    // Captured during composition because the click lambdas below run outside composition and need
    // it for `BrowserLauncher.open`.
    val context = LocalContext.current
    // Obtained outside the `Dialog` from the host's `ViewModelStoreOwner`, so the paging position
    // lives in the view model rather than in this composable.
    val vm: AdDialogVM = viewModel()
    // Screen width in dp; most sizes below scale from it, e.g. on a 360dp screen the panel and
    // header are 360 × 0.9222222 ≈ 332dp wide.
    val scale = LocalConfiguration.current.screenWidthDp.toFloat()
    // `collectAsState` with no initial value means `visibleItems` is a `StateFlow`; reading
    // `.value` inside the grid makes the grid recompose when a new page is published.
    val items = vm.visibleItems.collectAsState()
    // Absolute position of the first visible ad, used both to number tiles and to enable the
    // previous button.
    val startIndex by vm.startIndex

    // `onDismissRequest` does nothing, so back presses and outside taps leave the dialog open;
    // only the close hotspot and ad clicks call `onDismiss`.
    Dialog(onDismissRequest = {}) {
        ConstraintLayout(
            modifier = Modifier
                .aspectRatio(0.8019324f)
        ) {
            // `topSpace` and `bottomSpace` are invisible spacers whose aspect ratios set the
            // vertical offsets of the panel and the action row.
            val (panel, topSpace, header, closeRef, list, actions, bottomSpace) = createRefs()
            Image(
                painter = painterResource(com.zenbeno.R.drawable.erwanlie),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(panel) {
                        // The panel starts below `topSpace` while the header is pinned to the
                        // parent top, so the header overhangs the panel's upper edge.
                        top.linkTo(topSpace.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .width((scale * 0.9222222f).dp)
                    .aspectRatio(1.0060606f))

            // Empty spacer; its 3.952381 aspect ratio gives the height by which the panel is
            // pushed down.
            Box(
                modifier = Modifier
                    .constrainAs(topSpace) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .aspectRatio(3.952381f)
            )

            // Declared after the panel so it is drawn on top of it where the two overlap.
            Image(
                painter = painterResource(com.zenbeno.R.drawable.ic_halfdonw),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .width((scale * 0.9222222f).dp)
                    .aspectRatio(2.4411764f))

            // 关闭按钮区域
            Box (Modifier.constrainAs(closeRef) {
                // Biases place the hotspot near the header's top-right corner: 93.3% of the free
                // horizontal space from the start and 10.2% of the free vertical space from the
                // top.
                linkTo(
                    start = header.start,
                    top = header.top,
                    end = header.end,
                    bottom = header.bottom,
                    horizontalBias = 0.933f,
                    verticalBias = 0.102f
                )
            }.size((scale * 0.16666667f).dp).semantics { contentDescription = "关闭" }.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {

                // The close event is logged before `onDismiss`, so it is sent even if the caller
                // removes the dialog at once.
                ToStringHelper.logEvent("入口POP窗广告_","关闭",EventBuilder(),"入口POP窗广告","首页_功能")
                onDismiss()
            })

            // The grid area spans the header's width and fills the vertical gap between the
            // header's bottom and the action row's top.
            Box(Modifier.constrainAs(list) {
                top.linkTo(header.bottom)
                start.linkTo(header.start)
                end.linkTo(header.end)
                bottom.linkTo(actions.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }) {
                // 两列网格展示
                FlowRow(
                    modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    maxItemsInEachRow = 2
                ) {
                    // Each tile gets `weight(1f)`, so with two per row they share the row width
                    // equally.
                    if (items.value.isNotEmpty()) {
                        items.value.forEachIndexed { index, item ->
                            Box(Modifier.weight(1f)) {
                                // Labels are 1-based absolute positions: with `startIndex` 6, the
                                // first tile on the page shows 7.
                                AdItem(index = startIndex + index + 1, data = item, onClick = {
                                    EventBuilder().put(it.displayTitle, it.displayUrl).send("入口POP窗广告")
                                    val page = if (AdManager.currentPage == 1) "首页" else "游戏页"
                                    val builder = EventBuilder()
                                    builder.put("入口POP窗广告总点击", "入口POP窗广告_页面_$page")
                                    builder.send("入口POP窗广告")
                                    BrowserLauncher.open(context, it) { gameIndex, gameName ->
                                        try {
                                            // Runs only when the launcher reports a game, after
                                            // the ad-level events above have been sent.
                                            val param = "广告点游戏_入口POP窗_$gameName"
                                            val gameBuilder = EventBuilder()
                                            val key = "点游戏_广告_入口POP窗".replace("-", "_")
                                            // Hyphens become underscores first, then every
                                            // character that is not a letter, digit, space or
                                            // underscore is removed from the key.
                                            gameBuilder.put(Regex("[^\\p{L}\\p{N} _]").replace(key, ""), param)
                                            gameBuilder.send("游戏总点击")
                                            // The launcher's game index is passed on to the caller
                                            // unchanged.
                                            onItemClick(gameIndex)
                                        } catch (e: Exception) {
                                            // Any exception from the analytics calls or the
                                            // caller's callback is logged here instead of
                                            // propagating out of the launcher's callback.
                                            Log.e("DEBUG_LINK", "AdDialog onInternal Error: ", e)
                                        }
                                    }
                                    onDismiss()
                                })
                            }
                        }
                        // 添加占位空项保持布局
                        repeat(6 - items.value.size) {
                            // Empty boxes with the tile's aspect ratio fill the page up to six
                            // slots so the grid keeps its height; 4 items give 2 fillers, and more
                            // than 6 items give none, since `repeat` with a negative count does
                            // nothing.
                            Box(modifier = Modifier.weight(1f).aspectRatio(2.6785715f))
                        }
                    } else {
                        repeat(6) {
                            // `AdItem` returns at once for null data, so these six calls emit no
                            // layout and the grid area stays empty while the list is empty.
                            AdItem(index = it + 1, data = null, onClick = {})
                        }
                    }
                }
            }

            // Invisible spacer pinned to the panel's bottom; its 16.6 aspect ratio sets the gap
            // below the action row.
            Box (Modifier.constrainAs(bottomSpace) {
                start.linkTo(panel.start)
                end.linkTo(panel.end)
                bottom.linkTo(panel.bottom)
            }.aspectRatio(16.6f))

            // When all ads fit on one page, a caption takes the place of the paging buttons. Both
            // branches use the same reference, so the grid's bottom constraint works either way.
            if (vm.hasSinglePage()){
                // The caption box spans the panel's width via `fillToConstraints` and centres its
                // text.
                Box(
                    Modifier.constrainAs(actions) {
                        start.linkTo(panel.start)
                        end.linkTo(panel.end)
                        bottom.linkTo(bottomSpace.top)
                        width = Dimension.fillToConstraints
                    }.background(Color.Transparent).padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "时时更新全站最热门软件(๑¯∀¯๑)",
                        fontSize = 12.sp,
                        color = Color(0xFFFFD3E3))
                }

            }else{
                // 操作按钮
                Row(
                    Modifier.constrainAs(actions) {
                        start.linkTo(panel.start)
                        end.linkTo(panel.end)
                        bottom.linkTo(bottomSpace.top)
                        width = Dimension.fillToConstraints
                    }.padding(start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {

                    // Previous-page button; it is enabled only when `startIndex` is above zero,
                    // i.e. not on the first page.
                    Row(
                        Modifier
                            .weight(1f)
                            .aspectRatio(4.285714f)
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color(0x33787880))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.White),
                                enabled = startIndex > 0
                            ) {

                                ToStringHelper.logEvent("入口POP窗广告_","上一批",EventBuilder(),"入口POP窗广告","首页_功能")
                                // The guard keeps `pageOffset` from going negative: an offset of 6
                                // with a page size of 6 steps back to 0, while an offset of 3
                                // would be left unchanged.
                                if (vm.pageOffset - vm.pageSize >= 0) {
                                    vm.pageOffset -= vm.pageSize
                                    // The grid reads `visibleItems` and `startIndex`, not
                                    // `pageOffset`, so the new offset takes effect through
                                    // `updateVisibleItems`.
                                    vm.updateVisibleItems()
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Icon(
                            painter = painterResource(id = com.zenbeno.R.drawable.ic_prev),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = if (startIndex > 0) colorResource(R.color.accent) else colorResource(R.color.gray_disabled)
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Text(
                            "上一批",
                            color = colorResource(if (startIndex > 0) R.color.accent else R.color.gray_disabled),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // Next-page button; it is enabled and coloured by `vm.hasMoreItems()`.
                    Row(
                        Modifier
                            .weight(1f)
                            .aspectRatio(4.285714f)
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color(0x33787880))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.White),
                                enabled = vm.hasMoreItems()
                            ) {

                                ToStringHelper.logEvent("入口POP窗广告_","下一批",EventBuilder(),"入口POP窗广告","首页_功能")
                                // Example with 12 loaded items and a page size of 6: from offset 0
                                // the next offset is 6, which shows the second page; from offset 6
                                // it is 12, which reaches the end of the loaded list.
                                val nextOffset = vm.pageOffset + vm.pageSize
                                when {
                                    // At the end of the loaded list, another batch is requested
                                    // unless `endReached` is set, in which case paging wraps back
                                    // to the first page.
                                    nextOffset >= vm.items.size -> {
                                        if (!vm.endReached) {
                                            // `pageOffset` is not changed on this path; what the
                                            // view model shows after the fetch is handled inside
                                            // `fetchNextBatch`.
                                            vm.fetchNextBatch()
                                        } else {
                                            vm.pageOffset = 0
                                            vm.updateVisibleItems()
                                        }
                                    }
                                    else -> {
                                        vm.pageOffset = nextOffset
                                        vm.updateVisibleItems()
                                    }
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(4.dp))

                        Text(
                            "下一批",
                            color = if (vm.hasMoreItems()) colorResource(R.color.accent) else colorResource(R.color.gray_disabled),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        // Reuses the previous-arrow drawable turned 180° so it points the other
                        // way.
                        Icon(
                            painter = painterResource(id = com.zenbeno.R.drawable.ic_prev),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp).rotate(180f),
                            tint = colorResource(if (vm.hasMoreItems()) R.color.accent else R.color.gray_disabled)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one ad tile: a background image, the ad's image loaded by Glide near the left edge, the
 * title on the right and the 1-based position number at the top-left corner. Clicking the tile or
 * the image calls `onClick` with the same data.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AdItem(index: Int,
           data: BaseAdData?,
           onClick: (BaseAdData) -> Unit = {}) {

    // A null ad draws nothing and takes no space.
    if (data == null) return
    val scale = LocalConfiguration.current.screenWidthDp.toFloat()
    // Shared by the tile's and the image's clickables, so a press anywhere on the tile also drives
    // the white ripple drawn on the image.
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        Modifier.clickable(interactionSource = interactionSource, indication = null) {
            onClick(data)
        }
    ) {
        val (shadow, icon, title, count) = createRefs()
        Image(
            painter = painterResource(com.zenbeno.R.drawable.fenge),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(shadow) {
                    // The background image is centred and sets the tile's size, e.g. 360 ×
                    // 0.41666666 = 150dp wide and 150 / 2.6785715 = 56dp tall on a 360dp screen.
                    centerTo(parent)
                }
                .width((scale * 0.41666666f).dp)
                .aspectRatio(2.6785715f))


        // While the ad image loads, and if loading fails, the same placeholder drawable is shown.
        GlideImage(
            model = data.displayImg,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    // Vertically centred on the background, with a horizontal bias of 0.0575 that
                    // keeps it close to the left edge.
                    linkTo(
                        start = shadow.start,
                        top = shadow.top,
                        end = shadow.end,
                        bottom = shadow.bottom,
                        horizontalBias = 0.0575f,
                        verticalBias = 0.5f
                    )
                }
                .size((scale * 0.12222222f).dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.White)
                ) {

                    onClick(data)
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.ball_placeholder),
            failure = placeholder(R.drawable.ball_placeholder)
        )

        // The title sits 12dp in from the tile's right edge, centred between 7dp margins at the
        // top and bottom, and is ellipsized after two lines.
        Text(
            text = data.displayTitle,
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(shadow.top, 7.dp)
                    bottom.linkTo(shadow.bottom, 7.dp)
                    end.linkTo(shadow.end, 12.dp)
                }
                .width((scale * 0.21666667f).dp),
            color = colorResource(R.color.text_dark),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The position number is pinned to the background's top-left corner with no margin.
        Text(
            text = index.toString(),
            modifier = Modifier.constrainAs(count) {
                top.linkTo(shadow.top)
                start.linkTo(shadow.start)
            },
            color = colorResource(R.color.text_dark),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
