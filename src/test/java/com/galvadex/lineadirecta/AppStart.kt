package com.galvadex.lineadirecta

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): Robolectric as the host launches the activity that the manifest
 * declares for MAIN/LAUNCHER, with the API stand-in running, and prints what each screen shows.
 * Run with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = AppHost.startServer()
        println("API stand-in on ${server.baseUrl}")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val component = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(component.name) as Class<out Activity>
        println("Launching ${component.name}")
        val activity = Robolectric.buildActivity(activityClass, launcher.setClassName(context, component.name)).setup().get()

        var shown = emptyList<String>()
        AppHost.waitUntil(12_000) {
            val texts = AppHost.visibleTexts(activity.window.decorView)
            if (texts != shown) {
                shown = texts
                println("--- screen ---")
                texts.forEach { println("  $it") }
            }
            false
        }
        server.stop()
    }
}
