package com.zenbeno.start

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zenbeno.global.ServerSetting
import com.zenbeno.standin.StandInServer
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.nio.file.Paths

/**
 * Host glue for the README's start commands and the tests that run a screen: the server
 * stand-in on 127.0.0.1 with the app's setting pointed at it, a wait for the main looper, the
 * texts that a screen shows, and a PNG screenshot under target/. It holds no app logic.
 */
object StartHarness {
    /**
     * Port 0 takes any free port. Started lazily, once per JVM, over the checked-in data.
     */
    private val started: StandInServer by lazy { StandInServer(0, Paths.get("stubs/server/data")).start() }

    /**
     * The stand-in, with the setting pointed at it on every use: the setting is one JVM-wide
     * property, and each Robolectric sandbox (and a test with a stand-in of its own) may have set it.
     */
    val server: StandInServer
        get() = started.also { System.setProperty(ServerSetting.KEY, it.baseUrl()) }

    /** Runs the main looper (and lets background calls answer) until [done] or the timeout. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        // The timeout is wall-clock time. idle() runs only tasks already due and does not advance
        // the looper clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Background threads get 50 ms to answer before the next idle.
            Thread.sleep(50)
        }
        // One last idle and check after the deadline, so a result that lands just in time still
        // counts.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Every text on the screen: TextViews, and the text of the Compose nodes; then the dialogs'. */
    fun texts(activity: Activity): List<String> =
        texts(activity.window.decorView) + dialogs().flatMap { texts(it.window!!.decorView) }

    /** The dialogs that are showing now (a Compose Dialog is one too). */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Every text in one window's views. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // An invisible or gone view is skipped together with its whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            // Compose text is not held in TextViews, so it is read from the unmerged semantics
            // tree.
            if (v is ViewRootForTest) {
                v.semanticsOwner.unmergedRootSemanticsNode.let { root ->
                    val stack = ArrayDeque(listOf(root))
                    while (stack.isNotEmpty()) {
                        val node = stack.removeFirst()
                        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
                        // Children go to the front of the deque, giving a depth-first walk in
                        // on-screen order.
                        stack.addAll(0, node.children)
                    }
                }
            }
            // A Compose host is also a ViewGroup, so its child views are still walked.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Draws the window into target/<name>.png (needs @GraphicsMode(NATIVE) on the test). */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // Both sides are at least 1, because createBitmap throws on a zero size for a view that
        // was never laid out.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Each showing dialog over a dimmed screen, centred as the window manager places it
        for (dialog in dialogs()) {
            val top = dialog.window!!.decorView
            // 0x99 alpha is 153/255, about 60% black. It is drawn once per dialog, so a second
            // dialog darkens the screen again.
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            // For example, a 1080 × 1920 screen and an 800 × 600 dialog give an offset of (140,
            // 660).
            canvas.translate((bitmap.width - top.width) / 2f, (bitmap.height - top.height) / 2f)
            top.draw(canvas)
            canvas.restore()
        }
        // Relative to the working directory. The target directory is not created here, and opening
        // the stream fails without it.
        val file = File("target", "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private val colours = HashMap<String, Int>()

    /**
     * Whether [view] draws the stand-in's image [path] (such as "img/game-1001.png"): the colour of
     * that plain PNG, read as the apps read it (base64 text), is among its pixels.
     */
    fun shows(view: View, path: String): Boolean {
        val colour = colours.getOrPut(path) {
            // The server sends the PNG as base64 text. Pixel (0,0) stands for the whole plain
            // image, and is cached per path.
            val png = Base64.decode(URL(server.baseUrl() + path).readText(), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0)
        }
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Needs an exact ARGB match somewhere in the view; scaling that blends the colour
        // everywhere would not match.
        return colour in pixels
    }

    /** What a start command prints: the texts, then where the screenshot is. */
    fun report(activity: Activity, name: String) {
        println("== $name: ${activity.javaClass.name}")
        texts(activity).forEach { println("  $it") }
        println("== screenshot: ${screenshot(activity, name).absolutePath}")
    }
}

/**
 * A stand-in of a test's own, over a copy of stubs/server/data that the test may change: the
 * setting points at it from [start] until the test ends, then goes back to what it was.
 */
class StandInCopy : ExternalResource() {
    private val folder = TemporaryFolder()
    lateinit var data: File
    var server: StandInServer? = null
    /**
     * Captured when the rule is constructed, before before(), and restored in after().
     */
    private val setting = System.getProperty(ServerSetting.KEY)

    override fun before() {
        folder.create()
        data = folder.newFolder("data")
        // The test changes the copy, never the shared data.
        Paths.get("stubs/server/data").toFile().copyRecursively(data)
    }

    override fun after() {
        // server is still null if start() was never called.
        server?.stop()
        if (setting == null) System.clearProperty(ServerSetting.KEY) else System.setProperty(ServerSetting.KEY, setting)
        folder.delete()
    }

    /**
     * Points the setting at the new server at once, so every later request in the test reaches it.
     */
    fun start(): StandInServer = StandInServer(0, data.toPath()).start().also {
        server = it
        System.setProperty(ServerSetting.KEY, it.baseUrl())
    }
}
