/*
 * Each call builds a paging source for fixed filter settings, wired to the view model's repository
 * and game-count callback.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

internal class LoadGamesFactory(
    private val viewModel: GameLibraryVM,
    private val category: Int,
    private val sortOrder: Int,
    private val pageSize: Int,
    private val gameTag: Int = 0
) : () -> GameLibraryPagingSource {

    /**
     * A new instance is returned on every call, because Paging cannot reuse a source once it is
     * invalidated.
     */
    override fun invoke(): GameLibraryPagingSource = GameLibraryPagingSource(
        repository = viewModel.repository,
        category = category,
        sortOrder = sortOrder,
        pageSize = pageSize,
        gameTag = gameTag,
        onGameCountLoaded = LoadGamesCallback(viewModel),
    )
}
