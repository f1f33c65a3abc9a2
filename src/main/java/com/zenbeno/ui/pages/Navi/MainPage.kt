/*
 * Builds the app's main screen: a Scaffold with a bottom bar and a NavHost whose tabs come from a
 * state list of tab items, plus an image viewer overlay and an optional floating ball. It collects
 * several flows as state: the ad tab from landingVM, the floating ball from AdManager, and pending
 * routes and tag events from NavEvents. Effects react to each new value. Navigation requests are
 * cleared by setting their flows back to null once handled. The shared view models are created
 * once here and passed down to the pages.
 */
package com.zenbeno.ui.pages.Navi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.MKTActiveRecordManager
import com.zenbeno.ui.components.FloatingBall
import com.zenbeno.ui.composeDialog.ImageViewer.ImageViewerDialog
import com.zenbeno.ui.pages.Navi.AdultPage.AdultPage
import com.zenbeno.ui.pages.Navi.AdultPage.AdultVM
import com.zenbeno.ui.pages.Navi.HomePage.HomePage
import com.zenbeno.ui.pages.Navi.HomePage.HomeVM
import com.zenbeno.ui.pages.Navi.SquarePage.SquarePage
import com.zenbeno.ui.pages.Navi.gameLibrary.GameLibraryPage
import com.zenbeno.ui.pages.Navi.gameLibrary.GameLibraryVM
import com.zenbeno.ui.pages.landing.LandingVM
import com.lorrivia.pandawebview.ui.components.BottomNavigationBar
import com.lorrivia.pandawebview.ui.components.BottomNavigationItem
import navevents.NavEvents
import com.zenbeno.ui.pages.Navi.SquarePage.SquareVM
import imageviewer.ImageViewerVM

@Composable
fun MainPage(
    landingVM: LandingVM,
    appNavController: AppNavController,
) {
    // With a Unit key this runs recordActive once when MainPage enters composition. Recompositions
    // do not run it again, and onDispose does nothing.
    DisposableEffect(Unit) {
        MKTActiveRecordManager.recordActive()
        onDispose { }
    }
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner. Each tab therefore
    // gets the same model back after a tab switch, rather than a new one.
    val homeViewModel: HomeVM = viewModel()
    val gameLibraryViewModel: GameLibraryVM = viewModel()
    val adultVM: AdultVM = viewModel()
    val squareViewModel: SquareVM = viewModel()
    // This model drives the dialog drawn below the Scaffold and is given to HomePage, so images
    // opened from the home tab appear in that overlay.
    val scaffoldViewModel: ImageViewerVM = viewModel()
    val adTabAd by landingVM.adTabFlow.collectAsState()
    val ball by AdManager.selectedBallFlow.collectAsState()

    val navController = rememberNavController()
    // remember keeps the list across recompositions. Because it is a snapshot state list, adding
    // an item recomposes both the bottom bar and the NavHost.
    val items = remember {
        mutableStateListOf(
            BottomNavigationItem.Home,
            BottomNavigationItem.Library,
            BottomNavigationItem.Mine,
            BottomNavigationItem.Square,
        )
    }
    // This runs each time adTabAd changes. Every non-null value appends one Ad tab and leaves
    // earlier items in place. Its route is app, or else url. Its icon list is empty when img is
    // null.
    LaunchedEffect(adTabAd) {
        adTabAd?.let {
            items.add(
                BottomNavigationItem.Ad(
                    route = it.app ?: it.url ?: "",
                    title = it.title ?: "",
                    iconList = listOfNotNull(it.img),
                    iconColor = null
                )
            )
        }
    }

    val pendingRoute by NavEvents.pendingRoute.collectAsState()
    val pendingTagEvent by NavEvents.pendingTagEvent.collectAsState()

    // Switch to a requested tab, keeping the state of the tabs left behind
    LaunchedEffect(pendingRoute) {
        pendingRoute?.let {
            // Popping to the start destination with saveState keeps the back stack at the start
            // tab plus one. launchSingleTop and restoreState mean that returning to a tab reuses
            // its saved state rather than stacking a copy.
            navController.navigate(it) {
                launchSingleTop = true
                restoreState = true
                popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
            }
            // Resetting to null means that emitting the same route again counts as a change and
            // fires this effect again. The let skips the null.
            NavEvents.mutablePendingRoute.value = null
        }
    }

    LaunchedEffect(pendingTagEvent) {
        pendingTagEvent?.let { event ->
            navController.navigate(event.route) {
                launchSingleTop = true
                restoreState = true
                popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
            }
            // The event is cleared before the tag is applied. selectTag runs only when both tagId
            // and tag are non-null.
            NavEvents.mutablePendingTagEvent.value = null
            val tagId = event.tagId
            val tag = event.tag
            if (tagId != null && tag != null) {
                gameLibraryViewModel.selectTag(tagId, tag)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = {
                BottomNavigationBar(navController, appNavController, items)
            }
        ) { paddingValues ->
            items.getOrNull(0)?.let { startItem ->
                NavHost(
                    navController = navController,
                    startDestination = startItem.route,
                    modifier = Modifier
                        .padding(paddingValues)
                ) {
                    // The page is chosen by position, not by item type. Items 0 to 3 get
                    // destinations, while any Ad tab appended at index 4 or later adds none here.
                    items.forEachIndexed { index, bottomNavigationItem ->
                        when (index) {
                            0 -> composable(bottomNavigationItem.route) {
                                HomePage(
                                    appNavController,
                                    navController,
                                    homeViewModel,
                                    scaffoldViewModel
                                )
                            }

                            1 -> composable(bottomNavigationItem.route) {
                                GameLibraryPage(gameLibraryViewModel, appNavController)
                            }

                            // Index 2 holds the Mine item, and its route shows AdultPage.
                            2 -> composable(bottomNavigationItem.route) {
                                AdultPage(adultVM, appNavController)
                            }

                            3 -> composable(bottomNavigationItem.route) {
                                // The square shows its own image viewer, so its viewer model is not
                                // the scaffold's: one tap opens one viewer.
                                SquarePage(appNavController, squareViewModel, viewModel())
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
        // Reading isVisible.value during composition makes the dialog appear and disappear as it
        // changes. Being drawn after the Scaffold in the Box puts it on top.
        if (scaffoldViewModel.isVisible.value) {
            ImageViewerDialog(imageViewerVM = scaffoldViewModel)
        }
        // Nothing is shown while the ball is null. An internal tap passes its Int id to the game
        // detail navigation.
        ball?.let {
            FloatingBall(
                ad = it,
                onInternal = { id: Int ->
                    appNavController.navigateToGameDetail(id)
                }
            )
        }
    }

}
