package com.example.jetsnack.ui.navigation

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavGraph

import y3.h_2
import y3.i_2
import y3.k_2

class AppNavController(
    private val navController: k_2
) {

    fun navigateToGameDetail(gameId: Int) {
        navController.navigate("game_detail/$gameId")
    }

    fun navigateToEditor(rankId: Int, title: String) {
        navController.navigate("editor/$title/$rankId")
    }

    fun navigateToEditorPosts(id: Int, title: String) {
        navController.navigate("editor_posts/$title/$id")
    }

    fun navigateToTheme(catId: Int) {
        navController.navigate("theme/$catId")
    }

    fun navigateToHome() {
        navController.navigate("home") {
            popUpTo("landing") {
                inclusive = true
            }
        }
    }

    fun navigateToTagResult(id: Int, title: String) {
        navController.navigate("tag_result/$title/$id")
    }

    fun handleDeepLink() {
        if (navController.g() != 1) {
            navController.n()
            return
        }

        val activity = navController.b
        val deepLinkIds = activity
            ?.intent
            ?.extras
            ?.getIntArray("android-support-nav:controller:deepLinkIds")

        if (deepLinkIds == null) {
            // If our deep link array is null, we check if we can use our startDestinationId
            var nodeToSearch = navController.f()!!
            while (true) {
                val startId = nodeToSearch.i
                nodeToSearch = nodeToSearch.b ?: break
                if (nodeToSearch.x != startId) {
                    val deepLinkExtras = Bundle()

                    if (activity?.intent != null) {
                        if (activity.intent.data != null) {
                            deepLinkExtras.apply {
                                putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                                val matchingNode = navController.c!!.h(i_2(activity.intent))
                                if (matchingNode != null) {
                                    putAll(matchingNode.a.b(matchingNode.b))
                                }
                            }
                        }
                    }

                    // Start a new task at the parent destination, carrying the deep link extras
                    h_2(navController).apply {
                        d.clear()
                        d.add(h_2.a_2(nodeToSearch.i, null))
                        if (c != null) c()
                        b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras)
                    }.a().b()

                    activity?.finish()
                    break
                }
            }

        } else if (navController.f) {
            val ids = deepLinkIds.toMutableList()

            val extras = activity!!.intent.extras!!
            val args = extras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

            var destId = ids.removeLast()
            args?.removeLast()

            if (ids.isEmpty()) return

            val deepLinkNavGraph = NavController.d(navController.h(), destId)

            if (deepLinkNavGraph is NavGraph) destId = NavGraph.a(deepLinkNavGraph).i

            val startDest = navController.f()
            if (startDest == null || destId != startDest.i) return

            val navDeepLinkBuilder = h_2(navController).apply {
                val newBundle = Bundle().apply {
                    putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                    extras.getBundle("android-support-nav:controller:deepLinkExtras")?.let {
                        putAll(it)
                    }
                }

                b.putExtra("android-support-nav:controller:deepLinkExtras", newBundle)
            }

            // Rebuild the explicit back stack from the remaining deep link ids
            for ((index, id) in ids.withIndex()) {
                navDeepLinkBuilder.d.add(h_2.a_2(id, args?.get(index)))
                if (navDeepLinkBuilder.c != null) navDeepLinkBuilder.c()
            }

            navDeepLinkBuilder.a().b()
            activity.finish()
        }
    }
}
