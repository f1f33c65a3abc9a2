package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens links outside the app. */
object BrowserLauncher {

    /** Opens an ad or app link [url] (the View layer's tabs, float ball and pop-ups). */
    fun open(context: Context, url: String) = launchIntentUri(context, url)

    /** Opens [url] in the browser; a blank url or a missing browser does nothing. */
    fun launchIntentUri(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Log.e("BrowserLauncher", "no app opens $url", e)
        }
    }
}
