package com.galvadex.lineadirecta

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.stubserver.StubServer
import com.galvadex.lineadirecta.stubserver.arr
import com.galvadex.lineadirecta.stubserver.str
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Claims and traffic fines: open or follow a claim on the web from the dashboard's claims
 * tab, see my fines from the dashboard's menu or the offer of the fines coverage for a
 * policy without it, and send a photo of a fine (a file the test provides stands in
 * for the gallery's picture); from the policy detail's "open a report": follow a claim in the app,
 * its timeline and summary, or file an accident report in the app.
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
        return login.dashboard()
    }

    /** The tab bar's button or expanded menu entry with that text. */
    private fun clickMenuEntry(main: MainToolbarsViewActivity, text: String) = AppHost.tap {
        main.findViewById<ViewGroup>(R.id.lTabbar)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            ?.firstOrNull { it is TextView && it.text.toString() == text }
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
        AppHost.tap { main.findViewById(R.id.bPenaltiesFooterAddImage) }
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

    /** Taps [id] once a person can (AppHost.tap: shown, enabled, with a size) and the screen listens to it. */
    private fun click(main: MainToolbarsViewActivity, id: Int) =
        AppHost.tap { main.findViewById<View>(id)?.takeIf { it.hasOnClickListeners() } }

    private fun arrive(main: MainToolbarsViewActivity, destination: Int) =
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == destination })

    /** The toolbar's arrow shows (not left hidden by the screen before). */
    private fun arrowShown(main: MainToolbarsViewActivity) = AppHost.waitUntil { main.findViewById<View>(R.id.ivToolbarBack).isShown }

    private fun shows(main: MainToolbarsViewActivity, text: String) =
        AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { text in it } }

    /** The row of the list [list] that shows [text]. */
    private fun row(main: MainToolbarsViewActivity, list: Int, text: String): View {
        var found: View? = null
        assertTrue(AppHost.waitUntil {
            val rows = main.findViewById<RecyclerView>(list) ?: return@waitUntil false
            found = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { text in AppHost.visibleTexts(it).joinToString() }
            found != null
        })
        return found!!
    }

    /**
     * The dashboard's card of the car policy, its detail's "open a report", the report type [type]
     * ("only my vehicle" unless told) and what happened, then Next.
     */
    private fun startReport(main: MainToolbarsViewActivity, what: String, type: Int = R.string.report_type_vehicle, beforeNext: () -> Unit = {}) {
        login.policyDetail(main, "1000234567")
        val open = if (server.store.data.arr("sinisters").isEmpty()) R.id.bIncidenceReportCardButton else R.id.bPoliceDetailOpenReport
        click(main, open)
        arrive(main, R.id.reportsTypeViewFragment)
        AppHost.tap { row(main, R.id.rvReportType, main.getString(type)) }
        arrive(main, R.id.reportTwoVehiclesFragment)
        main.findViewById<EditText>(R.id.etReportVehiclesExplain).setText(what)
        beforeNext()
        click(main, R.id.bReportVehiclesNext)
    }

    /** The report's date field: [day] in the date picker, then 18:30 in the time picker it opens next. */
    private fun pickReportDate(main: MainToolbarsViewActivity, day: java.time.LocalDate) {
        AppHost.tap { main.findViewById(R.id.cetwReportVehiclesDate) }
        var date: android.app.DatePickerDialog? = null
        assertTrue(AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? android.app.DatePickerDialog)?.takeIf { it.isShowing }?.also { date = it } != null })
        date!!.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        date!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        var time: android.app.TimePickerDialog? = null
        assertTrue(AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? android.app.TimePickerDialog)?.takeIf { it.isShowing }?.also { time = it } != null })
        time!!.updateTime(18, 30)
        time!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Following a claim, up to its management: the policy has claims, so the app lists them first, each with its [date] when given. */
    private fun openClaim(main: MainToolbarsViewActivity, name: String, date: String? = null) {
        startReport(main, "Quiero ver mi parte")
        arrive(main, R.id.reportOpenedWarningFragment2)
        assertTrue(arrowShown(main))
        val claim = row(main, R.id.rvReportOpenedWarning, name)
        date?.let { AppHost.visibleTexts(claim).let { shown -> assertEquals(main.getString(R.string.label_tv_report_opened_warning_list_date), shown[shown.indexOf(it) - 1]) } }
        AppHost.tap { claim.findViewById(R.id.clReportOpenedWarningListItem) }
        arrive(main, R.id.reportManagementDetailViewFragment)
    }

    /** Just filed: "later, not now", then the new claim's summary from its first milestone. */
    private fun openFiledClaimSummary(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btCancel)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btCancel).performClick()
        arrive(main, R.id.reportManagementDetailViewFragment)
        AppHost.tap { row(main, R.id.rvReportManagementDetailTracking, "Hemos recibido tu parte").findViewById(R.id.tvItemReportManagementDetailSummary) }
        arrive(main, R.id.reportSummaryViewFragment)
    }

    /** The answer under each of [captions] in the summary's section [body], once it has opened. */
    private fun under(main: MainToolbarsViewActivity, body: Int, captions: List<String>): List<String> {
        assertTrue(AppHost.waitUntil { main.findViewById<View>(body).isShown })
        return AppHost.visibleTexts(main.findViewById(body)).let { texts -> captions.map { texts[texts.indexOf(it) + 1] } }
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

    /** A fine's detail: its call button asks to call the fines number, and accepting dials that number. */
    @Test
    fun fineDetailDialsTheNumberItsCallDialogShows() {
        val main = openDashboard()
        openFines(main)
        AppHost.tap { row(main, R.id.rvPenaltyPenaltiesList, "EXP-25-4471") }
        arrive(main, R.id.penaltiesViewFragment)
        click(main, R.id.btPenaltyDetailPhone)
        assertTrue(AppHost.waitUntil { dialogShows(main, main.getString(R.string.penalty_detail_call_dialog_description, "900 000 102")) })
        AppHost.tap { ShadowDialog.getLatestDialog().findViewById(R.id.bDialogSimpleYes) }
        var dial: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_DIAL }?.also { dial = it } != null })
        assertEquals("tel:900 000 102", dial!!.data.toString())
    }

    @Test
    fun policyWithoutTheFinesCoverageGetsTheOffer() {
        val main = openDashboard()
        server.store.policy("1000234567").getAsJsonObject("_motorManagement").addProperty("gestionMultas", false)
        openFines(main)

        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btPenaltiesEmptyContract)?.isShown == true })
        assertTrue(AppHost.visibleTexts(main.window.decorView).none { "EXP-25-4471" in it })
        // The offer leads to contracting the fines coverage.
        click(main, R.id.btPenaltiesEmptyContract)
        arrive(main, R.id.contractCoveragesViewFragment)
        assertTrue(shows(main, "Gestión y recurso de multas de tráfico"))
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

    @Test
    fun claimTimelineAndSummary() {
        val main = openDashboard()
        // The claim's date and time under "Fecha".
        openClaim(main, "Impacto en parabrisas", "2025/06/02 - 09:15h")

        // The summary link is under the timeline's last milestone.
        row(main, R.id.rvReportManagementDetailTracking, "Peritacion de la luna programada")
            .let { milestone -> AppHost.tap { milestone.findViewById(R.id.tvItemReportManagementDetailSummary) } }
        arrive(main, R.id.reportSummaryViewFragment)
        assertTrue(main.getString(R.string.label_cl_report_summary_header_injuries) in AppHost.visibleTexts(main.findViewById(R.id.clReportSummaryHeaderInjuries)))
        // The general section opens on its header; each answer under its caption.
        click(main, R.id.clReportSummaryHeaderGeneralInfo)
        assertTrue(shows(main, "CL DEL MOLINO 12, MADRID"))
        assertTrue(shows(main, "Impacto en parabrisas"))
        val general = AppHost.visibleTexts(main.findViewById(R.id.clReportSummaryBodyGeneralInfo))
        assertEquals(main.getString(R.string.label_tv_report_summary_body_general_info_place_answer), general[general.indexOf("CL DEL MOLINO 12, MADRID") - 1])
        assertEquals(main.getString(R.string.label_tv_report_summary_body_general_info_description_answer), general[general.indexOf("Impacto en parabrisas") - 1])
        assertEquals(main.getString(R.string.label_tv_report_summary_body_general_info_date_day_answer), general[general.indexOf("02/06/2025") - 1])
    }

    /** From the claim's management, a picture of the claim is added as a document and sent. */
    @Test
    fun documentIsAddedToAClaim() {
        val main = openDashboard()
        openClaim(main, "Impacto en parabrisas")
        click(main, R.id.btFragmentReportManagementDetailAddDocuments)
        arrive(main, R.id.reportDocumentationViewFragment)
        grantStorage()
        assertTrue(AppHost.waitUntil { main.findViewById<RecyclerView>(R.id.rvReportDocumentationFilesAttachedAnswer)?.childCount == 1 })
        main.findViewById<RecyclerView>(R.id.rvReportDocumentationFilesAttachedAnswer).getChildAt(0).performClick()
        pickFromGallery(main, picture())
        // Each kind once: the bill is not a second complaint.
        val kinds = main.findViewById<android.widget.Spinner>(R.id.sp).adapter.let { kinds -> (0 until kinds.count).map { kinds.getItem(it).toString() } }
        assertEquals(kinds.toString(), kinds.distinct(), kinds)
        assertTrue(kinds.toString(), main.getString(R.string.label_report_documentation_type_bill) in kinds)
        main.findViewById<android.widget.Spinner>(R.id.sp).setSelection(2)
        click(main, R.id.btReportDocumentationSaveDocuments)

        arrive(main, R.id.reportManagementDetailViewFragment)
        val stored = server.store.data.arr("claimManagement").single { it.str("dgs") == "130" }.arr("documentos")
        assertEquals("145", stored.single().str("tipoDocumento"))
        // The picture's name goes with a single dot before the extension.
        val name = stored.single().str("nombreDocumento").orEmpty()
        assertTrue(name, name.endsWith(".JPG") && !name.endsWith("..JPG"))
    }

    /** A policy without claims goes straight to the report; the server opens and then keeps it. */
    @Test
    fun accidentReportIsFiledInTheApp() {
        val main = openDashboard()
        server.store.data.arr("sinisters").forEach { server.store.data.getAsJsonArray("sinisters").remove(it) }
        val day = java.time.LocalDate.now().minusDays(1)
        val picked = "%02d/%02d/%04d".format(day.dayOfMonth, day.monthValue, day.year)
        startReport(main, "Golpe contra una columna del garaje") {
            pickReportDate(main, day)
            // The field shows the date and time picked (after the day of the week).
            assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCustomDateWidgetText).text.endsWith(" $picked 18:30h") })
        }
        arrive(main, R.id.damagesAddFragment)
        assertTrue(shows(main, main.getString(R.string.label_cl_damages_back)))
        click(main, R.id.clDamagesBack)
        arrive(main, R.id.damagesFrontFragment)
        assertTrue(arrowShown(main))
        // Six parts: the bumper, the plate, and the rear light and wing on both sides, each in the side dialog.
        val bothSides = listOf(R.string.report_select_damages_car_rear_headlight, R.string.report_select_damages_car_rear_wing)
        for (name in listOf(R.string.report_select_damages_car_rear_bumper, R.string.report_select_damages_car_rear_plate) + bothSides) {
            AppHost.tap { row(main, R.id.rvDamagesFrontRear, main.getString(name)).findViewById(R.id.cbDamagesFrontItem) }
            if (name !in bothSides) continue
            var sides: android.app.AlertDialog? = null
            assertTrue(AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }?.also { sides = it } != null })
            var both: View? = null
            assertTrue(AppHost.waitUntil { sides!!.listView.getChildAt(2)?.takeIf { it.isShown && it.height > 0 }?.also { both = it } != null })
            sides!!.listView.performItemClick(both, 2, 2)
            sides!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        click(main, R.id.bDamagesFrontRearSave)
        arrive(main, R.id.damagesAddFragment)
        click(main, R.id.bDamagesAddNext)
        arrive(main, R.id.damagesFragment)
        // The summary lists the parts chosen.
        assertTrue(AppHost.waitUntil { main.getString(R.string.report_select_damages_car_rear_plate) in AppHost.visibleTexts(main.findViewById(R.id.flDamagesPersonalRearCard)) })
        click(main, R.id.bNext)
        arrive(main, R.id.reportInjuryViewFragment)
        // The injury page's arrow goes back to the damages summary, which shows its own.
        click(main, R.id.ivToolbarBack)
        arrive(main, R.id.damagesFragment)
        assertTrue(arrowShown(main))
        click(main, R.id.bNext)
        arrive(main, R.id.reportInjuryViewFragment)
        AppHost.tap { main.findViewById(R.id.rbReportInjuryAuthorityNo) }
        click(main, R.id.btReportInjuryFinish)

        assertTrue(AppHost.waitUntil { server.store.data.arr("sinisters").any { it.str("motivo") == "Golpe contra una columna del garaje" } })
        // The day and hour picked, as the app reads a claim's date.
        val claim = server.store.data.arr("sinisters").single { it.str("motivo") == "Golpe contra una columna del garaje" }
        assertEquals("$picked 18:30", claim.str("fechaSiniestro"))
        assertEquals("18:30h", claim.str("horaSiniestro"))
        // The new claim's summary lists each part by name.
        openFiledClaimSummary(main)
        click(main, R.id.clReportSummaryHeaderGeneralInfo)
        click(main, R.id.clReportSummaryHeaderInjuries)
        val parts = listOf(R.string.report_select_damages_car_rear_bumper, R.string.report_select_damages_car_rear_wing, R.string.report_select_damages_car_rear_wing,
            R.string.report_select_damages_car_rear_headlight, R.string.report_select_damages_car_rear_headlight, R.string.report_select_damages_car_rear_plate)
            .zip(listOf("", " derecha", " izquierda", " derecho", " izquierdo", "")) { part, side -> main.getString(part) + side }
        // Each one on a row of its own, below the general section's answers.
        val rows = { main.findViewById<RecyclerView>(R.id.rvReportSummaryPersonalDamages).let { list -> (0 until list.childCount).map { list.getChildAt(it) }.filter { it.height > 0 } } }
        AppHost.waitUntil { rows().map { AppHost.visibleTexts(it).joinToString() } == parts }
        assertEquals(parts, rows().map { AppHost.visibleTexts(it).joinToString() })
    }

    /**
     * A report with another vehicle: the place from the address search; its brand found by searching
     * the server's brands, a model of that brand, its plate and its insurer from the server's list.
     * The server keeps them with the claim, and its summary shows them and the manoeuvres,
     * the liability "No lo sé" and the authority's "Sí" as answered.
     */
    @Test
    fun reportWithAnotherVehicleKeepsItsBrandPlateAndInsurer() {
        val main = openDashboard()
        server.store.data.arr("sinisters").forEach { server.store.data.getAsJsonArray("sinisters").remove(it) }
        startReport(main, "Choque en un cruce", R.string.report_type_vehicle_other) {
            pickReportDate(main, java.time.LocalDate.now().minusDays(1))
            AppHost.tap { main.findViewById<View>(R.id.customETWidgetReportVehiclesFormUserPosition).findViewById(R.id.etCustomWidget) }
            var search: ViewGroup? = null
            assertTrue(AppHost.waitUntil { login.allFragments(main.supportFragmentManager).filterIsInstance<com.google.android.libraries.places.widget.AutocompleteSupportFragment>()
                .firstOrNull()?.view?.also { search = it as ViewGroup } != null })
            (search!!.getChildAt(0) as EditText).apply { setText("paz") }.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            AppHost.tap { (search!!.getChildAt(1) as ViewGroup).getChildAt(0) }
            arrive(main, R.id.reportTwoVehiclesFragment)
        }
        arrive(main, R.id.reportDetailViewFragment)
        // Mine stopped, the other in its lane; liability not known, no joint declaration (a tap between the spinners lets the first choice land, as at a person's pace).
        main.findViewById<View>(R.id.cswReportDetailManoeuvre).findViewById<android.widget.Spinner>(R.id.sp).setSelection(1)
        AppHost.tap { main.findViewById(R.id.rgLiableNotKnow) }
        main.findViewById<View>(R.id.cswReportDetailManoeuvreOther).findViewById<android.widget.Spinner>(R.id.sp).setSelection(10)
        // A joint declaration with one photo of it: Next, then back, the detail opens again (then no declaration after all).
        AppHost.tap { main.findViewById(R.id.rgFriendlyYes) }
        grantStorage()
        AppHost.tap { main.findViewById(R.id.ivReportDetailPicture1) }
        pickFromGallery(main, picture())
        click(main, R.id.bReportDetail)
        arrive(main, R.id.reportInvolvedViewFragment)
        click(main, R.id.ivToolbarBack)
        arrive(main, R.id.reportDetailViewFragment)
        AppHost.tap { main.findViewById(R.id.rgFriendlyNo) }
        val manoeuvres = listOf(R.id.cswReportDetailManoeuvre, R.id.cswReportDetailManoeuvreOther).map { main.findViewById<View>(it).findViewById<android.widget.Spinner>(R.id.sp).selectedItem.toString() }
        click(main, R.id.bReportDetail)
        arrive(main, R.id.reportInvolvedViewFragment)
        // The brand list opens on the main brands; DACIA is found by searching.
        click(main, R.id.btReportInvolvedBrand)
        row(main, R.id.rvReportInvolvedSelectorList, "SEAT")
        val query = main.findViewById<View>(R.id.etReportInvolvedSelectorSearch).findViewById<EditText>(R.id.etCustomWidget)
        AppHost.tap { query }
        query.setText("dac")
        AppHost.tap { row(main, R.id.rvReportInvolvedSelectorList, "DACIA") }
        arrive(main, R.id.reportInvolvedViewFragment)
        val models = main.findViewById<View>(R.id.spReportInvolvedModel).findViewById<android.widget.Spinner>(R.id.sp)
        assertTrue(AppHost.waitUntil { models.count == 3 })
        models.setSelection(2)
        val plate = main.findViewById<View>(R.id.etReportInvolvedPlate).findViewById<EditText>(R.id.etCustomWidget)
        AppHost.tap { plate }
        plate.setText("1234BCD")
        AppHost.tap { main.findViewById(R.id.rbReportInvolvedCompanyPositive) }
        click(main, R.id.btReportInvolvedCompany)
        AppHost.tap { row(main, R.id.rvReportInvolvedSelectorList, "ASEGURADORA PENINSULAR") }
        arrive(main, R.id.reportInvolvedViewFragment)
        click(main, R.id.btReportInvolvedNext)
        arrive(main, R.id.damagesFragment)
        // Adding my damages takes the add screen's single-user route; back returns.
        click(main, R.id.bPersonalAddDagames)
        arrive(main, R.id.damagesAddFragmentAlone)
        main.onBackPressed()
        arrive(main, R.id.damagesFragment)
        AppHost.tap { main.findViewById(R.id.swPersonalNoDamages) }
        AppHost.tap { main.findViewById(R.id.swContraryNoDamages) }
        click(main, R.id.bNext)
        arrive(main, R.id.reportInjuryViewFragment)
        AppHost.tap { main.findViewById(R.id.rbReportInjuryAuthorityYes) }
        AppHost.tap { main.findViewById(R.id.rgReportInjuryInjuredNo) }
        click(main, R.id.btReportInjuryFinish)

        assertTrue(AppHost.waitUntil { server.store.data.arr("sinisters").any { it.str("motivo") == "Choque en un cruce" } })
        val dgs = server.store.data.arr("sinisters").single().str("codDGS")
        val other = server.store.data.arr("claimManagement").single { it.str("dgs") == dgs }.arr("implicados").single()
        assertEquals(listOf("DACIA", "DUSTER", "E 1234BCD", "0002"), listOf("marcaVehiculo", "modeloVehiculo", "matricula", "companya").map { other.str(it) })
        openFiledClaimSummary(main)
        click(main, R.id.clReportSummaryHeaderDetails)
        val manoeuvreCaptions = listOf(main.findViewById<TextView>(R.id.tvReportSummaryBodyDetailsManoeuvre).text.toString(), main.getString(R.string.label_tv_report_summary_body_details_manoeuvre_answer_other),
            main.getString(R.string.label_tv_report_summary_body_details_liable_answer))
        assertEquals(manoeuvres + "No lo sé", under(main, R.id.clReportSummaryBodyDetails, manoeuvreCaptions))
        // The authority came.
        click(main, R.id.clReportSummaryHeaderOther)
        assertEquals(listOf("Sí"), under(main, R.id.clReportSummaryBodyOther, listOf(main.getString(R.string.report_sum_extraInfo_authority_question))))
        click(main, R.id.clReportSummaryHeaderInvolved)
        assertEquals(listOf(main.getString(R.string.report_involved_vehicle_type_car), "DACIA", "DUSTER", "E 1234BCD", "ASEGURADORA PENINSULAR"), under(main, R.id.clReportSummaryBodyInvolved,
            listOf(R.string.label_tv_report_summary_body_involved_involved_answer, R.string.label_tv_report_summary_body_involved_information_brand_answer, R.string.label_tv_report_summary_body_involved_information_model_answer,
                R.string.label_tv_report_summary_body_involved_information_plate_answer, R.string.label_tv_report_summary_body_involved_insurance_company).map { main.getString(it) }))
    }

    /** Error path: a receipt of the policy is unpaid, so the server refuses the report ("03"). */
    @Test
    fun reportWithAnUnpaidReceiptIsRefused() {
        val main = openDashboard()
        server.store.data.arr("sinisters").forEach { server.store.data.getAsJsonArray("sinisters").remove(it) }
        server.store.data.arr("receipts").first { it.str("polRef") == "1000234567" }.addProperty("situacion", "P")
        startReport(main, "Golpe contra una columna del garaje")

        assertTrue(AppHost.waitUntil { dialogShows(main, main.getString(R.string.dialog_error_recipes_description)) })
        assertTrue(server.store.data.arr("openReports").isEmpty())
    }
}
