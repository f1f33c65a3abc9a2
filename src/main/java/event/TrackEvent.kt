package event

/**
 * The adult zone's click events: each has its analytics key and the form of its value;
 * [isTotalClick] marks the one whose value also goes into the zone's total-click count.
 */
sealed class TrackEvent(val key: String, private val prefix: String, val isTotalClick: Boolean = false) {
    object MainVisualClick : TrackEvent("涩涩专区_主视觉", "涩涩专区_主视觉_")
    object RecommendationClick : TrackEvent("涩涩专区_今日推荐", "涩涩专区_今日推荐_")
    class RankingClick(title: String) : TrackEvent("涩涩专区_$title", "涩涩专区_${title}_")
    object AppClick : TrackEvent("涩涩专区_全站涩涩软件", "涩涩专区_全站涩涩软件_", isTotalClick = true)
    object AppPosition : TrackEvent("涩涩专区_全站涩涩软件_位置", "涩涩专区_全站涩涩软件_位置_")

    /** The event's value for [value]: the key's prefix and the value. */
    fun format(value: String): String = prefix + value
}
