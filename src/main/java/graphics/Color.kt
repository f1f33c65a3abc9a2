package graphics

/** The app's fixed colours that are not resources. */
object Color {
    /** The status bar behind dark icons. */
    val StatusBar = androidx.compose.ui.graphics.Color(0xFFFFFFFF)
}
