/*
 * Builds the app's navigation graph in Compose: one NavController, wrapped once in
 * AppNavController, serves every page, and routes carry their arguments in the path. Integer ids
 * are parsed by NavType.IntType, and title segments stay plain strings. Each page gets its view
 * models from viewModel() inside its own route. The landing view model is the exception: it is
 * obtained here and handed to both the landing and home pages, so the two share it.
 */
package com.zenbeno.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.pages.Navi.MainPage
import com.zenbeno.ui.pages.landing.LandingPage
import com.zenbeno.ui.pages.landing.LandingVM
import com.zenbeno.ui.pages.EditorPage.EditorPage
import com.zenbeno.ui.pages.EditorPostResult.EditorPostsPage
import com.zenbeno.ui.pages.GameDetailPage.GameDetailPage
import com.zenbeno.ui.pages.TagResultPage.TagResultPage
import com.zenbeno.ui.pages.ThemePage.ThemePage
import editorvm.EditorPageVM

/**
 * The app's root: a NavHost that starts at the landing route. The landing view model lives as
 * long as the activity, since the home page reads its ad tab too.
 */
@Composable
fun HYCApp() {
    val navController = rememberNavController()
    // remember keyed on navController keeps one wrapper as long as the controller stays the same,
    // so pages don't get a new one on each recomposition.
    val appNavController = remember(navController) { AppNavController(navController) }
    val landingVM: LandingVM = viewModel()
    NavHost(navController = navController, startDestination = "landing") {
        composable("landing") { LandingPage(landingVM, appNavController) }
        composable("home") { MainPage(landingVM, appNavController) }
        // Missing arguments fall back to 0, or to an empty title, here and in the routes below, so
        // the pages are always called with values.
        composable(
            "game_detail/{gameId}",
            arguments = listOf(navArgument("gameId") { type = NavType.IntType })
        ) { entry ->
            GameDetailPage(entry.arguments?.getInt("gameId") ?: 0, viewModel(), appNavController)
        }
        composable(
            "editor/{title}/{rankId}",
            arguments = listOf(navArgument("rankId") { type = NavType.IntType })
        ) { entry ->
            val title = entry.arguments?.getString("title") ?: ""
            // The title is written into the view model before EditorPage is composed, and again on
            // every recomposition of this entry.
            val editorVM: EditorPageVM = viewModel()
            editorVM.title = title
            EditorPage(title, entry.arguments?.getInt("rankId") ?: 0, appNavController, editorVM)
        }
        // EditorPostsPage takes two view models; each viewModel() call gets its type from the
        // matching parameter.
        composable(
            "editor_posts/{title}/{id}",
            arguments = listOf(navArgument("id") { type = NavType.IntType })
        ) { entry ->
            EditorPostsPage(
                appNavController, viewModel(), viewModel(),
                entry.arguments?.getString("title") ?: "", entry.arguments?.getInt("id") ?: 0
            )
        }
        composable(
            "theme/{catId}",
            arguments = listOf(navArgument("catId") { type = NavType.IntType })
        ) { entry ->
            ThemePage(appNavController, viewModel(), entry.arguments?.getInt("catId") ?: 0)
        }
        composable(
            "tag_result/{title}/{id}",
            arguments = listOf(navArgument("id") { type = NavType.IntType })
        ) { entry ->
            TagResultPage(entry.arguments?.getString("title") ?: "", entry.arguments?.getInt("id") ?: 0, appNavController, viewModel())
        }
    }
}
