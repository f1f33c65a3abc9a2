package utils

/** List helpers of the Compose pages. */
object DisplayUtils {
    /** The items that match [leading] first (in their order), then the others. */
    fun <T> filterList(list: List<T>, leading: (T) -> Boolean): ArrayList<T> {
        val (first, rest) = list.partition(leading)
        return ArrayList(first + rest)
    }
}
