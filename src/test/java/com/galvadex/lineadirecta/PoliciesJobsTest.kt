package com.galvadex.lineadirecta

import android.view.View
import com.galvadex.lineadirecta.stubserver.arr
import com.galvadex.lineadirecta.stubserver.obj
import com.galvadex.lineadirecta.stubserver.str
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 8, policies and changes: from the app's start (log in, then the dashboard's policy card)
 * to the policy detail and the screens it leads to. Jobs 1 (see a policy), 2 and 3 (car and home
 * management hubs, home full detail), 9 (capitals and coverages), 11 (bank account change, with
 * its error paths) and the first step of 8 (cancellation form).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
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

    private fun shows(main: MainToolbarsViewActivity, text: String) =
        AppHost.waitUntil { texts(main).any { text in it } }

    private fun click(main: MainToolbarsViewActivity, id: Int) {
        assertTrue(AppHost.waitUntil { main.findViewById<View>(id)?.let { it.isShown && it.hasOnClickListeners() } == true })
        main.findViewById<View>(id).performClick()
    }

    private fun arrive(main: MainToolbarsViewActivity, destination: Int) =
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == destination })

    /** Job 1: the car policy's detail with its claim and the optional coverages on offer. */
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
    }

    /** Job 2: the car policy's management hub with its vehicle. */
    @Test
    fun manageACarPolicy() {
        val main = openPolicy("1000234567")
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, R.id.managementMotorViewFragment)
        assertTrue(shows(main, "1234LMN"))
    }

    /** Job 3: the home policy's management hub and its full detail. */
    @Test
    fun manageAHomePolicy() {
        val main = openPolicy("2000345678")
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, R.id.managementHomeViewFragment)
        assertTrue(shows(main, "Vivienda habitual"))
        click(main, R.id.clManagementHomeBase)
        arrive(main, R.id.managementHomeFullDetailViewFragment)
        assertTrue(shows(main, "Gas natural"))
    }

    /** Job 9: capitals and coverages of the car policy, from its management hub. */
    @Test
    fun seeCarCoverages() {
        val main = openPolicy("1000234567")
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, R.id.managementMotorViewFragment)
        assertTrue(shows(main, "1234LMN"))
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, R.id.managementCapitalCoveragesMotorViewFragment)
        assertTrue(shows(main, "Neumaticos"))
    }

    /** Job 9: capitals and coverages of the home policy, from its management hub. */
    @Test
    fun seeHomeCoverages() {
        val main = openPolicy("2000345678")
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, R.id.managementHomeViewFragment)
        assertTrue(shows(main, "Vivienda habitual"))
        click(main, R.id.tvMotorManagementCapitals)
        arrive(main, R.id.managementCapitalCoveragesViewFragment)
        assertTrue(shows(main, "Danos por agua"))
        assertTrue(shows(main, "150.000 EUR"))
        assertTrue(shows(main, "Mascotas"))
    }

    /** Job 11: payment methods of the car policy, the holder pays: the accounts to choose from. */
    @Test
    fun changeBankAccount() {
        val main = openPolicy("1000234567")
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, R.id.managementMotorViewFragment)
        assertTrue(shows(main, "1234LMN"))
        // The hub's payment data comes after its vehicle; a person reads the hub first.
        AppHost.waitUntil(3000) { false }
        click(main, R.id.tvMotorManagementPaymentMethods)
        arrive(main, R.id.managementPaymentMethodsViewFragment)
        assertTrue(shows(main, "ES13 **** **** **** **** 1332"))
        assertTrue(shows(main, "09/28"))
        click(main, R.id.tvEditBankAccount)
        arrive(main, R.id.selectPayerViewFragment)
        main.findViewById<View>(R.id.rbSelectPayerIsHolder).performClick()
        click(main, R.id.btSelectPayerContinue)
        arrive(main, R.id.editBankAccountViewFragment)
        assertTrue(shows(main, "ES13 **** **** **** **** 1332"))
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.editBankAccountListAccounts)?.let { (it as android.view.ViewGroup).childCount >= 2 } == true })
        val rows = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.editBankAccountListAccounts)
        (0 until rows.childCount).map { rows.getChildAt(it) }.last().findViewById<View>(R.id.rowManagementPaymentMethodContainerRoot).performClick()
        click(main, R.id.editBankAccountBtnConfirm)
        arrive(main, R.id.editPaymentDataViewFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.addBankAccountInputIban) != null })
        // Typed into the field's own input, as a person would.
        main.findViewById<View>(R.id.addBankAccountInputIban).findViewById<android.widget.EditText>(R.id.inputTextInput)
            .setText("ES9121000418450200051332")
        // A valid account is checked with the bank, quoted and confirmed.
        arrive(main, R.id.successful_from_management_list)
        assertTrue(shows(main, "Cuenta modificada"))
        val account = AppHost.server!!.store.policy("1000234567").obj("_motorManagement")!!.obj("objDatosNumCuenta")!!
        assertTrue(account.str("iban") == "ES9121000418450200051332")
    }

    private fun openPayerChoice(): MainToolbarsViewActivity {
        val main = openPolicy("1000234567")
        click(main, R.id.flPoliceDetailContainer)
        arrive(main, R.id.managementMotorViewFragment)
        assertTrue(shows(main, "1234LMN"))
        // The hub's payment data comes after its vehicle; a person reads the hub first.
        AppHost.waitUntil(3000) { false }
        click(main, R.id.tvMotorManagementPaymentMethods)
        arrive(main, R.id.managementPaymentMethodsViewFragment)
        assertTrue(shows(main, "ES13 **** **** **** **** 1332"))
        click(main, R.id.tvEditBankAccount)
        arrive(main, R.id.selectPayerViewFragment)
        return main
    }

    /** Job 11, error path: an account number with wrong control digits is refused and nothing is changed. */
    @Test
    fun wrongAccountNumberIsRefused() {
        val main = openPayerChoice()
        main.findViewById<View>(R.id.rbSelectPayerIsHolder).performClick()
        click(main, R.id.btSelectPayerContinue)
        arrive(main, R.id.editBankAccountViewFragment)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.editBankAccountListAccounts)?.let { (it as android.view.ViewGroup).childCount >= 2 } == true })
        val rows = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.editBankAccountListAccounts)
        (0 until rows.childCount).map { rows.getChildAt(it) }.last().findViewById<View>(R.id.rowManagementPaymentMethodContainerRoot).performClick()
        click(main, R.id.editBankAccountBtnConfirm)
        arrive(main, R.id.editPaymentDataViewFragment)
        main.findViewById<View>(R.id.addBankAccountInputIban).findViewById<android.widget.EditText>(R.id.inputTextInput)
            .setText("ES9121000418450200051339")
        AppHost.waitUntil(4000) { false }
        assertTrue(login.nav(main).currentDestination?.id == R.id.editPaymentDataViewFragment)
        val account = AppHost.server!!.store.policy("1000234567").obj("_motorManagement")!!.obj("objDatosNumCuenta")!!
        assertTrue(account.str("iban") == "ES1312340418450200051332")
    }

    /**
     * Job 8, first step: the policy's edit link asks the server how the car policy can be cancelled
     * and opens the cancellation form for it.
     */
    @Test
    fun cancellingACarPolicyOpensItsCancellationForm() {
        val main = openPolicy("1000234567")
        assertTrue(shows(main, "Todo Riesgo"))
        click(main, R.id.tvPoliceDetailMotorEdit)
        arrive(main, R.id.editPoliceViewFragment)
        assertTrue(shows(main, "1000234567"))
    }
}
