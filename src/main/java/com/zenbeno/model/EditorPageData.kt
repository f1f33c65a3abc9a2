package com.zenbeno.model

// Data class representing the entire response
data class EditorPageData(
    val poster: Editor?,      // Nullable editor information
    val apps: Apps?  // Nullable list of apps
) {
    // Data class for the editor information
    data class Editor(
        private val id: Int?,        // Nullable editor ID
        val icon: String?,    // Nullable icon
        val name: String?,    // Nullable name of the editor
        val introduce: String?, // Nullable introduction/bio of the editor
        private val fraction: Double? // Editor's fractional score
    )

    // Data class for apps list
    data class Apps(
        val total: Int,       // Total number of apps
        val data: List<App>   // List of app details
    )

    // Data class for individual app details
    data class App(
        val icon: String,     // App icon
        val name: String,     // Name of the app
        val slogen: String,   // App short description or slogan
        val fraction: Double  // Fractional app score
    )
}
