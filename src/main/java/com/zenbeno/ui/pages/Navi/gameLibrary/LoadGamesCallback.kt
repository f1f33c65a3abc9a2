package com.zenbeno.ui.pages.Navi.gameLibrary

internal class LoadGamesCallback(
    private val viewModel: GameLibraryVM,
) : (Int) -> Unit {

    /**
     * Stores the reported count, which is the game count rather than a page count.
     */
    override fun invoke(pages: Int) {
        viewModel._totalPages.value = pages
    }
}
