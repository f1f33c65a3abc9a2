/*
 * Names the two layouts, LIST or GRID, that the library can use.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

enum class DisplayMode {
    LIST,
    GRID
}
