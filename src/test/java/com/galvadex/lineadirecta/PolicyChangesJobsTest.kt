package com.galvadex.lineadirecta

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.galvadex.lineadirecta.stubserver.obj
import com.galvadex.lineadirecta.stubserver.str
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Policy changes: from the app's start (log in, the dashboard's policy card, the policy's
 * management hub) to a quoted and confirmed change: vehicle data, home capitals,
 * mortgage data and the confirmation step with its contact choice, with their error paths.
 */
@RunWith(RobolectricTestRunner::class)
class PolicyChangesJobsTest {

    private val login = LoginJobTest()

    private val store get() = AppHost.server!!.store

    private fun shows(main: MainToolbarsViewActivity, text: String) =
        AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { text in it } }

    private fun click(main: MainToolbarsViewActivity, id: Int) {
        assertTrue(AppHost.waitUntil { main.findViewById<View>(id)?.hasOnClickListeners() == true })
        AppHost.tap { main.findViewById(id) }
    }

    private fun arrive(main: MainToolbarsViewActivity, destination: Int) =
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == destination })

    /** Taps the field [id] (an EditText or the layout around one) and types [text] into it. */
    private fun type(main: MainToolbarsViewActivity, id: Int, text: String) {
        val field = main.findViewById<View>(id).let { it as? EditText ?: (it as com.google.android.material.textfield.TextInputLayout).editText!! }
        AppHost.tap { field }
        field.requestFocus()
        field.setText(text)
    }

    /** The view [id] of the dialog on screen that holds one. */
    private fun inDialog(main: MainToolbarsViewActivity, id: Int): View? =
        login.allFragments(main.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { dialog -> dialog.isShowing }?.findViewById<View>(id) }.firstOrNull()

    private fun dialogTitle(main: MainToolbarsViewActivity, text: String) =
        AppHost.waitUntil { (inDialog(main, R.id.tvDialogAcceptTitle) as? android.widget.TextView)?.text?.toString() == text }

    /** Logs in, opens the policy [polRef] from its dashboard card and then its management hub [hub]. */
    private fun openHub(polRef: String, hub: Int, shown: String, before: () -> Unit = {}): MainToolbarsViewActivity {
        val main = login.dashboard(before)
        login.policyDetail(main, polRef)
        // The policy detail names the policy and shows no blank toolbar button.
        assertTrue(AppHost.waitUntil { main.findViewById<android.widget.TextView>(R.id.tvToolbarTitle).text.isNotEmpty() })
        assertTrue(!main.findViewById<View>(R.id.bToolbarExit).isShown)
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, hub)
        assertTrue(shows(main, shown))
        return main
    }

    /**
     * A change of the car's policy waiting on its verification ([model] LEON: a change of coverage to
     * "Todo Riesgo Plus"; another: a change of car): the car hub's verification section opens the
     * verification screen, which comes back with the change after a rotation.
     */
    private fun supplementVerificationAfterARotation(model: String, shown: String) {
        val main = openHub("1000234567", R.id.managementMotorViewFragment, "ROJO") {
            store.policy("1000234567").add("beanSuplementoVerificacion", com.google.gson.JsonParser.parseString(
                """{"refMarca": "SEAT", "refModelo": "$model", "refVersion": "1.5 TSI FR", "refMat": "1234LMN",
                   "estadoVerificacion": "03", "descProducto": "Todo Riesgo Plus", "coberturas": ["Lunas"]}"""))
        }
        click(main, R.id.includeLayoutInsuranceDetails)
        arrive(main, R.id.verificationInformationViewFragment)
        assertTrue(shows(main, shown))
        val rotated = AppHost.recreate() as MainToolbarsViewActivity
        assertTrue(shows(rotated, shown))
    }

    @Test
    fun coverageChangeVerificationComesBackAfterARotation() = supplementVerificationAfterARotation("LEON", "Todo Riesgo Plus")

    @Test
    fun carChangeVerificationComesBackAfterARotation() = supplementVerificationAfterARotation("IBIZA", "IBIZA")

    /** The car's data screen, from the car hub's edit link, with the vehicle loaded (its colour: server code 004, ROJO). */
    private fun openVehicleData(): MainToolbarsViewActivity {
        val main = openHub("1000234567", R.id.managementMotorViewFragment, "ROJO")
        click(main, R.id.tvManagementMotorEdit)
        arrive(main, R.id.managementMotorEditViewFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<EditText>(R.id.tieManagementMotorEditCarplate)?.text?.toString() == "1234LMN" && main.findViewById<EditText>(R.id.tieManagementMotorEditCarplate).isEnabled })
        val colour = main.findViewById<com.galvadex.lineadirecta.widget.spinnerwidget.CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner
        assertTrue(AppHost.waitUntil { colour.selectedItem?.toString().equals("ROJO", ignoreCase = true) })
        assertEquals(main.getString(R.string.label_til_management_motor_edit_carplate), main.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilManagementMotorEditCarplate).hint.toString())
        return main
    }

    /** The car's data screen with the plate [plate] saved: the quote's confirmation screen. */
    private fun quoteNewPlate(plate: String) = openVehicleData().also { main ->
        type(main, R.id.tieManagementMotorEditCarplate, plate)
        click(main, R.id.bToolbarExit)
        arrive(main, R.id.confirm_changes)
    }

    /** Confirms the change on the confirmation screen and accepts the success notice. */
    private fun confirm(main: MainToolbarsViewActivity, back: Int) {
        AppHost.tap { main.findViewById(R.id.bDialogSimpleYes) }
        assertTrue(dialogTitle(main, main.getString(R.string.dialog_changed_successfully)))
        inDialog(main, R.id.bDialogAcceptYes)!!.performClick()
        arrive(main, back)
    }

    /** A new plate is quoted, confirmed with the contact data on file, kept by the server and shown on the hub; the coverages still open. */
    @Test
    fun changeTheCarsPlate() {
        val main = quoteNewPlate("5678KLM")
        assertTrue(shows(main, "600111222"))
        assertEquals(main.getString(R.string.label_b_dialog_simple_yes), main.findViewById<android.widget.Button>(R.id.bDialogSimpleYes).text.toString())
        assertTrue(AppHost.visibleTexts(main.window.decorView).none { it == main.getString(R.string.label_tv_edit_documentation_address) })
        confirm(main, R.id.managementMotorViewFragment)
        val vehicle = store.policy("1000234567").obj("_motorManagement")!!.obj("objDatosVehiculo")!!
        assertEquals("5678KLM", vehicle.str("ref12Mat"))
        assertEquals("004", vehicle.str("cod3Color"))
        assertTrue(shows(main, "5678KLM"))
        // The confirmation's loading dialog left with the confirmation.
        assertTrue(AppHost.waitUntil { !login.loadingShown(main) })
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, R.id.managementCapitalCoveragesMotorViewFragment)
        assertTrue(shows(main, "Neumáticos"))
    }

    /** A new colour picked from the list is quoted, confirmed, kept by the server by its code and shown by its name on the hub. */
    @Test
    fun changeTheCarsColour() {
        val main = openVehicleData()
        click(main, R.id.tilManagementMotorEditColorClick)
        val colour = main.findViewById<com.galvadex.lineadirecta.widget.spinnerwidget.CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner
        colour.setSelection((0 until colour.count).first { colour.getItemAtPosition(it).toString() == "Azul" })
        click(main, R.id.bToolbarExit)
        arrive(main, R.id.confirm_changes)
        confirm(main, R.id.managementMotorViewFragment)
        assertEquals("006", store.policy("1000234567").obj("_motorManagement")!!.obj("objDatosVehiculo")!!.str("cod3Color"))
        assertTrue(shows(main, "AZUL"))
    }

    /** Error path: a plate that is not Spanish is refused before any quote; the notice's "Aceptar" shows and closes it. */
    @Test
    fun aForeignPlateIsRefused() {
        val main = openVehicleData()
        type(main, R.id.tieManagementMotorEditCarplate, "99XYZ")
        click(main, R.id.bToolbarExit)
        assertTrue(dialogTitle(main, main.getString(R.string.dialog_invalid_data_title)))
        val accept = inDialog(main, R.id.bDialogAcceptYes) as android.widget.Button
        assertTrue(AppHost.waitUntil { accept.isShown && accept.width > 0 && accept.text.toString() == main.getString(R.string.accept) })
        accept.performClick()
        assertTrue(AppHost.waitUntil { inDialog(main, R.id.tvDialogAcceptTitle) == null })
        assertEquals(R.id.managementMotorEditViewFragment, login.nav(main).currentDestination?.id)
        assertEquals("1234LMN", store.policy("1000234567").str("refMat"))
    }

    /** The home's capitals edit screen, from the home hub's capitals and coverages. */
    private fun openCapitals(): MainToolbarsViewActivity {
        val main = openHub("2000345678", R.id.managementHomeViewFragment, "Vivienda habitual")
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, R.id.managementCapitalCoveragesViewFragment)
        assertTrue(shows(main, main.getString(R.string.label_tv_edit_capitals)))
        click(main, R.id.tvEdit)
        arrive(main, R.id.editCapitalCoveragesViewFragment)
        assertEquals(main.getString(R.string.label_capital_home_content), main.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilManagementCapitalEditContent).hint.toString())
        return main
    }

    /** Higher contents are quoted at a premium that follows the insured sum and confirmed (documents by post). */
    @Test
    fun changeTheHomeCapitals() {
        val main = openCapitals()
        type(main, R.id.tilManagementCapitalEditContent, "40000")
        click(main, R.id.bToolbarExit)
        arrive(main, R.id.confirm_changes)
        assertTrue(shows(main, "DEL MOLINO"))
        confirm(main, R.id.managementHomeViewFragment)
        val home = store.policy("2000345678")
        assertEquals("40000", home.obj("_homeManagement")!!.obj("capitalesYCoberturas")!!.str("imptCapitalMobiliario"))
        assertEquals(236.80 * 190000 / 180000, home.get("prima").asDouble, 0.01)
    }

    /** Error path: contents of nothing are refused before any quote. */
    @Test
    fun contentsOfNothingAreRefused() {
        val main = openCapitals()
        type(main, R.id.tilManagementCapitalEditContent, "0")
        click(main, R.id.bToolbarExit)
        assertTrue(dialogTitle(main, main.getString(R.string.dialog_invalid_data_title)))
        assertEquals("30000", store.policy("2000345678").obj("_homeManagement")!!.obj("capitalesYCoberturas")!!.str("imptCapitalMobiliario"))
    }

    /**
     * The mortgage data screen with a linked loan chosen, its bank code typed (the bank's name shows;
     * another code [bank] replaces it), its loan number typed and its expiry picked.
     */
    private fun fillMortgage(bank: String): MainToolbarsViewActivity {
        val main = openHub("2000345678", R.id.managementHomeViewFragment, "Vivienda habitual")
        click(main, R.id.tvManagementHomeEdit)
        arrive(main, R.id.editLoanDataViewFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<android.widget.CompoundButton>(R.id.swMortgageNotLinked)?.isChecked == true })
        AppHost.tap { main.findViewById(R.id.swMortgageLinked) }
        assertTrue(shows(main, main.getString(R.string.label_container_tab_mortagage_edit_left)))
        type(main, R.id.etNationalEntity, "2100")
        assertTrue(shows(main, "BANCO DEL EJEMPLO"))
        if (bank != "2100") {
            type(main, R.id.etNationalEntity, bank)
            assertTrue(AppHost.waitUntil { main.findViewById<android.widget.TextView>(R.id.tvEntity).text.isEmpty() })
        }
        type(main, R.id.etLoanNumber, "HIP-778812")
        click(main, R.id.ivDatePickerIcon)
        assertTrue(AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2045, 5, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The chosen date reads on its row.
        assertTrue(AppHost.waitUntil { main.findViewById<android.widget.TextView>(R.id.tvDatePickerExp).let { it.text.toString() == "15/06/2045" && it.height >= it.lineHeight } })
        return main
    }

    /** A loan with a national bank (its name looked up from its code) is quoted and confirmed. */
    @Test
    fun changeTheMortgageData() {
        val main = fillMortgage("2100")
        click(main, R.id.bToolbarExit)
        arrive(main, R.id.confirm_changes)
        confirm(main, R.id.managementHomeViewFragment)
        val dwelling = store.policy("2000345678").obj("_homeManagement")!!.obj("datosViviendaHogar")!!
        assertEquals("SIPRESTA", dwelling.str("tipoEntidad"))
        assertEquals("HIP-778812", dwelling.str("numPrestamo"))
        assertEquals("15/06/2045", dwelling.str("fechaVencimiento"))
        assertEquals("BANCO DEL EJEMPLO", dwelling.str("descEntidadNacional"))
    }

    /** Error path: a bank code the server does not know has no name, and the data is refused. */
    @Test
    fun anUnknownBankIsRefused() {
        val main = fillMortgage("9999")
        click(main, R.id.bToolbarExit)
        assertTrue(dialogTitle(main, main.getString(R.string.dialog_invalid_data_title)))
        assertEquals("", store.policy("2000345678").obj("_homeManagement")!!.obj("datosViviendaHogar")!!.str("numPrestamo"))
    }

    /** On the confirmation screen the client picks another contact phone, then confirms. */
    @Test
    fun confirmAChangeWithAnotherContactPhone() {
        val main = quoteNewPlate("4321BCD")
        AppHost.tap { main.findViewById(R.id.tvEdit) }
        arrive(main, R.id.otherContactDataViewFragment)
        assertTrue(shows(main, "611222333"))
        val rows = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhoneSelector)
        AppHost.tap { rows.getChildAt(0)?.findViewById(R.id.tvSecondaryPhoneEmail) }
        assertTrue(AppHost.waitUntil { store.client.obj("beanNotificacion")!!.str("movil") == "611222333" })
        main.onBackPressedDispatcher.onBackPressed()
        arrive(main, R.id.confirm_changes)
        assertTrue(shows(main, "611222333"))
        confirm(main, R.id.managementMotorViewFragment)
        assertEquals("4321BCD", store.policy("1000234567").str("refMat"))
    }

    /** Error path: leaving the confirmation screen drops the quoted change. */
    @Test
    fun leavingTheConfirmationKeepsThePolicy() {
        val main = quoteNewPlate("4321BCD")
        AppHost.tap { main.findViewById(R.id.bDialogSimpleNo) }
        assertTrue(AppHost.waitUntil { inDialog(main, R.id.btnAccept)?.isShown == true })
        inDialog(main, R.id.btnAccept)!!.performClick()
        arrive(main, R.id.managementMotorViewFragment)
        assertEquals("1234LMN", store.policy("1000234567").str("refMat"))
    }
}
