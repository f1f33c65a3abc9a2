/*
 * Builds the header of a tag result page: a gradient box with a tiled pattern layer behind a
 * column. The column stacks a latest-games section, a popular-games section and a section of
 * further tags to explore. Each section gets its own list and click callbacks straight from the
 * parameters. The composable holds no state of its own, and the nullable lists are forwarded
 * unchanged.
 */
package com.zenbeno.ui.components.TagResult

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.Editor.TileBackground
import com.zenbeno.ui.composeModel.TagResultData.Game

@Composable
fun TopSection(
    currentTagName: String,
    latestGames: List<Game>?,
    popularGames: List<Game>?,
    tags: List<BaseTag>?,
    onLatestLargeGameClick: (Game) -> Unit,
    onLatestGameClick: (Game) -> Unit,
    onPopularLargeGameClick: (Game) -> Unit,
    onPopularGameClick: (Game) -> Unit,
    onLatestTagClick: (BaseTag) -> Unit,
    onPopularTagClick: (BaseTag) -> Unit,
    onExploreTagClick: (BaseTag) -> Unit
) {
    // horizontalGradient spreads these two stops evenly across the box width.
    val gradientColors = arrayOf(
        Color(0xFFFFFBEE),
        Color(0xFFF6A400)
    )
    Box(
        modifier = Modifier
            .background(
                brush = Brush.horizontalGradient(colors = gradientColors.toList())
            )
            .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
    ) {
        // matchParentSize makes the tiled layer cover the area measured for the column without
        // adding to the box's size. Because it is declared first, it is drawn beneath the column.
        Box(modifier = Modifier.matchParentSize()) {
            TileBackground()
        }
        // The two GameListSection calls pass arguments by position, so their order must match that
        // function's parameters. They differ only in list, callbacks, accent colour and drawables.
        // The 37 dp bottom padding extends the header background below the explore tags.
        Column(modifier = Modifier.padding(bottom = 37.dp)) {
            // 最新和热门游戏区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(start = 8.dp, top = 12.dp, end = 8.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // 最新游戏模块
                GameListSection(
                    currentTagName,
                    latestGames,
                    onLatestLargeGameClick,
                    onLatestGameClick,
                    onLatestTagClick,
                    Color(0xFF8999DF),
                    painterResource(id = R.drawable.tag_result_latest_title),
                    painterResource(id = R.drawable.tag_result_latest_tag)
                )
                // 热门游戏模块
                GameListSection(
                    currentTagName,
                    popularGames,
                    onPopularLargeGameClick,
                    onPopularGameClick,
                    onPopularTagClick,
                    Color(0xFFFF5677),
                    painterResource(id = R.drawable.tag_result_hot_title),
                    painterResource(id = R.drawable.tag_result_hot_tag)
                )
            }
            // Sets a 9 dp gap between the game sections and the explore tags, separate from the 24
            // dp spacing between the two game sections.
            Spacer(modifier = Modifier.height(9.dp))
            // 探索更多标签部分
            ExploreTagSection(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                tags = tags,
                onTagClick = onExploreTagClick
            )
        }
    }
}
