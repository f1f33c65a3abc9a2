package network

import com.squareup.moshi.Moshi
import com.zenbeno.ui.composeApi.MoshiAdapter.ContentImgJsonAdapter
import com.zenbeno.ui.composeApi.MoshiAdapter.SafeStringAdapter
import com.zenbeno.ui.composeApi.MoshiAdapter.ThemeGameListJsonAdapter
import com.zenbeno.ui.composeApi.MoshiAdapter.ThemePathJsonAdapter
import com.zenbeno.ui.composeApi.MoshiAdapter.PathXJsonAdapter

/**
 * The one Moshi of the app, with the hand-written adapters of ui/composeApi/MoshiAdapter; the
 * models' generated adapters are found by Moshi itself.
 */
object MoshiProvider {
    val moshi: Moshi = Moshi.Builder()
        .add(SafeStringAdapter())
        .add(ContentImgJsonAdapter())
        .add(ThemeGameListJsonAdapter())
        .add(ThemePathJsonAdapter())
        .add(PathXJsonAdapter())
        .build()
}
