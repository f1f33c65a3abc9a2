package ad

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.ui.composeModel.TagResultData

/** A tag page's featured app as an ad: its Android link first, the iOS one as the second link. */
class AdAppItem(private val app: TagResultData.App) : BaseAdData() {
    /**
     * The large image is preferred over the icon. With neither, the ad has no picture and gets an
     * empty string.
     */
    override val displayImg: String get() = app.image ?: app.icon ?: ""
    override val displayTitle: String get() = app.name ?: ""
    override val displayUrl: String get() = app.url?.android ?: ""
    override val displayUrl2: String get() = app.url?.ios ?: ""
}
