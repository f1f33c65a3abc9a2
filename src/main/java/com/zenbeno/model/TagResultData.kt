/*
 * Groups tag results into latest games, hot games, label names and featured apps.
 */
package com.zenbeno.model

data class TagResultData(
    val latest: List<Game>,
    val hot: List<Game>,
    var labels: List<String>,
    val featured: List<App>
) {
    data class Game(val name: String,val icon: String,val image: String,val labels: List<List<String>>,val url: String)
    {
        /**
         * Returns a new Game with the other four fields kept and only the labels replaced.
         */
        fun withLabels(labels: ArrayList<List<String>>): Game {
            return Game(name, icon, image, labels, url)
        }
    }
    data class App(var name: String, var icon: String, var url: Map<String, String>)
}
