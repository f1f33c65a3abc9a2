/*
 * Holds a list of game entries alongside a separate integer total, as immutable value objects.
 */
package com.zenbeno.model

data class CategoryGamesData(
    val data: List<Data>,
    val total: Int
) {
    /**
     * One entry; generated equality compares all ten fields, including the nested label lists.
     */
    data class Data(
        val avg: Double,
        val down: Int,
        val icon: String,
        val id: Int,
        val label: List<List<String>>,
        val lan: String,
        val name: String,
        val size: String,
        val slogen: String,
        val time: String
    )
}
