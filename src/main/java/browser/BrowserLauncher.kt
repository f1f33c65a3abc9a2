package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zenbeno.model.Base.BaseAdData

/**
 * Opens ad and app links (the one launcher that every page's BrowserLauncher, openUrl, openAd,
 * openAppLink ... call). A link to one of this portal's own games (".../gamesdetail/id/<id>") is
 * not opened outside: it is handed back as (game id, game name) so the caller opens the game's
 * page; any other link goes to the system with an ACTION_VIEW intent.
 */
object BrowserLauncher {
    /**
     * The pattern matches anywhere in the link, so the host and scheme are ignored. For example,
     * ".../gamesdetail/id/42" gives game 42.
     */
    private val gameLink = Regex("gamesdetail/id/(\\d+)")

    /** The game id of an internal game link, or null for an outside link. */
    fun gameIdOf(link: String?): Int? =
        link?.let { gameLink.find(it)?.groupValues?.get(1)?.toIntOrNull() }

    /** Opens [url] outside the app. */
    fun open(context: Context, url: String) {
        launchIntentUri(context, url)
    }

    /** Opens an ad: an internal game link calls [onGameJump], any other link opens outside. */
    fun open(context: Context, ad: BaseAdData?, onGameJump: (Int, String) -> Unit) {
        if (ad == null) return
        // The Android link is tried first. An empty one falls back to the second link (iOS for
        // AdAppItem), and if both are empty nothing opens.
        openLink(context, ad.displayUrl.ifEmpty { ad.displayUrl2 }, ad.displayTitle, onGameJump)
    }

    /**
     * Another name for open(context, ad, onGameJump), with the same behaviour.
     */
    fun launch(context: Context, ad: BaseAdData?, onGameJump: (Int, String) -> Unit) =
        open(context, ad, onGameJump)

    /**
     * Another name for open(context, ad, onGameJump), with the same behaviour.
     */
    fun openLink(context: Context, ad: BaseAdData?, onGameJump: (Int, String) -> Unit) =
        open(context, ad, onGameJump)

    /** Opens a bare link; [name] is handed back with an internal game's id. */
    fun openLink(context: Context, link: String?, name: String = "", onGameJump: (Int, String) -> Unit) {
        // A null or empty link does nothing: no game jump and no intent.
        if (link.isNullOrEmpty()) return
        // A digit run too large for an Int gives null, so such a link opens outside instead of
        // jumping.
        val gameId = gameIdOf(link)
        if (gameId != null) {
            onGameJump(gameId, name)
        } else {
            launchIntentUri(context, link)
        }
    }

    /** Opens [url] in the browser; a blank url or a missing browser does nothing. */
    fun launchIntentUri(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        try {
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // browser.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Log.e("BrowserLauncher", "no app opens $url", e)
        }
    }
}
