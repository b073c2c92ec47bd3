package com.galvadex.lineadirecta

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.test.platform.app.InstrumentationRegistry
import android.widget.Switch
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Issue 6, "access, session, settings": jobs that start from the dashboard of a logged-in user
 * (the log-in steps of LoginJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class AccessJobsTest {

    private val login = LoginJobTest()

    private fun dashboard(): MainToolbarsViewActivity {
        val main = login.openLightLogin()
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.clHomeHeader)?.isShown == true })
        return main
    }

    /** The profile menu under the user's initials, then its settings entry. */
    private fun openSettings(main: MainToolbarsViewActivity): Switch {
        main.findViewById<View>(R.id.clHomeHeader).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvHomeProfileSettings)?.isShown == true })
        main.findViewById<View>(R.id.tvHomeProfileSettings).performClick()
        assertTrue(AppHost.waitUntil {
            login.nav(main).currentDestination?.id == R.id.settingsViewFragment &&
                main.findViewById<Switch>(R.id.swErrorMonitoring)?.isShown == true
        })
        // The stored settings load in the background while the person reads the screen.
        AppHost.waitUntil(1_500) { false }
        return main.findViewById(R.id.swErrorMonitoring)
    }

    @Test
    fun errorReportsSwitchIsStoredForTheNextVisitToSettings() {
        val main = dashboard()
        val first = openSettings(main)
        val wanted = !first.isChecked
        first.performClick()
        AppHost.waitUntil(2_000) { false }

        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        val again = openSettings(main)
        assertNotSame(first, again)
        assertTrue(AppHost.waitUntil { again.isChecked == wanted })
    }

    /**
     * The app comes back from the background after the server ended the session: the restored
     * dashboard's calls get 401, the expired-session screen shows, and reconnecting leads to login.
     */
    @Test
    fun expiredSessionOffersReconnectingThroughLogin() {
        val before = dashboard()
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(before, saved)
        AppHost.server!!.store.expireSessions()

        val main = Robolectric.buildActivity(MainToolbarsViewActivity::class.java, before.intent).setup(saved).get()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.expiredSessionViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bExpiredSessionReconnect)?.isShown == true })
        assertTrue(main.getString(R.string.expired_session_ups) in AppHost.visibleTexts(main.window.decorView))

        main.findViewById<Button>(R.id.bExpiredSessionReconnect).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id in setOf(R.id.LoginViewFragment, R.id.loginViewFragment) })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLoginAccess)?.isShown == true })
    }
}
