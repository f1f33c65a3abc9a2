package com.zenbeno.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.pages.Navi.MainPage
import com.zenbeno.ui.pages.landing.LandingPage
import com.zenbeno.ui.pages.landing.LandingVM

/**
 * The app's root: a NavHost that starts at the landing route. The landing view model lives as
 * long as the activity, since the home page reads its ad tab too.
 */
@Composable
fun HYCApp() {
    val navController = rememberNavController()
    val appNavController = remember(navController) { AppNavController(navController) }
    val landingVM: LandingVM = viewModel()
    NavHost(navController = navController, startDestination = "landing") {
        composable("landing") { LandingPage(landingVM, appNavController) }
        composable("home") { MainPage(landingVM, appNavController) }
    }
}
