package com.zenbeno.enumObject

/** The built-in tabs of MainActivity (View layer), with the label each shows. */
enum class TabName(val label: String) {
    TAB_NAME_MAIN("首页"),
    TAB_NAME_GAME_LIBRARY("游戏库"),
    TAB_NAME_THEME_NIGHT("主题夜"),
    TAB_NAME_SQUARE("广场")
}
