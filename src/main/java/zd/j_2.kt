package zd

/**
 * The two transforms that the marketing records apply to their Base64 authorization seed. Their
 * real form can't be read from the code (README, "Hidden strings"); this is the plainest form
 * that compiles: each hands the text back unchanged.
 */
object j_2 {
    fun y1(text: String): String = text

    fun v1(text: String): String = text
}
