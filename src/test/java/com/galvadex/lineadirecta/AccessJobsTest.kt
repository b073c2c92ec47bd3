package com.galvadex.lineadirecta

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.test.platform.app.InstrumentationRegistry
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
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
