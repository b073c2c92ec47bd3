package com.galvadex.lineadirecta

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.stubserver.StubStore
import com.galvadex.lineadirecta.stubserver.arr
import com.galvadex.lineadirecta.stubserver.str
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.camera.ActivityCamera
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Issue 14, "photo verification of a vehicle and appointments": the client whose car policy waits
 * for photos takes them from the dashboard's warning card (intro, sections, camera, online check,
 * upload, result); the errors the photo check and the upload report.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationJobsTest {

    private val login = LoginJobTest()

    private val store: StubStore get() = AppHost.server!!.store

    /** The client's car policy waits for these photos before it comes into force. */
    private fun policyAwaitsPhotos(vararg photos: String) {
        val policy = store.policy("1000234567")
        policy.addProperty("estado", "P")
        val verification = policy.getAsJsonObject("beanVerificacion")
        verification.add("fotosPendientesVerif", JsonArray().apply { photos.forEach { add(it) } })
        verification.addProperty("numeroFotosARecibir", photos.size)
        store.data.arr("appointments").first().addProperty("tipoVerificacion", "03")
    }

    private fun pendingPhotos(): List<String> =
        store.policy("1000234567").getAsJsonObject("beanVerificacion").getAsJsonArray("fotosPendientesVerif").map { it.asString }

    /** Log-in, then the dashboard's photo verification card and the intro's start button. */
    private fun openPhotoSections(vararg photos: String): MainToolbarsViewActivity {
        val main = login.openLightLogin()
        policyAwaitsPhotos(*photos)
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        showPolicyAgain(main)
        click(main, R.id.tvPhotoVerificationWarningAction)
        click(main, R.id.btVerificationIntroStart)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btVerificationDistributorSend)?.isShown == true })
        return main
    }

    /**
     * The person swipes to their second policy and back to the car: the dashboard loads the
     * verification state of the policy shown (the first page's is not loaded on arrival).
     */
    private fun showPolicyAgain(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil { (main.findViewById<ViewPager>(R.id.vpHomeInsurance)?.adapter?.count ?: 0) > 1 })
        val pager = main.findViewById<ViewPager>(R.id.vpHomeInsurance)
        pager.currentItem = 1
        AppHost.waitUntil(1_000) { false }
        pager.currentItem = 0
    }

    /** A JPEG frame of one grey level (0 black, 255 white). */
    private fun frame(level: Int): ByteArray {
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(level, level, level)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /**
     * The app's camera screen, opened as the app asked, hands the capture to the device camera;
     * the test, as that camera, writes the frame into the file named and answers OK.
     */
    private fun camera(main: MainToolbarsViewActivity, level: Int) {
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivityForResult?.also { started = it } != null })
        val opened = started!!.intent
        assertEquals(ActivityCamera::class.java.name, opened.component?.className)
        val camera = Robolectric.buildActivity(ActivityCamera::class.java, opened).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val target = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(target)!!.use { it.write(frame(level)) }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        assertTrue(camera.isFinishing)
        shadowOf(main).receiveResult(opened, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    private fun click(main: MainToolbarsViewActivity, id: Int) {
        val found = AppHost.waitUntil { main.findViewById<View>(id)?.let { it.isShown && it.isEnabled } == true }
        if (!found) println("DEBUG ${main.resources.getResourceEntryName(id)} not shown on ${login.nav(main).currentDestination?.label}: ${AppHost.visibleTexts(main.window.decorView)}")
        assertTrue(found)
        main.findViewById<View>(id).performClick()
    }

    /** The first photo row's take-photo button on the section's form. */
    private fun takePhotoOfFirstRow(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil {
            main.findViewById<RecyclerView>(R.id.rvVerificationForm)?.findViewById<View>(R.id.btItemVerificationPhotoTakePhoto) != null
        })
        main.findViewById<RecyclerView>(R.id.rvVerificationForm).findViewById<View>(R.id.btItemVerificationPhotoTakePhoto).performClick()
    }

    private fun dialogView(main: MainToolbarsViewActivity, id: Int): View? =
        login.allFragments(main.supportFragmentManager).asSequence()
            .filterIsInstance<DialogFragment>()
            .filter { it.dialog?.isShowing == true }
            .mapNotNull { it.dialog?.window?.decorView?.findViewById<View>(id) }
            .firstOrNull()

    /** Outside section: info, form, camera, the confirm screen's check, back on the sections. */
    private fun photographOutside(main: MainToolbarsViewActivity, level: Int) {
        click(main, R.id.cdVerificationDistributorOutside)
        click(main, R.id.btVerificationOutsideInfoSend)
        takePhotoOfFirstRow(main)
        camera(main, level)
        click(main, R.id.btVerificationPhotoConfirmContinue)
    }

    @Test
    fun verifyTheCarWithPhotos() {
        val main = openPhotoSections("FRONTAL_DERECHO", "INTERIOR")

        photographOutside(main, 200)
        click(main, R.id.btVerificationFormContinue)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.verificationDistributorViewFragment })

        click(main, R.id.cdVerificationDistributorInside)
        click(main, R.id.btVerificationInsideInfoSend)
        takePhotoOfFirstRow(main)
        assertTrue(AppHost.waitUntil { dialogView(main, R.id.btnDialogPhotoVerificationRequirementsOk) != null })
        dialogView(main, R.id.btnDialogPhotoVerificationRequirementsOk)!!.performClick()
        camera(main, 180)
        click(main, R.id.btVerificationPhotoConfirmContinue)
        click(main, R.id.btVerificationFormContinue)

        click(main, R.id.btVerificationDistributorSend)
        assertTrue(AppHost.waitUntil(30_000) { login.nav(main).currentDestination?.id == R.id.verificationResultSuccessFragment })
        assertEquals(emptyList<String>(), pendingPhotos())
        assertEquals(listOf("FRONTAL_DERECHO", "INTERIOR"), store.data.arr("verificationUploads").map { it.str("nombre") })
        assertEquals("1234LMN", store.data.arr("expedients").single().str("matricula"))
    }
}
