/*
 * Holds a list of Data entries with a total count; lan and size are private, so code outside Data
 * cannot read them.
 */
package com.zenbeno.model

data class AdultContentData(
    val `data`: List<Data>,
    val total: Int
) {
    data class Data(
        val id: Int,
        val name: String,
        val slogen: String,
        val icon: String,
        private val lan: String,
        private val size: String,
        val down: Int,
        val label: List<List<String>>,
        val avg: Double,
        val time: String,
        val path: Map<String, String>?
    )
}
