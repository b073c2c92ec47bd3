package com.galvadex.lineadirecta

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.galvadex.lineadirecta.stubserver.StubServer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the tests and the start command share: the insurer's API stand-in on a loopback port, the
 * setting that points the app at it, and waiting as the device would (main looper and clock run
 * while the app's background work finishes).
 */
object AppHost {

    /** The stand-in the last startServer started. */
    var server: StubServer? = null
        private set

    /** The main activity the app's start opened in this test, for [closeScreens]. */
    private var opened: org.robolectric.android.controller.ActivityController<*>? = null

    fun <T : android.app.Activity> open(controller: org.robolectric.android.controller.ActivityController<T>): T = controller.also { opened = it }.setup().get()

    /** The activity [open] opened, recreated as a rotation does: its screens come back from their saved state. */
    fun recreate(): android.app.Activity = opened!!.recreate().get() as android.app.Activity

    /**
     * Closes the activity [open] opened, as leaving the app does: its screens' work still under way (a reload
     * waiting on the stand-in) ends with them instead of reaching the next test's looper.
     */
    fun closeScreens() {
        opened?.pause()?.stop()?.destroy()
        opened = null
    }

    fun startServer(): StubServer = StubServer().also {
        opened = null
        forgetFileProviderRoots()
        forgetScreenResults()
        server = it
        it.start()
        System.setProperty("lda.baseUrl", it.baseUrl)
        // Robolectric's spinner by default reports a selection on every setSelection, even an unchanged one;
        // screens that set their spinner's selection on each state (the car data's colour, the claim documents'
        // kind, the tow form's passengers) would loop or redraw. A device reports only changes: so does the host.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    /** FileProvider keeps each authority's roots for the process; every test has its own app folders. */
    private fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * The screens' results wait in one store for the process (EmaResultHandler); every test is a new
     * app, so a result the last test left untaken must not reach this one's screens.
     */
    private fun forgetScreenResults() {
        val handler = Class.forName("es.babel.easymvvm.android.extra.EmaResultHandler").getField("INSTANCE").get(null)!!
        val results = handler.javaClass.getDeclaredField("results").apply { isAccessible = true }
        synchronized(handler) { (results.get(handler) as MutableMap<*, *>).clear() }
    }

    /**
     * Runs the main looper, advancing its clock in small steps, until [done] or the timeout.
     */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * Taps the view [find] gives as a person would: once it is shown, enabled and has a size on the screen.
     */
    fun tap(find: () -> View?) {
        if (!waitUntil { find()?.let { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 && onScreen(it) } == true }) throw AssertionError("not tappable: ${find()}")
        find()!!.performClick()
    }

    /** Scrolled to as a person would (its scrolling parents bring it in), some of it shows in the window. */
    private fun onScreen(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        return view.getGlobalVisibleRect(android.graphics.Rect())
    }

    /**
     * The texts a person sees on the screen, in layout order.
     */
    fun visibleTexts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
