/*
 * Holds a list of Data entries and a total; each Data supplies the members it overrides in
 * BaseGameIntroductionData from its own constructor values.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseGameIntroductionData

data class CategoryIntroductionsData(
    val `data`: List<Data>,
    val total: Int
) {
    data class Data(
        val app: String,
        override val content: String,
        override val essence: Int,
        private val id: Int,
        override val image: List<String>,
        override val picon: String,
        override val poster: String,
        override val tag: List<String>,
        override val time: String
    ) : BaseGameIntroductionData() {
        /**
         * app2 has no backing field: each read returns app, so the two always match.
         */
        override val app2: String
            get() = app
    }
}
