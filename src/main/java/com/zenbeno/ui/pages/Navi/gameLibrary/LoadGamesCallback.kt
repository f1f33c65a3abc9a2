/*
 * Function object that the paging source calls with each page's game count, writing that count
 * into the view model.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

internal class LoadGamesCallback(
    private val viewModel: GameLibraryVM,
) : (Int) -> Unit {

    /** Stores the reported game count. */
    override fun invoke(gameCount: Int) {
        viewModel._gameCount.value = gameCount
    }
}
