package com.galvadex.lineadirecta

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.stubserver.StubServer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Issue 10, claims and traffic fines: open or follow a claim on the web from the dashboard's claims
 * tab (job 1), see my fines from the dashboard's menu or the offer of the fines coverage for a
 * policy without it (job 4), and send a photo of a fine (job 5; a file the test provides stands in
 * for the gallery's picture).
 */
@RunWith(RobolectricTestRunner::class)
class ClaimsJobsTest {

    private val login = LoginJobTest()
    private val server: StubServer get() = AppHost.server!!

    /** Start, legal terms, light login with the stand-in's user, up to the dashboard. */
    private fun openDashboard(): MainToolbarsViewActivity {
        // The user allows notifications, so the dashboard asks for nothing.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = login.openLightLogin()
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        return main
    }

    /** The tab bar's button or expanded menu entry with that text. */
    private fun clickMenuEntry(main: MainToolbarsViewActivity, text: String) {
        var entry: View? = null
        assertTrue(AppHost.waitUntil {
            val menu = main.findViewById<ViewGroup>(R.id.lTabbar)
            entry = menu?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
                ?.firstOrNull { it is TextView && it.text.toString() == text }
            entry != null
        })
        entry!!.performClick()
    }

    private fun openFines(main: MainToolbarsViewActivity) {
        clickMenuEntry(main, main.getString(R.string.penalties_tabbar_title))
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.penaltySelectorPolice })
    }

    private fun dialogShows(main: MainToolbarsViewActivity, text: String): Boolean =
        login.allFragments(main.supportFragmentManager).any { dialog ->
            dialog is DialogFragment && dialog.dialog?.isShowing == true &&
                text in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
        }

    private fun grantStorage() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Footer button, the picture source sheet's gallery entry, then the gallery's answer: [picture]. */
    private fun sendFinePhoto(main: MainToolbarsViewActivity, picture: File) {
        grantStorage()
        main.findViewById<View>(R.id.bPenaltiesFooterAddImage).performClick()
        pickFromGallery(main, picture)
    }

    /** The picture source sheet's gallery entry, then the gallery's answer: [picture]. */
    private fun pickFromGallery(main: MainToolbarsViewActivity, picture: File) {
        assertTrue(AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogSelectPictureSourceGallery).performClick()
        var asked: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).peekNextStartedActivityForResult()?.also { asked = it.intent } != null })
        assertEquals(Intent.ACTION_GET_CONTENT, asked?.action)
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    private fun picture(): File = File.createTempFile("multa", ".jpg").apply {
        writeBytes(ByteArray(2048) { (it % 251).toByte() })
        deleteOnExit()
    }

    @Test
    fun claimsTabOpensTheClaimsWebLoggedInWithTheServersKey() {
        val main = openDashboard()
        clickMenuEntry(main, main.getString(R.string.main_tabbar_parts))

        var browser: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { browser = it } != null })
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        val page = browser!!.dataString.orEmpty()
        assertTrue(page, "poliza=1000234567" in page)
        // The policy has claims, so the web opens on their management; the key is the one the server gave.
        assertTrue(page, "Gestionar%20parte%20motor" in page)
        assertTrue(page, server.store.webKeys.keys.any { "tokenWeb=$it" in page })
    }

    @Test
    fun finesOfTheVehiclePolicyAreListed() {
        val main = openDashboard()
        openFines(main)

        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { "EXP-25-4471" in it } })
        assertTrue(AppHost.visibleTexts(main.window.decorView).contains("Estacionar en zona de carga y descarga"))
    }

    @Test
    fun policyWithoutTheFinesCoverageGetsTheOffer() {
        val main = openDashboard()
        server.store.policy("1000234567").getAsJsonObject("_motorManagement").addProperty("gestionMultas", false)
        openFines(main)

        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btPenaltiesEmptyContract)?.isShown == true })
        assertTrue(AppHost.visibleTexts(main.window.decorView).none { "EXP-25-4471" in it })
    }

    @Test
    fun photoOfAFineIsSentForThePolicy() {
        val main = openDashboard()
        openFines(main)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bPenaltiesFooterAddImage)?.isShown == true })
        sendFinePhoto(main, picture())

        assertTrue(AppHost.waitUntil { dialogShows(main, main.getString(R.string.dialog_upload_picture_success_title)) })
        val sent = server.store.data.getAsJsonArray("penaltyPhotos").single().asJsonObject
        assertEquals("1000234567", sent.get("polRef").asString)
    }

    @Test
    fun photoRefusedByTheServerShowsTheUploadError() {
        val main = openDashboard()
        openFines(main)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bPenaltiesFooterAddImage)?.isShown == true })
        // The policy is gone on the server's side (e.g. cancelled meanwhile): the upload gets 404.
        server.store.data.getAsJsonArray("policies").remove(server.store.policy("1000234567"))
        sendFinePhoto(main, picture())

        assertTrue(AppHost.waitUntil { dialogShows(main, main.getString(R.string.dialog_upload_picture_fail_title)) })
        assertEquals(null, server.store.data.getAsJsonArray("penaltyPhotos"))
    }
}
