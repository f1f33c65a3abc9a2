package com.zenbeno.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenbeno.tools.PreferenceUtils
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.PopupWindow
import android.widget.TextView
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test glue: open a screen with the stand-in up, tap what shows a text, and hand results back. */
object Steps {
    /** Opens a screen and waits until it shows [text] (or a second when none is given). */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null, text: String? = null): T {
        // Touched before the screen is built, ahead of any request the screen makes.
        StartHarness.server
        // The preferences are re-pointed before the activity exists, so its first writes go to
        // this test's app.
        freshPreferences()
        val activity = Robolectric.buildActivity(cls, intent ?: Intent()).setup().get()
        // The screen's clock moves on too, for what waits on it (the location stand-in's fix).
        if (text == null) StartHarness.idleUntil(1000)
        else StartHarness.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shows(activity, text) }
        return activity
    }

    /**
     * PreferenceUtils keeps one Editor from the first Application it saw; each test has a new
     * Application, so the Editor is pointed at this test's preferences (one process, one app).
     */
    fun freshPreferences() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A private static field, found by name through reflection, so renaming it breaks this at
        // run time. Because it is static, null is passed as the owner.
        PreferenceUtils::class.java.getDeclaredField("editor").apply { isAccessible = true }
            .set(null, PreferenceManager.getDefaultSharedPreferences(app).edit())
    }

    /** Lets animations (a drawer opening) run their course. */
    fun settle() {
        // Moves the main looper's clock on a second and runs the tasks that fall due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A substring match, unlike find, which needs the whole text.
     */
    fun shows(activity: Activity, text: String) = StartHarness.texts(activity).any { it.contains(text) }

    /** Taps the view that shows [text], or its nearest clickable parent; list rows are made first. */
    fun tap(activity: Activity, text: String, within: Int = 0) =
        tapIn(if (within == 0) activity.window.decorView else activity.findViewById(within)!!, text)

    /** Taps what shows [text] in the popup window that shows now. */
    fun tapInPopup(text: String) = tapIn(popup().contentView, text)

    fun tapIn(root: View, text: String) {
        // Views that are laid out come first. Only if none shows the text are list rows built from
        // their adapters.
        val view = find(root, text) ?: lists(root).firstNotNullOfOrNull { row(it, text) }
        assertNotNull("'$text' not shown", view)
        var v: View = view!!
        // Climbs to the nearest ancestor with a click listener. A row built by an adapter has no
        // parent, so the climb stops at the row itself.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        // A fixed 300 ms for whatever the tap started.
        StartHarness.idleUntil(300)
    }

    /** The view of the screen that shows [text]. */
    fun findText(activity: Activity, text: String): View = find(activity.window.decorView, text)!!

    private fun find(v: View, text: String): View? {
        // A hidden subtree is skipped as a whole, so invisible views with the same text never
        // match.
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun lists(v: View): List<AbsListView> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is AbsListView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A row of a list that is not laid out on the small screen, made by its adapter. */
    private fun row(list: AbsListView, text: String): View? {
        // Builds the children of every group, expanded or not. The group rows themselves are not
        // searched.
        if (list is ExpandableListView) {
            val adapter = list.expandableListAdapter
            for (g in 0 until adapter.groupCount) for (c in 0 until adapter.getChildrenCount(g)) {
                find(adapter.getChildView(g, c, false, null, list), text)?.let { return it }
            }
            return null
        }
        // A list with no adapter has no rows to build.
        val adapter = list.adapter ?: return null
        // Each row is a fresh view from getView with no view to reuse, and it is not attached to
        // the list.
        for (i in 0 until adapter.count) find(adapter.getView(i, null, list), text)?.let { return it }
        return null
    }

    /** The first view of [type] in [root] and its children, depth first. */
    fun <T : View> first(root: View, type: Class<T>): T? = if (type.isInstance(root)) type.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it), type) } }

    /** What the screen's list (a RecyclerView with a BaseQuickAdapter) holds. */
    @Suppress("UNCHECKED_CAST")
    fun <T> items(activity: Activity): List<T> =
        (first(activity.window.decorView, RecyclerView::class.java)!!.adapter as BaseQuickAdapter<T, *>).data

    /** Taps the view [id] of the popup window that shows now. */
    fun tapInPopup(id: Int) {
        popup().contentView.findViewById<View>(id)!!.performClick()
        StartHarness.idleUntil(300)
    }

    fun popup(): PopupWindow {
        // Only the most recently shown popup is checked; an older one still on screen is not seen.
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        assertTrue("a popup shows", popup != null && popup.isShowing)
        return popup
    }

    /** The screen that [from] started for a result, opened with that intent. */
    fun <T : Activity> next(from: Activity, cls: Class<T>, text: String? = null): Pair<T, Intent> {
        // Takes the next start-for-result from the queue, so a second call sees the one after it.
        val started = shadowOf(from).nextStartedActivityForResult
        assertNotNull("${from.javaClass.simpleName} started nothing", started)
        assertEquals(cls.name, started.intent.component?.className)
        // The request intent is returned as well, because back needs it to hand the result over.
        return open(cls, started.intent, text) to started.intent
    }

    /** Hands what [child] finished with back to [parent], as the system does. */
    fun back(parent: Activity, request: Intent, child: Activity) {
        // The result code and data are the ones the child set with setResult.
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        StartHarness.idleUntil(300)
    }
}
