package com.galvadex.lineadirecta

import android.view.View
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 8, policies and changes: from the app's start (log in, then the dashboard's policy card)
 * to the policy detail and the screens it leads to.
 */
@RunWith(RobolectricTestRunner::class)
class PoliciesJobsTest {

    private val login = LoginJobTest()

    private fun texts(main: MainToolbarsViewActivity) = AppHost.visibleTexts(main.window.decorView)

    /** Logs in and taps the dashboard card of the policy [polRef]; waits for the policy detail. */
    private fun openPolicy(polRef: String): MainToolbarsViewActivity {
        val main = login.openLightLogin()
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        var card: View? = null
        assertTrue(AppHost.waitUntil {
            card = login.allFragments(main.supportFragmentManager)
                .filterIsInstance<HomeInsuranceViewFragment<*>>()
                .firstOrNull { it.data?.ref == polRef && it.onClickListener != null }?.view
            card != null
        })
        card!!.performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.policeDetailFragment })
        return main
    }

    @Test
    fun seeAPolicy() {
        val main = openPolicy("1000234567")
        AppHost.waitUntil(8000) { false }
        println("SCREEN: " + texts(main))
    }
}
