package com.galvadex.lineadirecta

import android.view.View
import android.widget.Button
import android.widget.Switch
import androidx.navigation.fragment.NavHostFragment
import com.galvadex.lineadirecta.stubserver.StubServer
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.splash.SplashViewActivity
import com.galvadex.lineadirecta.widget.CustomEditTextWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Issue 11, tow jobs: request a tow without an account, from the app's start (legal terms accepted)
 * through the login screen's tow entry with the stand-in client's document and car plate.
 */
@RunWith(RobolectricTestRunner::class)
class TowJobsTest {

    private lateinit var server: StubServer

    private fun nav(activity: androidx.fragment.app.FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun allFragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Splash, legal terms accepted, then the login screen's "ask for a tow" entry. */
    private fun openTowLogin(): MainToolbarsViewActivity {
        server = AppHost.startServer()
        val splash = Robolectric.buildActivity(SplashViewActivity::class.java).setup().get()
        assertTrue(AppHost.waitUntil { splash.findViewById<Button>(R.id.bLegalAccept) != null })
        splash.findViewById<Switch>(R.id.switchSplashLegalAccept).performClick()
        AppHost.waitUntil { splash.findViewById<Button>(R.id.bLegalAccept).isEnabled }
        splash.findViewById<Button>(R.id.bLegalAccept).performClick()
        var next: android.content.Intent? = null
        AppHost.waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }

        val main = Robolectric.buildActivity(MainToolbarsViewActivity::class.java, next).setup().get()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.cLoginAskTow)?.isShown == true })
        main.findViewById<View>(R.id.cLoginAskTow).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bTowAccess) != null })
        assertEquals(R.id.towLoginFragment, nav(main).currentDestination?.id)
        return main
    }

    private fun askTow(main: MainToolbarsViewActivity, document: String, plate: String) {
        main.findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).setText(document)
        main.findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).setText(plate)
        main.findViewById<Button>(R.id.bTowAccess).performClick()
    }

    @Test
    fun clientWithoutAccountReachesTheTowChoice() {
        val main = openTowLogin()
        askTow(main, "12345678Z", "1234 LMN")

        assertTrue(AppHost.waitUntil { nav(main).currentDestination?.id == R.id.towFormViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
    }

    @Test
    fun unknownPlateShowsTheTowLoginError() {
        val main = openTowLogin()
        askTow(main, "12345678Z", "9999ZZZ")

        val message = main.getString(R.string.dialog_verification_login_error_invalid_data)
        assertTrue(AppHost.waitUntil {
            allFragments(main.supportFragmentManager).any { dialog ->
                dialog is androidx.fragment.app.DialogFragment && dialog.dialog?.isShowing == true &&
                    message in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
            }
        })
        assertEquals(R.id.towLoginFragment, nav(main).currentDestination?.id)
    }

    @Test
    fun emptyDocumentAndPlateMarkBothFields() {
        val main = openTowLogin()
        val userError = main.findViewById<View>(R.id.tvTowLoginErrorUser)
        val plateError = main.findViewById<View>(R.id.tvTowLoginErrorVehiclePlate)
        assertTrue(AppHost.waitUntil { userError.visibility == View.GONE && plateError.visibility == View.GONE })
        askTow(main, "", "")

        assertTrue(AppHost.waitUntil { userError.visibility == View.VISIBLE && plateError.visibility == View.VISIBLE })
        assertEquals(R.id.towLoginFragment, nav(main).currentDestination?.id)
    }

    @Test
    fun towLoginPastTheLimitOpensTheLimitScreen() {
        val main = openTowLogin()
        server.store.data.getAsJsonObject("towLogin").addProperty("maxLogins", 0)
        askTow(main, "12345678Z", "1234LMN")

        assertTrue(AppHost.waitUntil { nav(main).currentDestination?.id == R.id.towLimitLogin })
    }
}
