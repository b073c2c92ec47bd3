package com.galvadex.lineadirecta

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.widget.Button
import android.widget.Switch
import androidx.navigation.fragment.NavHostFragment
import com.galvadex.lineadirecta.stubserver.StubServer
import com.galvadex.lineadirecta.stubserver.TowHandlers
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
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
 * Tow jobs, each from the app's start (legal terms accepted) through the login screen's
 * tow entry with the stand-in client's document and car plate: request a tow without an account,
 * request one now with the located address, book one for later and change its
 * time, track the truck once the tow company takes it or when one is already under way,
 * cancel it; and the error paths the tow code checks. Requesting one now also runs for the
 * logged-in client from the car policy's detail, with the vehicle placed on the map or its address
 * found with the search; the dashboard's tow tab follows the tow under way.
 */
@RunWith(RobolectricTestRunner::class)
class TowJobsTest {

    private val login = LoginJobTest()
    private val server: StubServer get() = AppHost.server!!

    /** Splash, legal terms accepted, then ([before] on the login screen) the login screen's "ask for a tow" entry. */
    private fun openTowLogin(before: (MainToolbarsViewActivity) -> Unit = {}): MainToolbarsViewActivity {
        val main = login.openLoginScreen()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.cLoginAskTow)?.isShown == true })
        before(main)
        tap(main, R.id.cLoginAskTow)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bTowAccess) != null })
        assertEquals(R.id.towLoginFragment, login.nav(main).currentDestination?.id)
        assertTrue(shows(main, R.string.label_tv_light_login_welcome_greeting, R.string.label_b_tow_access,
            R.string.label_tv_buttons_login_conditions, R.string.label_tv_buttons_login_privacy))
        return main
    }

    /** The screen shows each of these labels to the person. */
    private fun shows(main: MainToolbarsViewActivity, vararg labels: Int) = AppHost.waitUntil {
        AppHost.visibleTexts(main.window.decorView).containsAll(labels.map { main.getString(it) })
    }

    private fun askTow(main: MainToolbarsViewActivity, document: String, plate: String) {
        main.findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).setText(document)
        main.findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).setText(plate)
        tap(main, R.id.bTowAccess)
    }

    /** Taps [id] once a person can: shown, enabled and with a size (AppHost.tap). */
    private fun tap(main: MainToolbarsViewActivity, id: Int) = AppHost.tap { main.findViewById(id) }

    private fun toolbarTitle(main: MainToolbarsViewActivity) = main.findViewById<TextView>(R.id.tvToolbarTitle).text.toString()

    /** Also: after a look at the first-access page, the tow login (which names itself nothing) does not keep that page's title. */
    @Test
    fun clientWithoutAccountReachesTheTowChoice() {
        val main = openTowLogin { main ->
            tap(main, R.id.tvLoginFirstTime)
            assertTrue(AppHost.waitUntil { toolbarTitle(main) == main.getString(R.string.access_first_time_title) })
            main.onBackPressed()
            assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.cLoginAskTow)?.isShown == true })
        }
        assertEquals("", toolbarTitle(main))
        askTow(main, "12345678Z", "1234 LMN")

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towFormViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
    }

    @Test
    fun unknownPlateShowsTheTowLoginError() {
        val main = openTowLogin()
        askTow(main, "12345678Z", "9999ZZZ")

        val message = main.getString(R.string.dialog_verification_login_error_invalid_data)
        assertTrue(AppHost.waitUntil {
            login.allFragments(main.supportFragmentManager).any { dialog ->
                dialog is androidx.fragment.app.DialogFragment && dialog.dialog?.isShowing == true &&
                    message in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
            }
        })
        assertEquals(R.id.towLoginFragment, login.nav(main).currentDestination?.id)
    }

    @Test
    fun emptyDocumentOrPlateIsNamedUnderItsField() {
        val main = openTowLogin()
        val userError = main.findViewById<View>(R.id.tvTowLoginErrorUser)
        val plateError = main.findViewById<View>(R.id.tvTowLoginErrorVehiclePlate)
        assertTrue(AppHost.waitUntil { userError.visibility == View.GONE && plateError.visibility == View.GONE })
        askTow(main, "", "")

        assertTrue(AppHost.waitUntil { userError.visibility == View.VISIBLE && plateError.visibility == View.VISIBLE })
        assertTrue(shows(main, R.string.label_tv_tow_login_error_user, R.string.label_tv_tow_login_error_vehicle_plate))
        assertEquals(R.id.towLoginFragment, login.nav(main).currentDestination?.id)
        // One field left empty: only its own label shows.
        askTow(main, "", "1234LMN")
        assertTrue(AppHost.waitUntil { userError.visibility == View.VISIBLE && plateError.visibility == View.GONE })
        askTow(main, "12345678Z", "")
        assertTrue(AppHost.waitUntil { userError.visibility == View.GONE && plateError.visibility == View.VISIBLE })
    }

    @Test
    fun towLoginPastTheLimitOpensTheLimitScreen() {
        val main = openTowLogin()
        server.store.data.getAsJsonObject("towLogin").addProperty("maxLogins", 0)
        askTow(main, "12345678Z", "1234LMN")

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towLimitLogin })
    }

    /** The device stands at the first of the server's places: location granted, GPS on, a fix. */
    private fun standAtFirstPlace() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val place = server.store.data.getAsJsonArray("towPlaces")[0].asJsonObject
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = place.get("lat").asDouble
            longitude = place.get("lon").asDouble
            time = System.currentTimeMillis()
        })
    }

    private fun dialogViews(main: MainToolbarsViewActivity): List<View> =
        login.allFragments(main.supportFragmentManager).mapNotNull { fragment ->
            (fragment as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView
        }

    private fun touch(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** From the tow-only session's choice: "now", the located address, then the request form filled in. */
    private fun fillTowRequestNow(main: MainToolbarsViewActivity) {
        standAtFirstPlace()
        tap(main, R.id.btnTowSelectorReserveNow)
        fillLocationAndProblem(main)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.customSNumberPassengers)?.isShown == true })
        val passengers = main.findViewById<View>(R.id.customSNumberPassengers).findViewById<Spinner>(R.id.sp)
        passengers.onItemSelectedListener?.onItemSelected(passengers, null, 2, 2L)
    }

    /** The located address confirmed, then the form's phone, a breakdown and no parking. */
    private fun fillLocationAndProblem(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towLocationFormFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTowLocationFormAddress)?.text?.contains("CL DEL MOLINO") == true })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btTowLocationFormContinue).isEnabled })
        tap(main, R.id.btTowLocationFormContinue)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towFormRequestViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowFormBreakdown) != null })

        main.findViewById<EditText>(R.id.edtPhoneNumber).setText("600111222")
        tap(main, R.id.btnTowFormBreakdown)
        var rows: RecyclerView? = null
        assertTrue(AppHost.waitUntil {
            rows = dialogViews(main).firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.rvDialogSelectorList) }
            (rows?.childCount ?: 0) > 0
        })
        touch(rows!!.getChildAt(0))
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnNotInParking)?.isShown == true })
        tap(main, R.id.btnNotInParking)
    }

    /** Tow-only session, "now", the form sent: the app waits on the assigning screen. Returns the new service. */
    private fun requestTowNow(main: MainToolbarsViewActivity): com.google.gson.JsonObject {
        askTow(main, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
        fillTowRequestNow(main)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bAskForTow).isEnabled })
        // Only the "now" flow's button shows: no booking from this form.
        assertTrue(main.findViewById<View>(R.id.bAskForTow).isShown && !main.findViewById<View>(R.id.bBookTow).isShown)
        tap(main, R.id.bAskForTow)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towStateAsigningViewFragment2 })
        return server.store.data.getAsJsonArray("towServices").last().asJsonObject
    }

    @Test
    fun towRequestedNowFromTheTowOnlySessionShowsItsAssignment() {
        val main = openTowLogin()
        val service = requestTowNow(main)

        assertEquals("1234LMN", service.getAsJsonObject("vehiculo").get("matricula").asString)
        assertEquals("CL DEL MOLINO", service.getAsJsonObject("direccion").get("direccion").asString)
        assertEquals("600111222", service.get("telefono").asString)
        // Filed as a tow for now (urgent), not a booking.
        assertEquals("1", service.get("urgencia").asString)
        assertTrue(shows(main, R.string.label_tow_state_asigning_text, R.string.label_btn_tow_state_cancel_tow))
        // Back leaves the sent request's steps for the tow's choice.
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towFormViewFragment })
    }

    @Test
    fun towRequestWithAWrongPhoneMarksThePhone() {
        val main = openTowLogin()
        askTow(main, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
        fillTowRequestNow(main)
        main.findViewById<EditText>(R.id.edtPhoneNumber).setText("12345")
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bAskForTow).isEnabled })
        tap(main, R.id.bAskForTow)

        val phoneField = main.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilPhoneNbr)
        assertTrue(AppHost.waitUntil { phoneField.error == main.getString(R.string.tow_form_request_wrong_phone) })
        // The error and the caption belong to the field the number was typed in.
        assertTrue(phoneField.editText === main.findViewById<EditText>(R.id.edtPhoneNumber))
        assertEquals(main.getString(R.string.label_til_phone_nbr), phoneField.hint)
        assertEquals(R.id.towFormRequestViewFragment, login.nav(main).currentDestination?.id)
        assertEquals(1, server.store.data.getAsJsonArray("towServices").size())
        // The device back returns to the location form, whose arrow leaves it for the tow's choice.
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btTowLocationFormContinue)?.isShown == true })
        AppHost.tap { main.findViewById(R.id.ivToolbarBack) }
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow)?.isShown == true })
    }

    @Test
    fun towRefusedByTheServerShowsTheCallCentre() {
        val main = openTowLogin()
        askTow(main, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
        fillTowRequestNow(main)
        server.store.data.getAsJsonArray("towServices")[0].asJsonObject.addProperty("estado", "003")
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bAskForTow).isEnabled })
        tap(main, R.id.bAskForTow)

        val message = main.getString(R.string.tow_generic_error_message)
        assertTrue(AppHost.waitUntil { dialogViews(main).any { message in AppHost.visibleTexts(it) } })
        assertEquals(R.id.towFormRequestViewFragment, login.nav(main).currentDestination?.id)
        assertEquals(1, server.store.data.getAsJsonArray("towServices").size())
        // The dialog's phone (the server's ASISTENCIA number) dials.
        AppHost.tap { dialogViews(main).firstNotNullOfOrNull { it.findViewById(R.id.tvDialogAttentionInfo) } }
        var dial: android.content.Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_DIAL }?.also { dial = it } != null })
        assertEquals("tel:900000109", dial!!.data.toString())
    }

    @Test
    fun acceptedTowIsTrackedWithTheDriverAndCanCallHim() {
        val main = openTowLogin()
        val service = requestTowNow(main)
        TowHandlers(server.store).acceptService(service.get("pkServicio").asString)

        assertTrue(AppHost.waitUntil(60_000) { login.nav(main).currentDestination?.id == R.id.towTrackingViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCraneDriverName)?.text?.contains("Luis") == true })
        tap(main, R.id.btnCallCrane)
        var dial: android.content.Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_DIAL }?.also { dial = it } != null })
        assertEquals("tel:611222333", dial!!.data.toString())
    }

    @Test
    fun towLoginWithATowInProgressOpensItsTracking() {
        val main = openTowLogin()
        server.store.data.getAsJsonArray("towServices")[0].asJsonObject.addProperty("estado", "003")
        askTow(main, "12345678Z", "1234LMN")

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towEfiViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCraneDriverName)?.text?.contains("Luis") == true })
    }

    /** A tow under way with a collaborator that sends no driver tracking: once the company closes it, the app shows it finished. */
    @Test
    fun towOfACollaboratorWithoutTrackingFinishes() {
        val main = openTowLogin()
        val service = server.store.data.getAsJsonArray("towServices")[0].asJsonObject.apply { addProperty("estado", "003"); remove("_efi") }
        val screen = { (login.nav(main).currentDestination as? androidx.navigation.fragment.FragmentNavigator.Destination)?.className?.substringAfterLast('.') }
        askTow(main, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { screen() == "TowStateNoEfiViewFragment" })
        // The tow company closes it: the next tracking answer says so.
        service.addProperty("estado", "001")

        assertTrue(AppHost.waitUntil(60_000) { screen() == "TowStateFinishedViewFragment" })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTowStateTowInfoDriverName)?.text?.toString() == "Gruas Ejemplo S.L." })
    }

    @Test
    fun towInProgressCancelledWithAReason() {
        val main = openTowLogin()
        val service = requestTowNow(main)
        // The cancel button shows once the tow's state has loaded; that state would close the dialogs after it.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowStateCancelTow)?.isShown == true })
        tap(main, R.id.btnTowStateCancelTow)
        var rows: RecyclerView? = null
        assertTrue(AppHost.waitUntil {
            rows = dialogViews(main).firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.rvDialogSelectorList) }
            (rows?.childCount ?: 0) > 1
        })
        touch(rows!!.getChildAt(1))
        val accept = dialogViews(main).firstNotNullOf { it.findViewById<Button>(R.id.bDialogSelectorYes) }
        assertTrue(AppHost.waitUntil { accept.isEnabled })
        AppHost.tap { accept }

        val cancelled = main.getString(R.string.dialog_cancel_tow_confirm_tiltle)
        assertTrue(AppHost.waitUntil { dialogViews(main).any { cancelled in AppHost.visibleTexts(it) } })
        assertEquals("002", service.get("estado").asString)
    }

    /** The assigning screen left and come back to, twice: it follows the tow with one polling loop, not one per return. */
    @Test
    fun towAssigningScreenComeBackToKeepsOnePollingLoop() {
        val main = openTowLogin()
        requestTowNow(main)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowStateCancelTow)?.isShown == true })
        val screen = login.allFragments(main.supportFragmentManager).filterIsInstance<com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningViewFragment>().single()
        val vm = androidx.lifecycle.ViewModelProvider(screen).get(com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningViewModel::class.java.name, com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningViewModel::class.java)
        val requests = es.babel.easymvvm.android.viewmodel.EmaViewModel::class.java.getDeclaredField("job").apply { isAccessible = true }.get(vm) as kotlinx.coroutines.Job
        repeat(2) {
            screen.parentFragmentManager.beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.STARTED).commitNow()
            screen.parentFragmentManager.beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow()
        }
        AppHost.waitUntil(1_000) { false }
        assertEquals(1, requests.children.count { it.isActive })
    }

    /** On the booking calendar: tomorrow's date, then [hour]:00, each accepted. */
    private fun pickTomorrowAt(main: MainToolbarsViewActivity, hour: Int, pickDate: Boolean = true) {
        if (pickDate) {
            tap(main, R.id.clDate)
            assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.calendarPicker).isShown })
            main.findViewById<android.widget.CalendarView>(R.id.calendarPicker).date =
                System.currentTimeMillis() + 24 * 3600 * 1000L
            tap(main, R.id.tvSubmit)
        }
        tap(main, R.id.clTime)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.timePicker).isShown })
        main.findViewById<android.widget.TimePicker>(R.id.timePicker).apply { this.minute = 0; this.hour = hour }
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvSubmit).isEnabled })
        tap(main, R.id.tvSubmit)
    }

    @Test
    fun towBookedForLaterShowsItsSummaryAndItsTimeCanChange() {
        val main = openTowLogin()
        askTow(main, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveLater) != null })
        standAtFirstPlace()
        tap(main, R.id.btnTowSelectorReserveLater)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towCalendarReservationViewFragment })
        assertTrue(shows(main, R.string.label_cl_date, R.string.label_cl_time))
        pickTomorrowAt(main, 10)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowCalendarReservationContinue).isEnabled })
        tap(main, R.id.btnTowCalendarReservationContinue)
        fillLocationAndProblem(main)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bBookTow).isEnabled })
        // Only the booking flow's button shows, with the booked date and time under their caption.
        assertTrue(main.findViewById<View>(R.id.bBookTow).isShown && !main.findViewById<View>(R.id.bAskForTow).isShown)
        assertTrue(shows(main, R.string.label_c_date_edit))
        // The form's arrow goes back to the location form without a throw; continue again.
        AppHost.tap { main.findViewById(R.id.ivToolbarBack) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towLocationFormFragment })
        // That location form, not a new one over the form.
        assertEquals(R.id.towCalendarReservationViewFragment, login.nav(main).previousBackStackEntry?.destination?.id)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btTowLocationFormContinue)?.isEnabled == true })
        tap(main, R.id.btTowLocationFormContinue)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bBookTow)?.isEnabled == true })
        tap(main, R.id.bBookTow)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towSuccessRequestedViewFragment })
        val service = server.store.data.getAsJsonArray("towServices").last().asJsonObject
        assertEquals("2", service.get("urgencia").asString)
        assertTrue(service.get("fecIniPrestServicio").asString.endsWith(" 10:00:00"))
        assertTrue(shows(main, R.string.label_tow_request_success_text, R.string.label_bv_to_detail))
        tap(main, R.id.bvToDetail)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towReservationResumeViewFragment })
        // The summary names the problem picked (the selector's first breakdown) by its text, under the breakdown's headings.
        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { main.getString(R.string.tow_form_breakdown_type_battery) in it } })
        assertTrue(shows(main, R.string.tow_reservation_resume_breakdown_title, R.string.tow_reservation_resume_breakdown_type))
        // The arrow shows again after the requesting screen hid it.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.ivToolbarBack).isShown })
        val belowSummary = login.nav(main).previousBackStackEntry?.destination?.id

        tap(main, R.id.tvUpdate)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towCalendarReservationViewFragment2 })
        // The booked time shows before the person changes it.
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTime)?.text?.toString() == "10:00" })
        assertTrue(main.findViewById<View>(R.id.ivToolbarBack).isShown)
        pickTomorrowAt(main, 12, pickDate = false)
        // The picker opened again, spun to 15:00 and cancelled: 12:00 stays the accepted time.
        tap(main, R.id.clTime)
        main.findViewById<android.widget.TimePicker>(R.id.timePicker).hour = 15
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvSubmit).isEnabled })
        tap(main, R.id.tvCancel)
        assertEquals("12:00", main.findViewById<TextView>(R.id.tvTime).text.toString())
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowCalendarReservationSave).isEnabled })
        tap(main, R.id.btnTowCalendarReservationSave)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towSuccessChangedViewFragment })
        assertTrue(service.get("fecIniPrestServicio").asString.endsWith(" 12:00:00"))
        assertTrue(shows(main, R.string.label_tow_changed_success_text, R.string.label_bv_to_detail))
        // The new summary's arrow goes where the first summary's went: the old summary and the change's steps are gone.
        tap(main, R.id.bvToDetail)
        assertTrue(AppHost.waitUntil { main.getString(R.string.tow_reservation_resume_hour_h, "12:00") in AppHost.visibleTexts(main.window.decorView) })
        AppHost.tap { main.findViewById(R.id.ivToolbarBack) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == belowSummary })
        // From "Hemos recibido…" the arrow leaves the sent booking's steps for the tow's choice.
        assertTrue(shows(main, R.string.label_tow_request_success_text))
        AppHost.tap { main.findViewById(R.id.ivToolbarBack) }
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveLater)?.isShown == true })
    }

    /** A booking asked for from the car's policy page, then changed from its tow card: the card shows the new date and time. */
    @Test
    fun bookingChangedFromThePolicyPageShowsItsNewTimeOnTheTowCard() {
        val main = login.dashboard()
        login.policyDetail(main, "1000234567")
        tap(main, R.id.bTowCardButton)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveLater) != null })
        standAtFirstPlace()
        tap(main, R.id.btnTowSelectorReserveLater)
        pickTomorrowAt(main, 17)
        tap(main, R.id.btnTowCalendarReservationContinue)
        fillLocationAndProblem(main)
        tap(main, R.id.bBookTow)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towSuccessRequestedViewFragment })
        // Through the tow's choice to the policy page, whose tow card leads to the booking's summary.
        repeat(2) { AppHost.tap { main.findViewById(R.id.ivToolbarBack) } }
        tap(main, R.id.bTowCardCheckButton)
        tap(main, R.id.tvUpdate)
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTime)?.text?.toString() == "17:00" })
        pickTomorrowAt(main, 12, pickDate = false)
        tap(main, R.id.btnTowCalendarReservationSave)
        tap(main, R.id.bvToDetail)
        AppHost.tap { main.findViewById(R.id.ivToolbarBack) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.policeDetailFragment })
        val booked = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 1); set(java.util.Calendar.HOUR_OF_DAY, 12); set(java.util.Calendar.MINUTE, 0) }.time
        val card = java.text.SimpleDateFormat(main.getString(R.string.suma_movements_renewal_date_format), java.util.Locale("es", "ES")).format(booked).uppercase()
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTowCardDate)?.takeIf { it.isShown }?.text?.toString() == card })
    }

    @Test
    fun clientRequestsATowFromTheCarPolicyDetail() {
        val main = login.dashboard()
        login.policyDetail(main, "1000234567")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bTowCardButton)?.isShown == true })
        tap(main, R.id.bTowCardButton)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
        fillTowRequestNow(main)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bAskForTow).isEnabled })
        tap(main, R.id.bAskForTow)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towStateAsigningViewFragment2 })
        val service = server.store.data.getAsJsonArray("towServices").last().asJsonObject
        assertEquals("CL DEL MOLINO", service.getAsJsonObject("direccion").get("direccion").asString)
        assertEquals("600111222", service.get("telefono").asString)
        // Back through the tow's choice to the policy page: its tow card has the tow's own date and time.
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow)?.isShown == true })
        main.onBackPressed()
        val date = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").parse(service.get("fecAltaServicio").asString)
        val card = java.text.SimpleDateFormat(main.getString(R.string.suma_movements_renewal_date_format), java.util.Locale("es", "ES")).format(date).uppercase()
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTowCardDate)?.takeIf { it.isShown }?.text?.toString() == card })
    }

    @Test
    fun towTabOfTheDashboardFollowsTheTowUnderWay() {
        val main = login.dashboard()
        val crane = main.getString(R.string.main_tabbar_crane)
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val tab = { views(main.findViewById(R.id.lTabbar)).filterIsInstance<Button>().firstOrNull { it.text == crane } }
        assertTrue(AppHost.waitUntil { tab()?.isShown == true })
        server.store.data.getAsJsonArray("towServices")[0].asJsonObject.addProperty("estado", "003")
        AppHost.tap(tab)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towEfiViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCraneDriverName)?.text?.contains("Luis") == true })
    }

    /** The link of the stand-in's tow service (as the client's text message carries it) opened on the device: the app's start, then its main activity. */
    private fun openTowLink(): MainToolbarsViewActivity {
        val key = server.store.data.getAsJsonArray("towServices")[0].asJsonObject.get("_claveEnlace").asString
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.insurer-one.example/grua?pkservice=$key"))
        val splash = Robolectric.buildActivity(SplashViewActivity::class.java, link).setup().get()
        var next: android.content.Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        return Robolectric.buildActivity(MainToolbarsViewActivity::class.java, next).setup().get()
    }

    @Test
    fun towLinkOpenedWhileSignedInShowsTheTowUnderWay() {
        login.dashboard()
        // The client leaves the app, still signed in, to read the link: the dashboard left behind, whose start may
        // still be under way on the host, does not take the link meant for the app it opens.
        AppHost.closeScreens()
        server.store.data.getAsJsonArray("towServices")[0].asJsonObject.addProperty("estado", "003")
        val main = openTowLink()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towEfiViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCraneDriverName)?.text?.contains("Luis") == true })
    }

    @Test
    fun towLinkOpenedAfterATowLoginShowsTheTowUnderWay() {
        val first = openTowLogin()
        askTow(first, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { login.nav(first).currentDestination?.id == R.id.towFormViewFragment })
        server.store.data.getAsJsonArray("towServices")[0].asJsonObject.addProperty("estado", "003")
        val main = openTowLink()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towEfiViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCraneDriverName)?.text?.contains("Luis") == true })
    }

    /** A tow asked for now, at the location form with the address of the place the device stands at. */
    private fun openLocationForm(): MainToolbarsViewActivity {
        val main = openTowLogin()
        askTow(main, "12345678Z", "1234LMN")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnTowSelectorReserveNow) != null })
        standAtFirstPlace()
        tap(main, R.id.btnTowSelectorReserveNow)
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTowLocationFormAddress)?.text?.contains("CL DEL MOLINO") == true })
        return main
    }

    @Test
    fun vehiclePlacedOnTheMapGivesTheFormItsAddress() {
        val main = openLocationForm()
        main.findViewById<EditText>(R.id.etTowLocationFormKm).setText("7")
        tap(main, R.id.viewTowLocationFormLocationGroup)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towMapViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bMapLocationConfirm)?.isShown == true })
        tap(main, R.id.bMapLocationConfirm)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towLocationFormFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<EditText>(R.id.etTowLocationFormKm)?.text?.toString() == "12" })
        assertTrue(main.findViewById<TextView>(R.id.tvTowLocationFormAddress).text.contains("CL DEL MOLINO"))
    }

    /** Number marked unknown, then the address located again: the request shows the located number that it sends. */
    @Test
    fun numberLocatedAfterMarkingItUnknownIsShownInTheRequest() {
        val main = openLocationForm()
        tap(main, R.id.cbTowLocationFormKmUnknown)
        assertTrue(main.findViewById<CheckBox>(R.id.cbTowLocationFormKmUnknown).isChecked)
        tap(main, R.id.tvTowLocationFormGetAddress)
        assertTrue(AppHost.waitUntil { main.findViewById<EditText>(R.id.etTowLocationFormKm)?.text?.toString() == "12" })
        tap(main, R.id.btTowLocationFormContinue)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towFormRequestViewFragment })
        assertTrue(main.findViewById<TextView>(R.id.tvAddress).text.startsWith("CL DEL MOLINO, 12 28045"))
    }

    @Test
    fun addressFoundBySearchIsPlacedOnTheMapAndGivenToTheForm() {
        val main = openLocationForm()
        tap(main, R.id.tvTowLocationFormAddress)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towSearchLocationViewFragment })
        var search: View? = null
        assertTrue(AppHost.waitUntil {
            search = login.allFragments(main.supportFragmentManager)
                .filterIsInstance<com.google.android.libraries.places.widget.AutocompleteSupportFragment>().firstOrNull()?.view
            search != null
        })
        val field = (search as android.view.ViewGroup).getChildAt(0) as EditText
        field.setText("paz")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        var suggestion: View? = null
        assertTrue(AppHost.waitUntil {
            suggestion = (search as android.view.ViewGroup).let { g -> (g.getChildAt(1) as android.view.ViewGroup).takeIf { it.childCount > 0 }?.getChildAt(0) }
            (suggestion as? TextView)?.text == "AV DE LA PAZ 40, VALENCIA"
        })
        AppHost.tap { suggestion }

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towMapViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bMapLocationConfirm)?.isShown == true })
        tap(main, R.id.bMapLocationConfirm)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towLocationFormFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvTowLocationFormAddress)?.text?.contains("AV DE LA PAZ") == true })
    }
}
