/*
 * Models a square feed response made of feed items, sponsor entries, friend links and recommended
 * games. Data and Donate plug into shared base types by overriding their members, so common
 * display code can read them without knowing the concrete class.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseGameIntroductionData

data class SquareData(
    /* 游戏信息流数据 */
    val data: List<Data>,
    /* 赞助 */
    val donate: List<Donate>?,
    private val forever: String,
    /* 友链 */
    private val friendlink: List<Friendlink>,
    /* 游戏推荐 */
    val recommend: List<Recommend>?
) {
    data class Data(
        /* app名称 */
        private val app: String,
        /* 信息流内容 */
        override val content: String,
        /* 是否精华 */
        override val essence: Int,
        /* 信息流id */
        private val id: Int,
        /* 信息流图片 */
        override val image: List<String>,
        /* app头像 */
        override val picon: String,
        override val poster: String,
        /* 信息流标签 */
        override val tag: List<String>,
        override val time: String
    ) : BaseGameIntroductionData(){
        /**
         * Exposes the private app name through the base class's app2 member.
         */
        override val app2: String
            get() = app
    }

    data class Donate(
        /* 包名 */
        val app: String,
        /* 图片地址 */
        val image: String,
        /* 标题 */
        val title: String,
        /* 跳转url */
        val url: String
    ): BaseAdData() {
        /**
         * Each display getter reads a constructor field directly, so the shown values are the
         * parsed ones.
         */
        override val displayImg: String get() = image
        override val displayTitle: String get() = title
        override val displayUrl: String get() = url
        /**
         * The package name is served as the second URL, so code reading displayUrl2 gets the app
         * name rather than a link.
         */
        override val displayUrl2: String get() = app
    }

    data class Friendlink(
        private val friendlylink_id: Int,
        private val img: String,
        private val link: String,
        private val title: String
    )

    data class Recommend(
        /* 游戏名 */
        val name: String,
        /* 图标 */
        val icon: String
    )

    data class Hotgame(
        private val id: Int,
        private val name: String
    )
}
