package com.galvadex.lineadirecta

import android.view.View
import android.webkit.WebView
import com.galvadex.lineadirecta.stubserver.arr
import com.galvadex.lineadirecta.stubserver.obj
import com.galvadex.lineadirecta.stubserver.str
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageItemFragment
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * Policies and changes: from the app's start (log in, then the dashboard's policy card)
 * to the policy detail and the screens it leads to: see a policy, the car and home
 * management hubs, insured persons, home full detail, payment form / date change,
 * capitals and coverages, optional coverage, bank account change and card on the
 * bank's page, with their error paths.
 */
@RunWith(RobolectricTestRunner::class)
class PoliciesJobsTest {

    private val login = LoginJobTest()

    private fun texts(main: MainToolbarsViewActivity) = AppHost.visibleTexts(main.window.decorView)

    /** Logs in ([before] changes the server's data first) and taps the dashboard card of the policy [polRef]; waits for the policy detail. */
    private fun openPolicy(polRef: String, before: () -> Unit = {}) = login.dashboard(before).also { login.policyDetail(it, polRef) }

    private fun shows(main: MainToolbarsViewActivity, text: String) =
        AppHost.waitUntil { texts(main).any { text in it } }

    private fun click(main: MainToolbarsViewActivity, id: Int) {
        assertTrue(AppHost.waitUntil { main.findViewById<View>(id)?.hasOnClickListeners() == true })
        AppHost.tap { main.findViewById(id) }
    }

    /** Taps [view] as a person would: shown, enabled and with a size. */
    private fun tap(view: View) = AppHost.tap { view }

    private fun arrive(main: MainToolbarsViewActivity, destination: Int) =
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == destination })

    /** The car policy's detail with its claim and the optional coverages on offer. */
    @Test
    fun seeAPolicy() {
        val main = openPolicy("1000234567")
        assertTrue(shows(main, "Todo Riesgo"))
        // The optional coverages on offer fill the coverage pager (the two main ones).
        assertTrue(AppHost.waitUntil {
            main.findViewById<View>(R.id.lyPoliceDetailAdditionalCoverage)?.visibility == View.VISIBLE &&
                main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpAdditionalCoverage)?.adapter?.itemCount == 2
        })
        // Every claim of the policy the server keeps is one page of the claims card.
        val claims = AppHost.server!!.store.data.arr("sinisters").count { it.str("polRef") == "1000234567" }
        assertTrue(claims > 0)
        assertTrue(AppHost.waitUntil { main.findViewById<android.widget.TextView>(R.id.tvPoliceDetailPendingReports)?.text == "$claims" })
        // Each claim's page shows its date and time under "Fecha del parte".
        val dates = listOf("10/11/2024\n18:40H", "02/06/2025\n09:15H")
        assertTrue(AppHost.waitUntil { texts(main).containsAll(dates) })
        dates.forEach { assertEquals(main.getString(R.string.label_tv_police_detail_case_date), texts(main)[texts(main).indexOf(it) - 1]) }
    }

    /**
     * Opens the policy's management hub and waits for [loaded], a text of the hub's own answer:
     * the plate comes with the policy, the vehicle's colour, payment data and persons with the hub.
     */
    private fun openHub(polRef: String, hub: Int, loaded: String) = openPolicy(polRef).also { openHub(it, hub, loaded) }

    /** From the policy detail on screen, its management hub [hub] with [loaded] shown. */
    private fun openHub(main: MainToolbarsViewActivity, hub: Int, loaded: String) {
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, hub)
        assertTrue(shows(main, loaded))
    }

    private fun openCarHub() = openHub("1000234567", R.id.managementMotorViewFragment, "ROJO")

    /**
     * The optional coverage [title] from the policy's coverage pager, its detail [detail]
     * and summary (price, start today, its receipt, contact, left again from its form by post, account; [byCard]: switched to a new
     * card saved on the bank's page), contracted: the confirmation names where the documents
     * go ([sentTo]) and the server adds [code] to the policy with its price in the premium; the
     * policy's capitals and coverages then list it as [listed]. [more]: the car also has the fines
     * management on offer (not held), and the coverage is taken from the detail's "Ver más coberturas".
     */
    private fun contractCoverage(polRef: String, title: String, detail: String, sentTo: String, code: String, listed: List<String>, byCard: Boolean = false, more: Boolean = false) {
        val main = openPolicy(polRef) { if (more) AppHost.server!!.store.policy(polRef).obj("_motorManagement")!!.addProperty("gestionMultas", false) }
        if (more) {
            // The offers' last page holds "Ver más coberturas": the person swipes to it.
            val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpAdditionalCoverage)
            assertTrue(AppHost.waitUntil { (pager.adapter?.itemCount ?: 0) > 1 })
            pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
            click(main, R.id.bAdditionalCoverageMore)
            arrive(main, R.id.additionalCoverageList)
            // Every offer the server answers, the two of the detail's pager among them.
            assertTrue(texts(main).toString(), listOf("Vehículo de sustitución", "Neumáticos").all { shows(main, it) })
            // The list scrolls to the offers below.
            main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAdditionalCoverageList).apply { scrollToPosition(adapter!!.itemCount - 1) }
            assertTrue(texts(main).toString(), shows(main, title))
        }
        val premium = AppHost.server!!.store.policy(polRef).get("prima").asDouble
        var card: View? = null
        assertTrue(AppHost.waitUntil {
            card = login.allFragments(main.supportFragmentManager).filterIsInstance<AdditionalCoverageItemFragment>()
                .mapNotNull { it.view }.firstOrNull { title in AppHost.visibleTexts(it) }?.findViewById(R.id.cvAdditionalCoverageItemRoot)
            card?.hasOnClickListeners() == true
        })
        tap(card!!)
        arrive(main, R.id.contractCoveragesViewFragment)
        assertTrue(shows(main, detail))
        click(main, R.id.bContractCoverage)
        arrive(main, R.id.coverageContractResumeViewFragment)
        // The summary is whole once the client's contact and the policy's account are in.
        assertTrue(AppHost.waitUntil { main.findViewById<android.widget.TextView>(R.id.tvContractCoverageResumeBankAccount)?.text?.isNotEmpty() == true })
        // The contact the documents go to: the e-mail (digital) or the address (by post).
        assertTrue(shows(main, sentTo))
        if (polRef == "2000345678") {
            // By post, "Editar" opens "Datos de contacto"; its "Guardar" stays there when the device back leaves it.
            click(main, R.id.tvContractCoverageResumeContactDataEdit)
            arrive(main, R.id.clientDataEditContactViewFragment)
            assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bToolbarExit).isShown })
            main.onBackPressed()
            arrive(main, R.id.coverageContractResumeViewFragment)
            assertTrue(!main.findViewById<View>(R.id.bToolbarExit).isShown)
        }
        // The coverage starts today, in the one receipt the change makes.
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertEquals(today, main.findViewById<android.widget.TextView>(R.id.tvContractCoverageResumeDetailDate).text.toString())
        assertTrue(shows(main, main.getString(R.string.additional_coverage_contract_resume_one_receipt_title)) && shows(main, main.getString(R.string.receipts_order, "1")))
        if (byCard) {
            click(main, R.id.ivContractCoverageResumePaymentMethodSwitchToCard)
            assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.lyPayOnRenovationDate)?.isShown == true })
            // The card choice says what it does: add the card that pays the coverage, then continue (nothing is paid here).
            assertTrue(shows(main, main.getString(R.string.label_tv_pay_coverage_no_credit_card_title)))
            tap(main.findViewById<View>(R.id.lPaymentLaterRenovationNewCreditCard).findViewById(R.id.rbRenewalPaymentCardContainer))
            tap(main.findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard).findViewById(R.id.switchSaveCard))
            assertEquals(main.getString(R.string.label_b_btn_submit_payment_coverage), main.findViewById<android.widget.Button>(R.id.bBtnSubmitPayment).text.toString())
            click(main, R.id.bBtnSubmitPayment)
            payOnBankPage(main, "4548810000000012")
            click(main, R.id.btPaymentConfirmationSeeRenewal)
            arrive(main, R.id.coverageContractResumeViewFragment)
            assertTrue(shows(main, "4548 **** **** 0012") && shows(main, main.getString(R.string.my_renewal_payment_card)))
        }
        click(main, R.id.bContractCoverageResumeSubmit)
        arrive(main, R.id.paymentConfirmationViewFragment)
        assertTrue(shows(main, sentTo))
        assertTrue(AppHost.server!!.store.policy(polRef).getAsJsonArray("_addedCoverages").any { it.asString == code })
        val price = AppHost.server!!.store.data.arr("additionalCoverages").single { it.str("codigo") == code }.str("precio")!!.toDouble()
        assertEquals(premium + price, AppHost.server!!.store.policy(polRef).get("prima").asDouble, 0.001)
        click(main, R.id.btPaymentConfirmationSeeRenewal)
        arrive(main, R.id.policeDetailFragment)
        val car = polRef == "1000234567"
        // The hub, once its own answer is in: the coverages screen takes its list from it.
        openHub(main, if (car) R.id.managementMotorViewFragment else R.id.managementHomeViewFragment, if (car) "ROJO" else "Vivienda habitual")
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, if (car) R.id.managementCapitalCoveragesMotorViewFragment else R.id.managementCapitalCoveragesViewFragment)
        // Among the policy's own coverages: it is no longer on offer. A home coverage's row opens its limits when tapped.
        if (!car) {
            val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvManagementCapitalCoverageHome)
            val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { listed[0] in AppHost.visibleTexts(it) } }
            assertTrue(AppHost.waitUntil { row() != null })
            tap(row()!!)
        }
        assertTrue(texts(main).toString(), listed.all { shows(main, it) })
    }

    @Test
    fun addAnOptionalCoverage() = contractCoverage("1000234567", "Vehículo de sustitución", "Coche de sustitución por avería", "lucia.martin@example.org", "VSUSTI", listOf("Vehículo de sustitución"), byCard = true)

    /** A third offer is listed by "Ver más coberturas" and contracted from that list. */
    @Test
    fun addAnOptionalCoverageFromTheListOfMore() = contractCoverage("1000234567", "Gestión de multas", "Gestión y recurso de multas de tráfico", "lucia.martin@example.org", "00000009", listOf("Gestión de multas"), more = true)

    /** An optional coverage on the home policy: quoted as a home change and added on its confirmation (documents by post). */
    @Test
    fun addAnOptionalCoverageToTheHome() = contractCoverage("2000345678", "Mascotas", "Responsabilidad civil de mascotas", "CL DEL MOLINO 12", "MASCOT", listOf("Mascotas", "18,00€"))

    /** The links of a policy's management hub, as the person reads them. */
    private val hubLinks = listOf(R.string.label_tv_motor_management_included_persons, R.string.label_tv_motor_management_capitals,
        R.string.label_tv_motor_management_payment_methods, R.string.label_tv_motor_management_receipts)

    /** The car policy's management hub with its vehicle, then its insured persons (two more drivers: each is listed). */
    @Test
    fun manageACarPolicy() {
        val main = openPolicy("1000234567") {
            val persons = AppHost.server!!.store.policy("1000234567").obj("_motorManagement")!!.obj("objDatosFiguras")!!
            listOf("Ana", "Pedro").forEach { persons.getAsJsonArray("vectConductoresSecundarios").add(persons.obj("objDatosConductorPrincipal")!!.deepCopy().apply { addProperty("nombre", it) }) }
        }
        openHub(main, R.id.managementMotorViewFragment, "ROJO")
        assertTrue(shows(main, "1234LMN"))
        assertTrue(hubLinks.plus(R.string.label_tv_management_motor_edit).all { shows(main, main.getString(it)) })
        click(main, R.id.tvMotorManagementIncludedPersons)
        arrive(main, R.id.managementMotorPersonIncludedViewFragment)
        assertTrue(shows(main, "Lucia") && shows(main, "Pedro"))
    }

    /** The home policy's management hub and its full detail. */
    @Test
    fun manageAHomePolicy() {
        val main = openHub("2000345678", R.id.managementHomeViewFragment, "Vivienda habitual")
        assertTrue(hubLinks.all { shows(main, main.getString(it)) })
        assertTrue(AppHost.visibleTexts(main.findViewById(R.id.clManagementHomeBase)) == listOf(main.getString(R.string.label_tv_management_home_title_load_data_tv)))
        click(main, R.id.clManagementHomeBase)
        arrive(main, R.id.managementHomeFullDetailViewFragment)
        assertTrue(shows(main, "Gas natural") && shows(main, main.getString(R.string.label_management_home_heating)))
    }

    /** The home policy's full detail stays, with its data, when the server fails on the screen's cross-selling banner. */
    @Test
    fun aFailedBannerLeavesTheHomeDetailShown() {
        val main = openHub("2000345678", R.id.managementHomeViewFragment, "Vivienda habitual")
        // From here the server answers the management screens' banner with an error.
        AppHost.server!!.store.data.getAsJsonArray("crossSellingBanners").add(com.google.gson.JsonParser.parseString("""{ "pantalla": "02", "url": {} }"""))
        click(main, R.id.clManagementHomeBase)
        arrive(main, R.id.managementHomeFullDetailViewFragment)
        assertTrue(shows(main, "Gas natural"))
        assertFalse(AppHost.waitUntil(5_000) { login.allFragments(main.supportFragmentManager).any { (it as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true } })
        assertEquals(R.id.managementHomeFullDetailViewFragment, login.nav(main).currentDestination?.id)
    }

    /** Capitals and coverages of the car policy, from its management hub. */
    @Test
    fun seeCarCoverages() {
        val main = openCarHub()
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, R.id.managementCapitalCoveragesMotorViewFragment)
        assertTrue(shows(main, "Neumáticos"))
    }

    /** Capitals and coverages of the home policy, from its management hub. */
    @Test
    fun seeHomeCoverages() {
        val main = openHub("2000345678", R.id.managementHomeViewFragment, "Vivienda habitual")
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, R.id.managementCapitalCoveragesViewFragment)
        assertTrue(shows(main, "Daños por agua"))
        assertTrue(shows(main, "150.000 EUR"))
        assertTrue(listOf(R.string.label_capital_home_continent, R.string.label_capital_home_content, R.string.label_capital_home_value_objects).all { shows(main, main.getString(it)) })
        assertTrue(shows(main, "Mascotas"))
    }

    /** The car policy's (or the home policy's) payment methods, from its hub: the account and the card. */
    private fun openPaymentMethods(home: Boolean = false): MainToolbarsViewActivity {
        val main = if (home) openHub("2000345678", R.id.managementHomeViewFragment, "Vivienda habitual") else openCarHub()
        click(main, R.id.tvMotorManagementPaymentMethods)
        arrive(main, R.id.managementPaymentMethodsViewFragment)
        assertTrue(shows(main, "ES13 **** **** **** **** 1332") && shows(main, main.getString(R.string.label_tv_management_payment_method_iban)))
        return main
    }

    private fun openPayerChoice(home: Boolean = false): MainToolbarsViewActivity {
        val main = openPaymentMethods(home)
        click(main, R.id.tvEditBankAccount)
        arrive(main, R.id.selectPayerViewFragment)
        return main
    }

    /** From the payer choice, the holder pays: the accounts to choose from, a new one to be typed. */
    private fun newAccountForm(main: MainToolbarsViewActivity): android.widget.EditText {
        tap(main.findViewById(R.id.rbSelectPayerIsHolder))
        click(main, R.id.btSelectPayerContinue)
        arrive(main, R.id.editBankAccountViewFragment)
        assertTrue(shows(main, "ES13 **** **** **** **** 1332"))
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.editBankAccountListAccounts)?.let { (it as android.view.ViewGroup).childCount >= 2 } == true })
        val rows = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.editBankAccountListAccounts)
        tap((0 until rows.childCount).map { rows.getChildAt(it) }.last().findViewById(R.id.rowManagementPaymentMethodContainerRoot))
        click(main, R.id.editBankAccountBtnConfirm)
        arrive(main, R.id.editPaymentDataViewFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.addBankAccountInputIban) != null })
        // The field's own input, where a person types.
        return main.findViewById<View>(R.id.addBankAccountInputIban).findViewById(R.id.inputTextInput)
    }

    private fun account() = AppHost.server!!.store.policy("1000234567").obj("_motorManagement")!!.obj("objDatosNumCuenta")!!.str("iban")

    /** Payment methods of the car policy, the holder pays with a new account. */
    @Test
    fun changeBankAccount() {
        val main = openPayerChoice()
        newAccountForm(main).setText("ES9121000418450200051332")
        // A valid account is checked with the bank, quoted and confirmed.
        arrive(main, R.id.successful_from_management_list)
        assertTrue(shows(main, "Cuenta modificada"))
        assertTrue(account() == "ES9121000418450200051332")
        // The hub's loading dialog (shown as it opened the payment methods) left with the hub.
        assertTrue(AppHost.waitUntil { !login.loadingShown(main) })
        // "Continuar" lands on the payment methods with the new account; the forms just sent are gone from the way back.
        click(main, R.id.btPaymentConfirmationSeeRenewal)
        arrive(main, R.id.managementPaymentMethodsViewFragment)
        assertTrue(shows(main, "ES91 **** **** **** **** 1332"))
        main.onBackPressedDispatcher.onBackPressed()
        arrive(main, R.id.managementMotorViewFragment)
    }

    /** For the home policy: the new account is kept, named after its bank. */
    @Test
    fun changeTheHomeBankAccount() {
        val main = openPayerChoice(home = true)
        newAccountForm(main).setText("ES9121000418450200051332")
        arrive(main, R.id.successful_from_management_list)
        assertTrue(shows(main, "Cuenta modificada"))
        val account = AppHost.server!!.store.policy("2000345678").obj("_homeManagement")!!.obj("objDatosNumCuenta")!!
        assertEquals("ES9121000418450200051332", account.str("iban"))
        assertEquals("BANCO DEL EJEMPLO", account.str("nombreEntidad"))
    }

    /** Error path: a payer who is not the holder is told to call. */
    @Test
    fun payerWhoIsNotTheHolderIsToldToCall() {
        val main = openPayerChoice()
        assertTrue(shows(main, main.getString(R.string.label_tv_select_payer_name)))
        tap(main.findViewById(R.id.rbSelectPayerIsOther))
        click(main, R.id.btSelectPayerContinue)
        assertTrue(shows(main, main.getString(R.string.edit_bank_account_unable_to_do)))
    }

    /** Error path: an account number with wrong control digits is refused and nothing is changed. */
    @Test
    fun wrongAccountNumberIsRefused() {
        val main = openPayerChoice()
        newAccountForm(main).setText("ES9121000418450200051339")
        // The field turns to its error colours and says why.
        val label = main.findViewById<View>(R.id.addBankAccountInputIban).findViewById<android.widget.TextView>(R.id.inputTextLabelHeader)
        assertTrue(AppHost.waitUntil { label.currentTextColor == main.getColor(R.color.colorSecondary) })
        assertTrue(shows(main, main.getString(R.string.label_add_bank_account_input_iban_error)))
        assertTrue(login.nav(main).currentDestination?.id == R.id.editPaymentDataViewFragment)
        assertTrue(account() == "ES1312340418450200051332")
    }

    /** The person pays on the bank's page the web view opened with [card]; the bank sends the web view on. */
    private fun payOnBankPage(main: MainToolbarsViewActivity, card: String) {
        arrive(main, R.id.webReceiptsFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<WebView>(R.id.wvShowWebView)?.let { shadowOf(it).lastLoadedUrl } != null })
        val web = main.findViewById<WebView>(R.id.wvShowWebView)
        val page = URL(AppHost.server!!.baseUrl + URL(shadowOf(web).lastLoadedUrl).path)
        assertTrue("Pago con tarjeta" in page.readText())
        val answer = (page.openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("numTarjeta=$card&fecCaducidad=1230&resultado=ok".toByteArray()) }
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://bank.example" + Regex("href=\"([^\"]+)\"").find(answer)!!.groupValues[1])
    }

    /** The policy's card is replaced with another on the bank's page, then deleted there. */
    @Test
    fun replaceAndDeleteTheCard() {
        val main = openPaymentMethods()
        assertTrue(shows(main, "**** **** **** 4417"))
        click(main, R.id.tvEditCard)
        payOnBankPage(main, "4548810000000012")
        dialogWith(main, main.getString(R.string.web_receipts_card_saved_title)).findViewById<View>(R.id.bDialogAcceptYes).performClick()
        arrive(main, R.id.managementPaymentMethodsViewFragment)
        assertTrue(shows(main, "4548 **** **** 0012"))
        assertTrue(shows(main, "12/30"))
        click(main, R.id.tvDeleteCard)
        val confirm = dialogWith(main, main.getString(R.string.dialog_delete_credit_card_title))
        // The buttons read what the screen asks of them: go on, or go back.
        assertEquals(main.getString(R.string.continue_), confirm.findViewById<android.widget.Button>(R.id.btnDialogDeleteCreditCardContinue).text.toString())
        assertEquals(main.getString(R.string.back), confirm.findViewById<android.widget.Button>(R.id.btnDialogDeleteCreditCardBack).text.toString())
        confirm.findViewById<View>(R.id.btnDialogDeleteCreditCardContinue).performClick()
        payOnBankPage(main, "")
        dialogWith(main, main.getString(R.string.web_receipts_card_deleted_title)).findViewById<View>(R.id.btnDialogDeleteCreditCardContinue).performClick()
        arrive(main, R.id.managementPaymentMethodsViewFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvAddCard)?.isShown == true })
        assertTrue(AppHost.server!!.store.policy("1000234567").obj("_paymentCard") == null)
    }

    /** The latest dialog, once shown, as a person sees it. */
    private fun <T : android.app.Dialog> dialog(): T {
        assertTrue(AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        @Suppress("UNCHECKED_CAST") return ShadowDialog.getLatestDialog() as T
    }

    /** The shown dialog of the app that reads [text], once there. */
    private fun dialogWith(main: MainToolbarsViewActivity, text: String): android.app.Dialog {
        var shown: android.app.Dialog? = null
        assertTrue(AppHost.waitUntil {
            shown = login.allFragments(main.supportFragmentManager).mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog }
                .firstOrNull { it.isShowing && AppHost.visibleTexts(it.window?.decorView).any { t -> text in t } }
            shown != null
        })
        return shown!!
    }

    /**
     * From the policy [polRef]'s detail, its edit link [edit]: the person picks the last payment form
     * offered and a date three days on, and saves. Returns the screen and the date shown (dd/MM/yyyy).
     */
    private fun changePaymentFormAndDate(polRef: String, management: String, edit: Int): Pair<MainToolbarsViewActivity, String> {
        val main = openPolicy(polRef)
        // The server accepts changes from today (the policy's acceptance date, days allowed either side).
        AppHost.server!!.store.policy(polRef).obj(management)!!.addProperty("fechaAceptacion", java.time.LocalDate.now().toString())
        click(main, edit)
        arrive(main, R.id.editPoliceViewFragment)
        assertTrue(shows(main, polRef))
        click(main, R.id.editDetailTypePaymentBodyEt)
        val forms = dialog<android.app.AlertDialog>()
        forms.listView.performItemClick(null, forms.listView.count - 1, 0)
        forms.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        click(main, R.id.editDetailDatePaymentBodyEt)
        val picker = dialog<android.app.DatePickerDialog>()
        val day = java.time.LocalDate.now().plusDays(3)
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bToolbarExit).isEnabled })
        val date = main.findViewById<android.widget.TextView>(R.id.editDetailDatePaymentBodyEt).text.toString()
        tap(main.findViewById(R.id.bToolbarExit))
        return main to date
    }

    /**
     * The policy's edit link asks the server how the car policy can be changed; the person
     * picks a new payment form and date, saves; the server quotes and accepts the change.
     */
    @Test
    fun changingACarPolicysPaymentFormAndDate() {
        val (main, shown) = changePaymentFormAndDate("1000234567", "_motorManagement", R.id.tvPoliceDetailMotorEdit)
        arrive(main, R.id.edit_police_success)
        assertTrue(shows(main, androidx.core.text.HtmlCompat.fromHtml(main.getString(R.string.edit_police_success_description_mail, "lucia.martin@example.org"), 0).toString()))
        // Monthly, the last form offered: the quote is the premium in twelve parts.
        val change = AppHost.server!!.store.policy("1000234567").obj("_cancellation")!!
        assertTrue(change.str("codNuevaFormaPago") == "012" && change.str("nuevaFechaVigor") == shown.split("/").reversed().joinToString("-"))
        assertTrue(change.get("imptTotal").asDouble == 34.36)
    }

    /** For the home policy: the server quotes the change; the person confirms it where the documents go. */
    @Test
    fun changingAHomePolicysPaymentFormAndDate() {
        val (main, shown) = changePaymentFormAndDate("2000345678", "_homeManagement", R.id.tvPoliceDetailHomeEdit)
        // The documents of this policy go by post: the screen shows the client's address.
        arrive(main, R.id.confirm_changes)
        assertTrue(shows(main, "CL DEL MOLINO"))
        AppHost.tap { main.findViewById(R.id.bDialogSimpleYes) }
        dialogWith(main, main.getString(R.string.dialog_changed_successfully))
        // Three consecutive payments, the last form offered: the quote is the premium in thirds.
        val change = AppHost.server!!.store.policy("2000345678").obj("_cancellation")!!
        assertTrue(change.str("formaPagoSeleccionada") == "E03" && change.str("fechaEntradaVigor") == shown)
        assertTrue(change.get("imptTotal").asDouble == 78.93)
    }

    /** Error path: a policy whose price the server has made definitive gets "call us". */
    @Test
    fun aPolicyWithADefinitivePriceCannotBeChanged() {
        val main = openPolicy("1000234567")
        // The detail's own answers (the last: coverages on offer and claims) each redraw it and close its dialogs: tap once they are in.
        assertTrue(AppHost.waitUntil {
            main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpAdditionalCoverage)?.adapter?.itemCount == 2 &&
                main.findViewById<android.widget.TextView>(R.id.tvPoliceDetailPendingReports)?.text?.isNotEmpty() == true && !login.loadingShown(main)
        })
        AppHost.server!!.store.policy("1000234567").obj("_cancellationWay")!!.addProperty("precioDef", true)
        click(main, R.id.tvPoliceDetailMotorEdit)
        dialogWith(main, main.getString(R.string.dialog_invalid_data_change_title))
        assertTrue(login.nav(main).currentDestination?.id == R.id.policeDetailFragment)
    }
}
