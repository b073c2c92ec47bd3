package com.galvadex.lineadirecta

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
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
import java.time.LocalDate
import javax.imageio.ImageIO

/**
 * Photo verification of a vehicle and appointments: the client whose car
 * policy waits for photos takes them from the dashboard's warning card (intro, sections, the app's
 * camera screen with a test-provided frame, online photo check, upload, success result); the
 * client with an in-person verification changes the appointment's contact from the verification
 * screen and moves it to a free hour of the calendar. Error paths: a dark photo refused by the
 * check, an upload the server refuses, an appointment of today that the app does not let change.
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
        // The home policy's cancellation notice, shown on its page, gives way to the car's card.
        val homeNotice = store.policy("2000345678").getAsJsonObject("beanMensajeC3N3").get("titulo").asString
        assertTrue(AppHost.waitUntil { homeNotice !in AppHost.visibleTexts(main.window.decorView) })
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

    private fun click(main: MainToolbarsViewActivity, id: Int) = AppHost.tap { main.findViewById(id) }

    /** The person scrolls [view] into sight: it then shows whole on the screen. */
    private fun shownWhole(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        val shown = android.graphics.Rect()
        return view.getGlobalVisibleRect(shown) && shown.height() == view.height
    }

    /** The first photo row's take-photo button on the section's form. */
    private fun takePhotoOfFirstRow(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil {
            main.findViewById<RecyclerView>(R.id.rvVerificationForm)?.findViewById<View>(R.id.btItemVerificationPhotoTakePhoto) != null
        })
        val takePhoto = main.findViewById<RecyclerView>(R.id.rvVerificationForm).findViewById<View>(R.id.btItemVerificationPhotoTakePhoto)
        // The button reads what it does, beside the attach option.
        assertEquals(listOf(main.getString(R.string.label_bt_item_verification_photo_take_photo)), AppHost.visibleTexts(takePhoto))
        takePhoto.performClick()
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
        AppHost.tap { main.findViewById(R.id.btVerificationOutsideInfoSend) }
        takePhotoOfFirstRow(main)
        camera(main, level)
        AppHost.tap { main.findViewById(R.id.btVerificationPhotoConfirmContinue) }
    }

    @Test
    fun verifyTheCarWithPhotos() {
        val main = openPhotoSections("FRONTAL_DERECHO", "INTERIOR")
        // Each section's card shows its text; the send button its label.
        assertTrue(AppHost.waitUntil {
            listOf(R.id.cdVerificationDistributorOutside, R.id.cdVerificationDistributorInside).all { AppHost.visibleTexts(main.findViewById(it)).isNotEmpty() } &&
                main.getString(R.string.label_bt_verification_distributor_send) in AppHost.visibleTexts(main.findViewById(R.id.btVerificationDistributorSend))
        })

        photographOutside(main, 200)
        click(main, R.id.btVerificationFormContinue)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.verificationDistributorViewFragment })

        click(main, R.id.cdVerificationDistributorInside)
        AppHost.tap { main.findViewById(R.id.btVerificationInsideInfoSend) }
        takePhotoOfFirstRow(main)
        // The requirements dialog's "Entendido" shows whole below the list, not squeezed under its least height.
        assertTrue(AppHost.waitUntil { dialogView(main, R.id.btnDialogPhotoVerificationRequirementsOk)?.let { it.height >= it.minimumHeight && shownWhole(it) } == true })
        AppHost.tap { dialogView(main, R.id.btnDialogPhotoVerificationRequirementsOk) }
        camera(main, 180)
        AppHost.tap { main.findViewById(R.id.btVerificationPhotoConfirmContinue) }
        click(main, R.id.btVerificationFormContinue)

        AppHost.tap { main.findViewById(R.id.btVerificationDistributorSend) }
        assertTrue(AppHost.waitUntil(30_000) { login.nav(main).currentDestination?.id == R.id.verificationResultSuccessFragment })
        assertEquals(emptyList<String>(), pendingPhotos())
        assertEquals(listOf("FRONTAL_DERECHO", "INTERIOR"), store.data.arr("verificationUploads").map { it.str("nombre") })
        assertEquals("1234LMN", store.data.arr("expedients").single().str("matricula"))
    }

    @Test
    fun verifyTheCarWithADocumentsPhoto() {
        val main = openPhotoSections("FICHA_TECNICA")
        click(main, R.id.cdVerificationDistributorDocuments)
        takePhotoOfFirstRow(main)
        camera(main, 200)
        AppHost.tap { main.findViewById(R.id.btVerificationPhotoConfirmContinue) }
        click(main, R.id.btVerificationFormContinue)

        AppHost.tap { main.findViewById(R.id.btVerificationDistributorSend) }
        assertTrue(AppHost.waitUntil(30_000) { login.nav(main).currentDestination?.id == R.id.verificationResultSuccessFragment })
        assertEquals(listOf("FICHA_TECNICA"), store.data.arr("verificationUploads").map { it.str("nombre") })
    }

    /**
     * The car policy awaits an in-person verification (no photos), booked on that day at 10:00.
     */
    private fun appointmentOn(day: LocalDate) {
        val policy = store.policy("1000234567")
        policy.addProperty("estado", "P")
        policy.getAsJsonObject("beanVerificacion").addProperty("numeroFotosARecibir", 0)
        val appointment = store.data.arr("appointments").first()
        appointment.addProperty("tipoVerificacion", "01")
        appointment.addProperty("estadoVerificacion", "02")
        appointment.getAsJsonObject("datosCita").addProperty("fechaCita", day.toString())
        appointment.getAsJsonObject("datosCita").addProperty("horaCita", "10.00.00")
    }

    /** Log-in, the dashboard's verification card, then the verification screen's appointment page and its change button. */
    private fun openAppointment(day: LocalDate): MainToolbarsViewActivity =
        appointmentPage(day).also { click(it, R.id.btnVerificationAppointmentAction) }

    /** Log-in, the dashboard's verification card, then the verification screen's appointment page. */
    private fun appointmentPage(day: LocalDate): MainToolbarsViewActivity {
        val main = login.openLightLogin()
        appointmentOn(day)
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        showPolicyAgain(main)
        click(main, R.id.tvPhotoVerificationWarningAction)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.verificationInformationViewFragment })
        // The appointment page's contact name, phone and "Gestionar cita" show whole as the person scrolls down to them.
        val below = listOf(R.id.tvVerificationAppointmentInformationContactName, R.id.tvVerificationAppointmentInformationPhone, R.id.btnVerificationAppointmentAction)
        assertTrue(AppHost.waitUntil { below.all { id -> main.findViewById<View>(id)?.let { it.isShown && shownWhole(it) } == true } })
        return main
    }

    @Test
    fun changeTheVerificationAppointmentContact() {
        val main = openAppointment(LocalDate.now().plusDays(14))
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.appointmentUpdateFormViewFragment })

        val phone = main.findViewById<android.widget.EditText>(R.id.edtAppointmentFormPhone)
        assertTrue(AppHost.waitUntil { phone.text.isNotBlank() })
        // A short number marks the phone field itself, named by its caption.
        val phoneField = main.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilAppointmentForPhone)
        assertTrue(phoneField.editText === phone && phoneField.hint == main.getString(R.string.label_til_appointment_for_phone))
        phone.setText("611 22")
        assertTrue(AppHost.waitUntil { phoneField.error != null })
        phone.setText("611 222 333")
        assertTrue(AppHost.waitUntil { phoneField.error == null })
        click(main, R.id.btnAppointmentFormUpdate)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.verificationInformationViewFragment })
        assertEquals("611222333", store.data.arr("appointments").first().getAsJsonObject("datosCita").str("telefonoContacto"))
        // The verification screen reloads the appointment and shows its "appointment changed" notice.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.vVerificationAppointment)?.isShown == true })
        assertTrue(main.getString(R.string.label_v_verification_appointment) in AppHost.visibleTexts(main.findViewById(R.id.vVerificationAppointment)))
        click(main, R.id.bVerificationUnderstood)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.vVerificationAppointment).visibility == View.GONE })
    }

    /**
     * Rotated on the verification screen, its pages come back: the vehicle page still shows the
     * car, the appointment page its contact, and a contact changed from it still brings the
     * "appointment changed" notice.
     */
    @Test
    fun verificationScreenComesBackAfterARotation() {
        val before = appointmentPage(LocalDate.now().plusDays(14))
        before.findViewById<ViewPager2>(R.id.pagerVerificationInformationSlider).currentItem = 1
        assertTrue(AppHost.waitUntil { before.findViewById<TextView>(R.id.tvVerificationInformationPlate)?.text?.toString() == "1234LMN" })
        val main = AppHost.recreate() as MainToolbarsViewActivity
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvVerificationInformationPlate)?.text?.toString() == "1234LMN" })
        main.findViewById<ViewPager2>(R.id.pagerVerificationInformationSlider).currentItem = 0
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvVerificationAppointmentInformationContactName)?.text?.toString() == "Taller Ejemplo Norte" })
        click(main, R.id.btnVerificationAppointmentAction)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.appointmentUpdateFormViewFragment })
        val phone = main.findViewById<android.widget.EditText>(R.id.edtAppointmentFormPhone)
        assertTrue(AppHost.waitUntil { phone.text.isNotBlank() })
        phone.setText("611 222 333")
        click(main, R.id.btnAppointmentFormUpdate)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.verificationInformationViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.vVerificationAppointment)?.isShown == true })
    }

    @Test
    fun moveTheVerificationAppointmentToAFreeHour() {
        var day = LocalDate.now().plusDays(14)
        while (day.dayOfWeek.value > 5) day = day.plusDays(1)
        val main = openAppointment(day)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.appointmentUpdateFormViewFragment })

        click(main, R.id.edtAppointmentFormDate)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.appointmentUpdateCalendarViewFragment })
        // The verifier's free hours of that day: 10:00 is the client's own booking.
        assertTrue(AppHost.waitUntil { (main.findViewById<RecyclerView>(R.id.rvCalendarHours)?.childCount ?: 0) > 0 })
        val hours = main.findViewById<RecyclerView>(R.id.rvCalendarHours)
        val shown = (0 until hours.childCount).map { hours.getChildAt(it).findViewById<TextView>(R.id.tvHour).text.toString() }
        assertEquals("09:00", shown.first())
        assertTrue("10:00" !in shown)
        hours.getChildAt(0).performClick()
        // The header above the hours shows the hour chosen.
        assertEquals(main.getString(R.string.verification_update_appointment_date_hour, "09:00"), main.findViewById<TextView>(R.id.tvHour).text.toString())
        click(main, R.id.btnAppointmentFormUpdate)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.appointmentUpdateFormViewFragment })
        click(main, R.id.btnAppointmentFormUpdate)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.verificationInformationViewFragment })
        val moved = store.data.arr("appointments").first().getAsJsonObject("datosCita")
        assertEquals(day.toString(), moved.str("fechaCita"))
        assertEquals("09.00.00", moved.str("horaCita"))
    }

    @Test
    fun appointmentOfTodayCannotBeChangedInTheApp() {
        val main = openAppointment(LocalDate.now())

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.appointmentUpdateErrorMessageViewFragment2 })
        assertEquals(LocalDate.now().toString(), store.data.arr("appointments").first().getAsJsonObject("datosCita").str("fechaCita"))
    }

    @Test
    fun darkPhotoIsRejectedByThePhotoCheck() {
        val main = openPhotoSections("FRONTAL_DERECHO")
        photographOutside(main, 10)

        assertTrue(AppHost.waitUntil { dialogView(main, R.id.btnDialogPhotoVerificationErrorTakePhoto) != null })
        assertEquals(R.id.verificationPhotoConfirmViewFragment, login.nav(main).currentDestination?.id)
        assertEquals(listOf("FRONTAL_DERECHO"), pendingPhotos())
    }

    @Test
    fun uploadRefusedByTheServerShowsTheErrorResult() {
        val main = openPhotoSections("FRONTAL_DERECHO")
        photographOutside(main, 200)
        click(main, R.id.btVerificationFormContinue)
        // Meanwhile the insurer no longer awaits that photo: the upload is refused.
        store.policy("1000234567").getAsJsonObject("beanVerificacion").add("fotosPendientesVerif", JsonArray())

        AppHost.tap { main.findViewById(R.id.btVerificationDistributorSend) }
        assertTrue(AppHost.waitUntil(30_000) { login.nav(main).currentDestination?.id == R.id.verificationResultError })
        assertEquals(0, store.data.arr("verificationUploads").size)
    }
}
