/*
 * Renders the game library's header row, with a total-count text at the start and two toggle
 * buttons for list and grid layouts at the end. While the count is still null, a grey rounded
 * placeholder is drawn in place of the text. The component keeps no state of its own: the current
 * displayMode comes from the caller, and each click reports the new mode back through
 * onDisplayModeChange. The highlighted button therefore changes only once the caller recomposes
 * with the updated value.
 */
package com.zenbeno.ui.components.GameLibrary

import analytics.EventBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R
import com.zenbeno.ui.pages.Navi.gameLibrary.DisplayMode

/**
 * 游戏库标题栏
 * 显示游戏统计、显示模式切换按钮
 */
@Composable
fun GameLibraryHeader(
    modifier: Modifier = Modifier,
    count: Int?,
    displayMode: DisplayMode,
    onDisplayModeChange: (DisplayMode) -> Unit,
    listInteractionSource: MutableInteractionSource,
    gridInteractionSource: MutableInteractionSource
) {
    // With exactly two children, SpaceBetween pins the count (or its placeholder) to the start and
    // the button group to the end, leaving all spare width between them.
    Row(
        modifier = modifier.padding(start = 20.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Only null shows the placeholder, so a count of 0 still renders the full text; the
        // placeholder also keeps the start slot occupied so the buttons do not shift when the
        // number arrives.
        if (count != null) {
            Text(
                text = buildAnnotatedString {
                    append("共有")
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.game_count_highlight),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The spaces set the number apart from the surrounding text inside the
                        // highlighted span; for a count of 12 the bold coloured part is " 12 ".
                        append(" $count ")
                    }
                    append("款游戏")
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(R.color.game_count_text),
                fontSize = 16.sp,
            )
        } else {
            // 数量未加载时显示占位块
            Box(
                modifier = Modifier
                    .width(91.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0x33787880))
            )
        }

        // The buttons sit side by side in list-then-grid order, and each uses its own interaction
        // source supplied by the caller.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
        ) {
            // This button is highlighted only while displayMode equals LIST. Each click sends the
            // analytics event first and then calls onDisplayModeChange, even when LIST is already
            // selected.
            DisplayModeButton(
                selected = displayMode == DisplayMode.LIST,
                unselectedRes = R.drawable.list_icon,
                selectedRes = R.drawable.list_icon_choose,
                contentDescription = "List",
                interactionSource = listInteractionSource,
                onClick = {
                    EventBuilder().put("游戏库功能_视窗切换","游戏库功能_视窗切换_"+"大图示").send("游戏库_功能点击")
                    onDisplayModeChange(DisplayMode.LIST)}
            )
            // Mirrors the list button for GRID, with its own icons, interaction source and
            // analytics value.
            DisplayModeButton(
                selected = displayMode == DisplayMode.GRID,
                unselectedRes = R.drawable.grid_icon,
                selectedRes = R.drawable.grid_icon_choose,
                contentDescription = "Grid",
                interactionSource = gridInteractionSource,
                onClick = {
                    EventBuilder().put("游戏库功能_视窗切换","游戏库功能_视窗切换_"+"小图示").send("游戏库_功能点击")
                    onDisplayModeChange(DisplayMode.GRID)}

            )
        }
    }
}
