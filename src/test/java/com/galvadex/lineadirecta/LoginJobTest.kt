package com.galvadex.lineadirecta

import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import androidx.navigation.fragment.NavHostFragment
import com.galvadex.lineadirecta.stubserver.StubStore
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.splash.SplashViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Log in: from the app's start (legal terms accepted by the user) to the home dashboard
 * with the stand-in's stored user, and the error the app shows for a wrong password.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    internal fun nav(activity: androidx.fragment.app.FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    internal fun allFragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Whether a loading dialog shows over the activity's screens. */
    internal fun loadingShown(activity: androidx.fragment.app.FragmentActivity) = allFragments(activity.supportFragmentManager)
        .any { it is com.galvadex.lineadirecta.dialog.loading.LoadingDialog && it.dialog?.isShowing == true }

    /**
     * The app's start with the stand-in's data changed by [change] first: splash, legal terms
     * accepted with the switch and button, then the main activity it starts.
     */
    internal fun openLoginScreen(change: (StubStore) -> Unit = {}): MainToolbarsViewActivity {
        change(AppHost.startServer().store)
        val splash = Robolectric.buildActivity(SplashViewActivity::class.java).setup().get()
        assertTrue(AppHost.waitUntil { splash.findViewById<Button>(R.id.bLegalAccept) != null })
        splash.findViewById<Switch>(R.id.switchSplashLegalAccept).performClick()
        AppHost.waitUntil { splash.findViewById<Button>(R.id.bLegalAccept).isEnabled }
        splash.findViewById<Button>(R.id.bLegalAccept).performClick()
        var next: android.content.Intent? = null
        AppHost.waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainToolbarsViewActivity::class.java.name, next?.component?.className)
        return AppHost.open(Robolectric.buildActivity(MainToolbarsViewActivity::class.java, next))
    }

    /** The login screen's access choice, after the app's start. */
    internal fun openLightLogin(): MainToolbarsViewActivity {
        val main = openLoginScreen()
        assertEquals(R.id.LoginViewFragment, nav(main).currentDestination?.id)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLoginAccess)?.isShown == true })
        main.findViewById<Button>(R.id.bLoginAccess).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLightLoginSign) != null })
        assertEquals(R.id.lightLoginViewFragment, nav(main).currentDestination?.id)
        return main
    }

    /** Light login with the stand-in's client up to the dashboard; [before] runs just before signing in. */
    internal fun dashboard(before: () -> Unit = {}): MainToolbarsViewActivity {
        val main = openLightLogin()
        before()
        signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        return main
    }

    /** The dashboard card of the policy [polRef], then its policy detail. */
    internal fun policyDetail(main: MainToolbarsViewActivity, polRef: String) {
        var card: android.view.View? = null
        assertTrue(AppHost.waitUntil {
            card = allFragments(main.supportFragmentManager)
                .filterIsInstance<com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment<*>>()
                .firstOrNull { it.data?.ref == polRef && it.onClickListener != null }?.view
            card != null
        })
        card!!.performClick()
        assertTrue(AppHost.waitUntil { nav(main).currentDestination?.id == R.id.policeDetailFragment })
    }

    internal fun signIn(main: MainToolbarsViewActivity, document: String, password: String) {
        main.findViewById<EditText>(R.id.etUser).setText(document)
        main.findViewById<EditText>(R.id.etPassword).setText(password)
        main.findViewById<Button>(R.id.bLightLoginSign).performClick()
    }

    @Test
    fun storedUserSeesTheirPoliciesOnTheDashboard() {
        val main = dashboard()
        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { "1000234567" in it } })
    }

    @Test
    fun wrongPasswordShowsTheLoginError() {
        val main = openLightLogin()
        signIn(main, "12345678Z", "Wrong2024")

        val title = main.getString(R.string.dialog_new_error_login_title)
        val shown = AppHost.waitUntil {
            allFragments(main.supportFragmentManager).any { dialog ->
                dialog is androidx.fragment.app.DialogFragment && dialog.dialog?.isShowing == true &&
                    title in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
            }
        }
        assertTrue(shown)
        assertEquals(R.id.lightLoginViewFragment, nav(main).currentDestination?.id)
        assertNotNull(main.findViewById<EditText>(R.id.etPassword))
    }
}
