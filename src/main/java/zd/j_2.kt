package zd

/**
 * The two String transforms that build the marketing visit's Authorization header from its
 * Base64 seed. What they do can't be read from the code: here each hands back its input (the
 * plainest form); the marketing stand-in does not check the header.
 */
object j_2 {
    fun y1(s: String): String = s
    fun v1(s: String): String = s
}
