/*
 * Runs BrowserLauncher.openLink under Robolectric with two links. A link with a gamesdetail/id
 * path passes its number and the given name to the callback and starts no activity. Any other link
 * leaves the callback unset and starts an ACTION_VIEW intent carrying that link.
 */
package browser

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application

@RunWith(RobolectricTestRunner::class)
class BrowserLauncherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aGameLinkComesBackAsItsGameIdAndAnyOtherLinkOpensOutside() {
        var opened: Pair<Int, String>? = null
        BrowserLauncher.openLink(app, "https://portal.example/gamesdetail/id/1003", "像素勇者") { id, name -> opened = id to name }
        assertEquals(1003 to "像素勇者", opened)
        assertNull(shadowOf(app).nextStartedActivity)

        // Reset so that the assertNull below shows the callback was not called for the second
        // link.
        opened = null
        BrowserLauncher.openLink(app, "https://ads.example/pop/2", "ad") { id, name -> opened = id to name }
        assertNull(opened)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://ads.example/pop/2", intent.dataString)
    }
}
