/*
 * Starts the splash activity under Robolectric and checks the first-run path: the nav host opens
 * on the splash screen, moves on its own to the legal terms, and the accept button there starts
 * disabled.
 */
package com.galvadex.lineadirecta

import androidx.navigation.fragment.NavHostFragment
import com.galvadex.lineadirecta.ui.splash.SplashViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunShowsSplashThenLegalTerms() {
        AppHost.startServer()
        val activity = Robolectric.buildActivity(SplashViewActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.splashViewFragment, host.navController.currentDestination?.id)

        // The result of waitUntil is ignored here, so a timeout fails only at the assertEquals
        // below.
        AppHost.waitUntil { host.navController.currentDestination?.id == R.id.legalViewFragment }

        assertEquals(R.id.legalViewFragment, host.navController.currentDestination?.id)
        // The destination can change before the legal view is inflated, and without this wait the
        // button lookup could return null and throw.
        AppHost.waitUntil { activity.findViewById<android.view.View>(R.id.bLegalAccept) != null }
        assertFalse(activity.findViewById<android.widget.Button>(R.id.bLegalAccept).isEnabled)
    }
}
