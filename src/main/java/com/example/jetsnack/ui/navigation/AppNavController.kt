/*
 * Wraps a NavHostController with one method per screen, each building a route string from its
 * arguments and navigating to it, plus back handling. upPress delegates to handleDeepLink. That
 * method pops normally while more than one real destination is on the back stack. Only when a
 * single one is left does it try to rebuild a parent task from the activity's deep link intent
 * extras. navigateToWebView combines a pop to the home destination with publishing a pending route
 * into NavEvents, leaving the tab switch to whatever observes that value.
 */
package com.example.jetsnack.ui.navigation

import android.app.Activity
import android.os.Bundle

import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import navevents.NavEvents
import state.WebViewState

class AppNavController(
    private val navController: NavHostController
) {

    fun navigateToGameDetail(gameId: Int) {
        navController.navigate("game_detail/$gameId")
    }

    fun navigateToEditor(rankId: Int, title: String) {
        // The title comes before the id in the path and is inserted as-is, so the route this
        // matches must declare them in that order; rankId 7 with title "Top" gives "editor/Top/7".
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
            // Popping up to "landing" inclusively removes the landing page from the stack, so back
            // from home cannot return to it.
            popUpTo("landing") {
                inclusive = true
            }
        }
    }

    fun navigateToTagResult(id: Int, title: String) {
        navController.navigate("tag_result/$title/$id")
    }

    /** Back, as the system's up button does. */
    fun upPress() {
        handleDeepLink()
    }

    /** Back to the main (home) page, leaving the pages above it. */
    fun navigateToMain() {
        // With inclusive false, home itself stays on top; if home is not on the stack nothing is
        // popped and the returned false is ignored.
        navController.popBackStack("home", false)
    }

    /** The page that [WebViewState.currentPage] names: its bottom tab on the main page. */
    fun navigateToWebView() {
        navigateToMain()
        // Set after the pop, so the route is pending once home is showing; a null current page
        // stores null.
        NavEvents.mutablePendingRoute.value = WebViewState.currentPage.value?.route
    }

    fun handleDeepLink() {
        // Counts only real destinations, not the NavGraph entries that also sit on the back stack;
        // with two or more (or none) this is an ordinary pop and the deep-link logic below is
        // skipped.
        if (navController.currentBackStack.value.count { it.destination !is NavGraph } != 1) {
            navController.popBackStack()
            return
        }

        // The controller's context is cast rather than assumed; if it is not an Activity,
        // deepLinkIds is null and only the null-ids branch below runs.
        val activity = navController.context as? Activity
        val deepLinkIds = activity
            ?.intent
            ?.extras
            ?.getIntArray("android-support-nav:controller:deepLinkIds")

        if (deepLinkIds == null) {
            // If our deep link array is null, we check if we can use our startDestinationId
            var nodeToSearch = navController.currentDestination!!
            while (true) {
                val startId = nodeToSearch.id
                nodeToSearch = nodeToSearch.parent ?: break
                if (nodeToSearch.startDestinationId != startId) {
                    val deepLinkExtras = Bundle()

                    if (activity?.intent != null) {
                        if (activity.intent.data != null) {
                            deepLinkExtras.apply {
                                putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                                // Matching the launch intent against the graph recovers the
                                // arguments the deep link supplied, with the destination's
                                // defaults filled in, so the new task receives them.
                                val matchingNode = navController.graph.matchDeepLink(NavDeepLinkRequest(activity.intent.data, activity.intent.action, activity.intent.type))
                                if (matchingNode != null) {
                                    putAll(matchingNode.destination.addInDefaultArgs(matchingNode.matchingArgs))
                                }
                            }
                        }
                    }

                    // Start a new task at the parent destination, carrying the deep link extras
                    NavDeepLinkBuilder(navController.context).setGraph(navController.graph).apply {
                        setDestination(nodeToSearch.id, null)
                        // Stored as the "android-support-nav:controller:deepLinkExtras" extra
                        setArguments(deepLinkExtras)
                    }.createTaskStackBuilder().startActivities()

                    // The current activity is finished so the user lands in the freshly built task
                    // instead of coming back here.
                    activity?.finish()
                    break
                }
            }

        } else if (deepLinkIds.isNotEmpty()) {
            val ids = deepLinkIds.toMutableList()

            val extras = activity!!.intent.extras!!
            val args = extras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

            // The last id is the destination now showing, so it and its args entry are dropped;
            // the rest form the synthetic back stack, e.g. [graph, list, detail] leaves [graph,
            // list].
            var destId = ids.removeLast()
            args?.removeLast()

            // A single id means there is no parent to go up to.
            if (ids.isEmpty()) return

            val deepLinkNavGraph = navController.graph.findNode(destId)

            // A graph id is resolved to its start destination so it can be compared with the
            // current destination.
            if (deepLinkNavGraph is NavGraph) destId = deepLinkNavGraph.findStartDestination().id

            val startDest = navController.currentDestination
            // Rebuild only if the deep link still describes where the user is; otherwise nothing
            // changes.
            if (startDest == null || destId != startDest.id) return

            val navDeepLinkBuilder = NavDeepLinkBuilder(navController.context).setGraph(navController.graph).apply {
                val newBundle = Bundle().apply {
                    putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                    extras.getBundle("android-support-nav:controller:deepLinkExtras")?.let {
                        putAll(it)
                    }
                }

                setArguments(newBundle)
            }

            // Rebuild the explicit back stack from the remaining deep link ids
            for ((index, id) in ids.withIndex()) {
                // args stays indexed in step with ids because both lost their last element; a
                // missing args list gives null arguments.
                navDeepLinkBuilder.addDestination(id, args?.get(index))
            }

            navDeepLinkBuilder.createTaskStackBuilder().startActivities()
            activity.finish()
        }
    }
}
