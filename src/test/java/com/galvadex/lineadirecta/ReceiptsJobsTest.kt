package com.galvadex.lineadirecta

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.stubserver.StubServer
import com.galvadex.lineadirecta.stubserver.arr
import com.galvadex.lineadirecta.stubserver.obj
import com.galvadex.lineadirecta.stubserver.str
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Receipts, refunds and renewal: see a policy's receipts (paid, pending, with its renewal
 * card), see its refunds, download a receipt of an earlier renewal as PDF, pay a returned receipt by
 * card on the bank's page, review the renewal's new period with its capitals and coverages and its
 * amounts, pay the renewal by card and split it (home or car) into half-yearly receipts (at the
 * half-yearly price), pay it with a card saved as the policy's payment form, the
 * renewal's conditional refund (its amount and how it is transferred, and as a receipt's
 * discount), the renewal advantages (gift-card coupon sent to the client's
 * e-mail or to another one chosen from the contact e-mails, online-shop voucher, fuel voucher) and
 * the rejected-receipt warning the policy detail gives before the renewal; with the error paths the code checks (declined card, a receipt the
 * server no longer holds, a periodicity changed meanwhile). Each from the app's start (legal terms,
 * light login, the dashboard's tab bar or policy card).
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptsJobsTest {

    private val login = LoginJobTest()
    private val server: StubServer get() = AppHost.server!!

    /** Light login with the stand-in client; [before] changes the server's data before signing in. */
    private fun dashboard(before: () -> Unit = {}) = login.dashboard(before)

    private fun receipt(polRef: String, renov: String, sequence: Int) =
        server.store.data.arr("receipts").first { it.str("polRef") == polRef && it.str("renov") == renov && it.str("numeroSecuencia") == "$sequence" }

    private fun views(root: View?): List<View> = when (root) {
        is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        null -> emptyList()
        else -> listOf(root)
    }

    private fun textView(root: View?, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text?.toString() == text }

    private fun rows(list: RecyclerView?): List<View> = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }

    private fun shownDialogTexts(main: FragmentActivity): List<String> =
        login.allFragments(main.supportFragmentManager).filterIsInstance<DialogFragment>()
            .filter { it.dialog?.isShowing == true }.flatMap { AppHost.visibleTexts(it.dialog?.window?.decorView) }

    /** The tab bar's receipts option (with a vehicle policy, among the expanded options), then the policy of that reference in the selector. */
    private fun openReceipts(main: MainToolbarsViewActivity, polRef: String) {
        val receipts = main.getString(R.string.main_tabbar_receipt)
        assertTrue(AppHost.waitUntil { textView(main.findViewById(R.id.lTabbar), receipts)?.hasOnClickListeners() == true })
        textView(main.findViewById(R.id.lTabbar), receipts)!!.performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptSelectorViewFragment })
        // The selector lists the policies in the client's order: the car, then the home.
        val index = listOf("1000234567", "2000345678").indexOf(polRef)
        assertTrue(AppHost.waitUntil { rows(main.findViewById(R.id.rvSelector)).size > index })
        val row = rows(main.findViewById(R.id.rvSelector))[index]
        if (index == 0) assertTrue(AppHost.visibleTexts(row).toString(), AppHost.visibleTexts(row).any { "1234LMN" in it })
        row.performClick()
    }

    /** The receipt cards, each scrolled into view and bound, once the list holds [count]. */
    private fun receiptCards(main: MainToolbarsViewActivity, count: Int): List<View> {
        assertTrue(AppHost.waitUntil { (main.findViewById<RecyclerView>(R.id.receiptsRecyclerView)?.adapter?.itemCount ?: 0) >= count })
        val list = main.findViewById<RecyclerView>(R.id.receiptsRecyclerView)
        return (0 until list.adapter!!.itemCount).map { position ->
            // The list is built again on each new state, so the scroll is asked again until the card is bound.
            assertTrue(AppHost.waitUntil { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null })
            list.findViewHolderForAdapterPosition(position)!!.itemView
        }
    }

    @Test
    fun receiptsOfAPolicyShowPaidPendingAndTheRenewal() {
        // The pending receipt has a campaign discount only (no "DEV..." refund).
        val main = dashboard {
            receipt("2000345678", "3", 2).addProperty("tieneDescCampanas", true)
            receipt("2000345678", "3", 2).add("listaRecibosDescuentos", com.google.gson.JsonParser.parseString("""[{"motivo": "BONO SUMA", "importe": 12.0}]"""))
        }
        openReceipts(main, "2000345678")

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.onlyreceiptViewFragment })
        val cards = receiptCards(main, 3)
        val texts = cards.map { AppHost.visibleTexts(it) }
        // In the receipts' order, with the renewal card second.
        assertTrue(texts[0].toString(), "15/09/2024" in texts[0] && main.getString(R.string.receipts_tag_paid) in texts[0])
        assertEquals(listOf(main.getString(R.string.receipts_consult_renewal)), texts[1])
        assertTrue(texts[2].toString(), "15/09/2025" in texts[2] && main.getString(R.string.receipts_tag_pending) in texts[2] &&
            main.getString(R.string.label_card_receipt_discount_amount_value_final) in texts[2])
        assertEquals(View.VISIBLE, cards[0].findViewById<View>(R.id.buttonDownloadReceipts).visibility)
        assertEquals(View.GONE, cards[2].findViewById<View>(R.id.buttonDownloadReceipts).visibility)

        // Its discounts screen shows the discount, with no loading dialog left over it.
        cards[2].findViewById<View>(R.id.card_receipt_container).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptsDiscountsFragment })
        assertTrue(AppHost.waitUntil { rows(main.findViewById(R.id.rvDiscounts)).any { row -> AppHost.visibleTexts(row).any { "Bono Suma" in it } } })
        assertTrue(AppHost.waitUntil { !login.loadingShown(main) })
    }

    /** The receipts screen of the car policy, then its refunds. */
    private fun openRefunds(main: MainToolbarsViewActivity) {
        openReceipts(main, "1000234567")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvReceiptRefoundChooseRef)?.isShown == true })
        main.findViewById<View>(R.id.tvReceiptRefoundChooseRef).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.refundsCardsViewFragment })
    }

    @Test
    fun refundsOfAPolicyAreListed() {
        val main = dashboard()
        openRefunds(main)
        assertTrue(AppHost.waitUntil { rows(main.findViewById(R.id.refundsRecyclerView)).isNotEmpty() })
        val refund = AppHost.visibleTexts(rows(main.findViewById(R.id.refundsRecyclerView)).single())
        assertTrue(refund.toString(), refund.any { "35" in it })
    }

    /** The paid refund after twelve still to be paid in: scrolled to, its card shows its date and no "pending" title. */
    @Test
    fun refundScrolledToAfterPendingOnesShowsItsOwnCard() {
        val main = dashboard {
            val refunds = server.store.data.getAsJsonArray("refunds")
            refunds[0].asJsonObject.addProperty("orden", 99)
            repeat(12) { i -> refunds.add(refunds[0].asJsonObject.deepCopy().apply { addProperty("orden", i); addProperty("numeroSecuencia", 10 + i); addProperty("situacion", "G") }) }
        }
        openRefunds(main)
        val list = main.findViewById<RecyclerView>(R.id.refundsRecyclerView)
        assertTrue(AppHost.waitUntil { list.adapter?.itemCount == 13 })
        assertTrue(AppHost.waitUntil { list.scrollBy(0, 50); list.findViewHolderForAdapterPosition(12) != null })
        val card = AppHost.visibleTexts(list.findViewHolderForAdapterPosition(12)!!.itemView)
        assertTrue(card.toString(), "20/06/2025" in card && main.getString(R.string.refounds_well_deposit) !in card)
    }

    /** The receipts of policy 1000234567, which has refunds too: its receipts from the chooser, once the list holds [count]. */
    private fun carReceipts(main: MainToolbarsViewActivity, count: Int): List<View> {
        openReceipts(main, "1000234567")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvReceiptRefoundChooseRec)?.isShown == true })
        main.findViewById<View>(R.id.tvReceiptRefoundChooseRec).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptCardsViewFragment })
        return receiptCards(main, count)
    }

    @Test
    fun paidReceiptDownloadsAsPdf() {
        val main = dashboard()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // The car's receipt of its previous renewal, after this year's.
        val paid = carReceipts(main, 2).single { "01/03/2024" in AppHost.visibleTexts(it) }
        paid.findViewById<Button>(R.id.buttonDownloadReceipts).performClick()

        var opened: Intent? = null
        // The dashboard's notification-permission request was started before; the PDF viewer follows.
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null })
        assertEquals("application/pdf", opened!!.type)
        // The app saved the receipt under its policy and date, and hands it out through its FileProvider.
        assertTrue(opened!!.data.toString(), opened!!.data.toString().endsWith("1000234567_01_03_2024.pdf"))
        val saved = java.io.File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "1000234567_01_03_2024.pdf")
        val text = String(saved.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-"))
        // That receipt's own PDF.
        assertTrue(text, "1000234567" in text && "398.1" in text)
    }

    @Test
    fun returnedReceiptIsPaidByCardOnTheBankPage() {
        // The bank returned the car's receipt of its previous renewal.
        val main = dashboard { receipt("1000234567", "2", 1).addProperty("situacion", "D") }
        payReturnedReceiptByCard(main, newCard = true)
        payOnBankPage(main, "4548810000000012", shows = "398.1")

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.paymentConfirmationViewFragment3 })
        assertEquals("T", receipt("1000234567", "2", 1).str("situacion"))
        // Paid with the box unticked: the policy keeps its saved card.
        assertEquals("**** **** **** 4417", server.store.policy("1000234567").obj("_paymentCard")!!.str("numTarjeta"))
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvPaymentConfirmationTitle)?.text?.toString() == main.getString(R.string.payment_confirmation_title_receipt_paid) })
        assertEquals(main.getString(R.string.continue_), main.findViewById<Button>(R.id.btPaymentConfirmationSeeRenewal).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clPaymentConfirmationDownload).visibility)
        assertTrue(main.getString(R.string.label_cl_payment_confirmation_download) in AppHost.visibleTexts(main.findViewById(R.id.clPaymentConfirmationDownload)))

        // "Continuar" lands on the receipts, which show the receipt paid; the bank page and the pay screen are gone from the way back.
        main.findViewById<Button>(R.id.btPaymentConfirmationSeeRenewal).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptCardsViewFragment })
        assertTrue(AppHost.waitUntil { receiptCards(main, 2).any { "01/03/2024" in AppHost.visibleTexts(it) && main.getString(R.string.receipts_tag_paid) in AppHost.visibleTexts(it) } })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptViewFragment })
    }

    @Test
    fun renewalShowsTheNewPeriodAndItsCapitalsAndCoverages() {
        val main = dashboard()
        openReceipts(main, "2000345678")
        val renewal = receiptCards(main, 3)[1]
        renewal.findViewById<View>(R.id.consultRenovationInsurance).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.renewalInformationPoliceTitle)?.text?.toString() == "Hogar Completo" })
        assertEquals("15/09/2025", main.findViewById<TextView>(R.id.renewalInformationDatesStartValue).text.toString())
        assertTrue("249" in main.findViewById<TextView>(R.id.renewalInformationDatesFinalAmountValue).text)
        assertEquals(main.getString(R.string.label_renewal_information_dates_final_amount), main.findViewById<TextView>(R.id.renewalInformationDatesFinalAmount).text.toString())
        assertEquals(listOf(main.getString(R.string.label_renewal_information_police_container), "Hogar Completo"), AppHost.visibleTexts(main.findViewById(R.id.renewalInformationPoliceContainer)))

        main.findViewById<View>(R.id.renewalInformationPoliceContainer).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.myRenovationCapitalCoveragesHomeViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageHomeContinent)?.text?.toString() == "120000€" })
        assertTrue(main.getString(R.string.label_capital_home_continent) in AppHost.visibleTexts(main.window.decorView))
        val coverages = main.findViewById<RecyclerView>(R.id.rvMyRenovationCapitalCoverageHome)
        assertTrue(AppHost.waitUntil { rows(coverages).any { "Daños por agua" in AppHost.visibleTexts(it) } })
    }

    /** The returned receipt of policy 1000234567 from its receipts, paid by card ([newCard]: another, not saved): the app opens the bank's page. */
    private fun payReturnedReceiptByCard(main: MainToolbarsViewActivity, newCard: Boolean = false) {
        carReceipts(main, 2).first { main.getString(R.string.receipts_tag_rejected) in AppHost.visibleTexts(it) }
            .findViewById<Button>(R.id.card_receipt_icon_pay_with_card).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.payWithCardFragment })
        // The saved card that pays is shown, chosen, above "Pagar".
        val card = { main.findViewById<android.widget.RadioButton>(R.id.pay_with_card_radio_card) }
        assertTrue(AppHost.waitUntil { card()?.let { it.isShown && it.height > 0 && it.isChecked } == true })
        assertTrue(IntArray(2).also { card().getLocationOnScreen(it) }[1] < IntArray(2).also { main.findViewById<View>(R.id.payWithCardPay).getLocationOnScreen(it) }[1])
        if (newCard) {
            // Another card: the save box shows ticked, as the payment starts; the person unticks it.
            tap(main, R.id.pay_with_card_radio_other)
            val save = { main.findViewById<android.widget.CheckBox>(R.id.cbSaveNewInfo) }
            assertTrue(AppHost.waitUntil { save().isShown && save().isChecked })
            tap(main, R.id.cbSaveNewInfo)
            assertTrue(!save().isChecked)
        }
        AppHost.tap { main.findViewById(R.id.payWithCardPay) }
    }

    /**
     * The bank's page of the payment, once the web view opened it, shows [shows]: the person pays
     * with [card], and the bank sends the web view to the result page it answers.
     */
    internal fun payOnBankPage(main: MainToolbarsViewActivity, card: String, shows: String = "Pago con tarjeta") {
        assertTrue(AppHost.waitUntil { main.findViewById<WebView>(R.id.wvShowWebView)?.let { shadowOf(it).lastLoadedUrl } != null })
        val web = main.findViewById<WebView>(R.id.wvShowWebView)
        val bankPage = URL(server.baseUrl + URL(shadowOf(web).lastLoadedUrl).path)
        assertTrue(shows in bankPage.readText())
        val answer = (bankPage.openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("numTarjeta=$card&fecCaducidad=12%2F28&resultado=ok".toByteArray()) }
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.insurer-one.example" + Regex("href=\"([^\"]+)\"").find(answer)!!.groupValues[1])
    }

    /** The renewal of the home policy, or of the car's, from its receipts' renewal card. */
    private fun renewalDashboard(main: MainToolbarsViewActivity, car: Boolean = false) {
        if (!car) openReceipts(main, "2000345678")
        val cards = if (car) carReceipts(main, 3) else receiptCards(main, 3)
        cards[1].findViewById<View>(R.id.consultRenovationInsurance).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.renewalInformationPoliceTitle)?.text?.isNotEmpty() == true })
    }

    @Test
    fun renewalIsPaidNowByCard() {
        val main = dashboard()
        renewalDashboard(main)
        payRenewalNow(main)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.paymentConfirmationViewFragment })
        assertEquals("T", receipt("2000345678", "3", 2).str("situacion"))
        // Back from the renewal seen again, the receipts it was opened from, the one just paid as paid.
        leaveConfirmation(main, R.string.payment_confirmation_title_receipt_paid, leaves[0], R.id.onlyreceiptViewFragment) { true }
        assertTrue(AppHost.waitUntil { main.getString(R.string.receipts_tag_paid) in AppHost.visibleTexts(receiptCards(main, 3)[2]) })
    }

    /** From the renewal's dashboard: the card choice's pay-now page, the pay-renovation screen and the bank's page. */
    private fun payRenewalNow(main: MainToolbarsViewActivity) {
        tap(main, R.id.renewalPriceContainerPayNowButton)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.cardPagerViewFragment })
        val payNow = main.getString(R.string.pay_now_with_card_title)
        assertTrue(AppHost.waitUntil { textView(main.window.decorView, payNow) != null })
        (textView(main.window.decorView, payNow)!!.parent as View).findViewById<Button>(R.id.selectPaymentButton).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.payRenovationCreditCardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bBtnSubmitPayment)?.isEnabled == true })
        main.findViewById<Button>(R.id.bBtnSubmitPayment).performClick()

        payOnBankPage(main, "4548810000000012")
    }

    /** Paying the renewal later, the card choice's button says the card is kept for the renewal (nothing is paid there). */
    @Test
    fun renewalPaidLaterByCardKeepsTheCard() {
        val main = dashboard()
        renewalDashboard(main)
        payRenewalLater(main)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bBtnSubmitPayment)?.text?.toString() == main.getString(R.string.label_b_btn_submit_payment_renewal_later) })
    }

    /** Rotated on the card choice, its pages come back: the pay-now page still leads to the pay-renovation screen. */
    @Test
    fun renewalCardChoiceComesBackAfterARotation() {
        val main = dashboard()
        renewalDashboard(main)
        tap(main, R.id.renewalPriceContainerPayNowButton)
        val payNow = main.getString(R.string.pay_now_with_card_title)
        assertTrue(AppHost.waitUntil { textView(main.window.decorView, payNow) != null })
        val rotated = AppHost.recreate() as MainToolbarsViewActivity
        assertTrue(AppHost.waitUntil { textView(rotated.window.decorView, payNow) != null })
        (textView(rotated.window.decorView, payNow)!!.parent as View).findViewById<Button>(R.id.selectPaymentButton).performClick()
        assertTrue(AppHost.waitUntil { login.nav(rotated).currentDestination?.id == R.id.payRenovationCreditCardViewFragment })
    }

    /** The renewal paid meanwhile elsewhere (codError 1): the card choice's pay-now page shows the call-to-renew dialog. */
    @Test
    fun renewalPaidMeanwhileShowsTheCallDialogOnTheCardChoice() {
        val main = dashboard { receipt("2000345678", "3", 2).addProperty("situacion", "T") }
        renewalDashboard(main)
        tap(main, R.id.renewalPriceContainerPayNowButton)
        val payNow = main.getString(R.string.pay_now_with_card_title)
        assertTrue(AppHost.waitUntil { textView(main.window.decorView, payNow) != null })
        (textView(main.window.decorView, payNow)!!.parent as View).findViewById<Button>(R.id.selectPaymentButton).performClick()
        assertTrue(AppHost.waitUntil { main.getString(R.string.dialog_renovation) in shownDialogTexts(main) })
    }

    /** From the renewal's dashboard, the card choice's pay-later page: the pay-renovation screen. */
    private fun payRenewalLater(main: MainToolbarsViewActivity) {
        main.findViewById<Button>(R.id.renewalPriceContainerPayNowButton).performClick()
        val later = main.getString(R.string.pay_with_card_date_title, "").trim()
        var title: View? = null
        assertTrue(AppHost.waitUntil { views(main.window.decorView).firstOrNull { it is TextView && it.text.startsWith(later) }.also { title = it } != null })
        (title!!.parent as View).findViewById<Button>(R.id.selectPaymentButton).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.payRenovationCreditCardViewFragment })
    }

    /** The ways out of the renewal's payment confirmation: "Ver renovación", the arrow, the device back. */
    private val leaves = listOf<(MainToolbarsViewActivity) -> Unit>({ tap(it, R.id.btPaymentConfirmationSeeRenewal) }, { tap(it, R.id.ivToolbarBack) }, { it.onBackPressed() })

    /**
     * On the renewal's confirmation of [title], [leave] opens the renewal read again, showing [shows];
     * back from it reaches the page that opened the renewal ([opener]), not the payment or the confirmation.
     */
    private fun leaveConfirmation(main: MainToolbarsViewActivity, title: Int, leave: (MainToolbarsViewActivity) -> Unit, opener: Int, shows: () -> Boolean) {
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvPaymentConfirmationTitle)?.text?.toString() == main.getString(title) })
        leave(main)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment && shows() })
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == opener })
        // A receipts list is left holding the policy's receipts.
        if (opener == R.id.onlyreceiptViewFragment) receiptCards(main, 3)
    }

    /** The home's renewal in its last moment, from the policy detail, paid now: "Recibo pagado" is left for the renewal, paid. */
    private fun receiptPaidLeftBy(leave: (MainToolbarsViewActivity) -> Unit) {
        val main = renewalInMoment("R2", "N")
        payRenewalNow(main)
        val paid = android.text.Html.fromHtml(main.getString(R.string.my_renewal_moment_2, "15/09/2025"), 0).toString()
        leaveConfirmation(main, R.string.payment_confirmation_title_receipt_paid, leave, R.id.policeDetailFragment) { main.findViewById<TextView>(R.id.renewalNotificationMessage)?.text?.toString() == paid }
    }

    @Test fun receiptPaidIsLeftBySeeRenewal() = receiptPaidLeftBy(leaves[0])
    @Test fun receiptPaidIsLeftByTheArrow() = receiptPaidLeftBy(leaves[1])
    @Test fun receiptPaidIsLeftByBack() = receiptPaidLeftBy(leaves[2])

    /** A new card kept to pay the home's renewal (from its receipts) on its date: "Tarjeta guardada" is left for the renewal, paid by card. */
    private fun cardSavedLeftBy(leave: (MainToolbarsViewActivity) -> Unit) {
        val main = dashboard()
        renewalDashboard(main)
        payRenewalLater(main)
        AppHost.tap { main.findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard)?.findViewById(R.id.switchSaveCard) }
        tap(main, R.id.bBtnSubmitPayment)
        payOnBankPage(main, "4548810000000012")
        val card = "Anual, " + main.getString(R.string.my_renewal_payment_card)
        leaveConfirmation(main, R.string.payment_confirmation_title_card_saved, leave, R.id.onlyreceiptViewFragment) { main.findViewById<TextView>(R.id.renewalPaymentMethode)?.text?.toString() == card }
    }

    @Test fun cardSavedIsLeftBySeeRenewal() = cardSavedLeftBy(leaves[0])
    @Test fun cardSavedIsLeftByTheArrow() = cardSavedLeftBy(leaves[1])
    @Test fun cardSavedIsLeftByBack() = cardSavedLeftBy(leaves[2])

    /**
     * The home's renewal (from its receipts) paid from a new account, given by its payment
     * method's pencil: "Cuenta asociada" is left for the renewal, whose payment method shows that account.
     */
    @Test
    fun renewalPaidFromANewAccountShowsItsAccount() {
        val main = dashboard()
        renewalDashboard(main)
        tap(main, R.id.lyPaymentMethod)
        tap(main, R.id.renewalPaymentMethodDetailsImgEdit)
        tap(main, R.id.rbSelectPayerIsHolder)
        tap(main, R.id.btSelectPayerContinue)
        assertTrue(AppHost.waitUntil { rows(main.findViewById(R.id.editBankAccountListAccounts)).size >= 3 })
        AppHost.tap { rows(main.findViewById(R.id.editBankAccountListAccounts)).last().findViewById(R.id.rowManagementPaymentMethodContainerRoot) }
        tap(main, R.id.editBankAccountBtnConfirm)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.addBankAccountInputIban) != null })
        main.findViewById<View>(R.id.addBankAccountInputIban).findViewById<TextView>(R.id.inputTextInput).text = "ES9121000418450200051332"
        payOnBankPage(main, "")
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvPaymentConfirmationTitle)?.text?.toString() == main.getString(R.string.payment_confirmation_title_account_saved) })
        tap(main, R.id.btPaymentConfirmationSeeRenewal)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        tap(main, R.id.lyPaymentMethod)
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvMyRenewalPaymentMethodCardNumber)?.text?.toString() == "ES91 **** **** **** **** 1332" })
        // Back from its payment method and the renewal: the receipts, with the policy's receipts.
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.onlyreceiptViewFragment })
        receiptCards(main, 3)
    }

    /** Rotated on the renewal's payment method, back on the renewal: no loading dialog is left over it. */
    @Test
    fun renewalIsBackFromItsPaymentMethodAfterARotationWithoutLoading() {
        val main = dashboard()
        renewalDashboard(main)
        tap(main, R.id.lyPaymentMethod)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalPaymentMethodViewFragment })
        val rotated = AppHost.recreate() as MainToolbarsViewActivity
        rotated.onBackPressed()
        assertTrue(AppHost.waitUntil { rotated.findViewById<TextView>(R.id.renewalInformationPoliceTitle)?.text?.isNotEmpty() == true })
        assertFalse(AppHost.waitUntil(2_000) { login.loadingShown(rotated) })
    }

    private fun renewal(polRef: String = "2000345678") = server.store.data.arr("renewals").single { it.str("polref") == polRef }

    /** From the renewal's payment method, its periodicity edit: the periodicities on offer. */
    private fun periodicities(main: MainToolbarsViewActivity, car: Boolean = false): RecyclerView {
        renewalDashboard(main, car)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.lyPaymentMethod)?.isShown == true })
        main.findViewById<View>(R.id.lyPaymentMethod).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalPaymentMethodViewFragment })
        // The person taps the periodicity's edit icon: shown, with a size and a picture.
        val edit = { main.findViewById<android.widget.ImageView>(R.id.renewalPaymentMethodDetailImgEditPeriodicity) }
        assertTrue(AppHost.waitUntil { edit()?.let { it.isShown && it.width > 0 && it.height > 0 && it.drawable != null } == true })
        edit().performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.fractionalPaymentViewFragment })
        assertTrue(AppHost.waitUntil { (main.findViewById<RecyclerView>(R.id.rvFractionalPaymentOptions)?.adapter?.itemCount ?: 0) == 3 })
        return main.findViewById(R.id.rvFractionalPaymentOptions)
    }

    private fun choose(options: RecyclerView, position: Int) {
        options.scrollToPosition(position)
        assertTrue(AppHost.waitUntil { options.findViewHolderForAdapterPosition(position) != null })
        options.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.btPaymentOptionChoose).performClick()
    }

    @Test
    fun renewalIsSplitIntoHalfYearlyReceipts() {
        val main = dashboard()
        val options = periodicities(main)
        choose(options, 1)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.paymentConfirmationViewFragment })
        assertEquals("002", renewal().str("cod3TipoPago"))
        // "Ver renovación" lands on the renewal, read again with its new payment form.
        main.findViewById<Button>(R.id.btPaymentConfirmationSeeRenewal).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { "Semestral" in it } })
        // Its price is the half-yearly option's (the premium with its surcharge).
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.renewalInformationDatesFinalAmountValue)?.text?.contains("254,90") == true })
    }

    /** A card added as the home policy's payment form on the bank's page: its renewal is paid with it. */
    @Test
    fun renewalIsPaidWithTheCardSavedAsThePaymentForm() {
        val main = dashboard()
        login.policyDetail(main, "2000345678")
        main.findViewById<View>(R.id.flPoliceDetailContainer).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvMotorManagementPaymentMethods)?.hasOnClickListeners() == true })
        main.findViewById<View>(R.id.tvMotorManagementPaymentMethods).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvEditCard)?.let { it.isShown && it.hasOnClickListeners() } == true })
        main.findViewById<View>(R.id.tvEditCard).performClick()
        payOnBankPage(main, "4548810000000012")
        assertTrue(AppHost.waitUntil { main.getString(R.string.web_receipts_card_saved_title) in shownDialogTexts(main) })
        login.allFragments(main.supportFragmentManager).filterIsInstance<DialogFragment>()
            .firstNotNullOf { it.dialog?.takeIf { dialog -> dialog.isShowing }?.findViewById<View>(R.id.bDialogAcceptYes) }.performClick()
        // Back to the policy (from its payment forms and management), then its renewal.
        repeat(2) {
            val at = login.nav(main).currentDestination?.id
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id != at })
        }
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.lyRenovation)?.isShown == true })
        main.findViewById<View>(R.id.lyRenovation).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.renewalPaymentMethode)?.text?.toString() == "Anual, " + main.getString(R.string.my_renewal_payment_card) })
        // Its payment form: the card, and the change back to the account (offered for the renewal's receipts).
        main.findViewById<View>(R.id.lyPaymentMethod).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvMyRenewalPaymentMethodCardNumber)?.text?.toString() == "4548 **** **** 0012" })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.renewalPaymentMethodDetailsContainerChange)?.isShown == true })
    }

    @Test
    fun carRenewalIsSplitIntoHalfYearlyReceipts() {
        // The car's renewal reaches its notice period (the data holds it before that, RO).
        val main = dashboard { renewal("1000234567").addProperty("estadoRenov", "P") }
        choose(periodicities(main, car = true), 1)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.paymentConfirmationViewFragment })
        assertEquals("002", renewal("1000234567").str("cod3TipoPago"))
    }

    @Test
    fun periodicityChangedMeanwhileOpensTheErrorFeedback() {
        val main = dashboard()
        val options = periodicities(main)
        // The renewal changes on the insurer's side after the app read the periodicities.
        renewal().addProperty("_timestamp", "20250801120000")
        choose(options, 1)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renovationErrorFeedbackViewFragment })
        assertEquals("001", renewal().str("cod3TipoPago"))
    }

    @Test
    fun declinedCardOpensThePaymentErrorFeedback() {
        val main = dashboard { receipt("1000234567", "3", 2).addProperty("situacion", "D") }
        payReturnedReceiptByCard(main)
        // A card number the bank does not accept.
        payOnBankPage(main, "4548")

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renovationErrorFeedbackViewFragment2 })
        assertEquals("D", receipt("1000234567", "3", 2).str("situacion"))
        // "Volver" lands on the pay screen the payment started from, not on the bank's page; back from it, the receipts.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btRenovationErrorBack)?.isShown == true })
        main.findViewById<View>(R.id.btRenovationErrorBack).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.payWithCardFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.payWithCardPay)?.isEnabled == true })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptCardsViewFragment })
    }

    /** Taps [id] once a person can: shown, enabled and with a size. */
    private fun tap(main: MainToolbarsViewActivity, id: Int) = AppHost.tap { main.findViewById(id) }

    /**
     * The card payment of a returned receipt, from the home policy's receipts (its
     * management hub), is left without paying by back and by the arrow: the dialog's "Salir" lands
     * on the receipts. The receipts' own arrow then leaves them for the hub.
     */
    @Test
    fun cardPaymentIsLeftWithoutPaying() {
        val main = dashboard { receipt("2000345678", "2", 1).addProperty("situacion", "D") }
        login.policyDetail(main, "2000345678")
        tap(main, R.id.flPoliceDetailContainer)
        assertTrue(AppHost.waitUntil { "Vivienda habitual" in AppHost.visibleTexts(main.window.decorView) })
        tap(main, R.id.tvMotorManagementReceipts)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptsFragment })
        for (leave in listOf({ main.onBackPressed() }, { tap(main, R.id.ivToolbarBack) })) {
            leaveCardPayment(main, receiptCards(main, 2), leave)
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptsFragment })
        }
        tap(main, R.id.ivToolbarBack)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.managementHomeViewFragment })
    }

    /** The same from the receipts tab, whose list is another destination: "Salir" lands on that list. */
    @Test
    fun cardPaymentFromTheReceiptsTabIsLeftWithoutPaying() {
        val main = dashboard { receipt("1000234567", "2", 1).addProperty("situacion", "D") }
        leaveCardPayment(main, carReceipts(main, 2)) { main.onBackPressed() }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptCardsViewFragment })
    }

    /** The returned receipt among [cards] is paid by card, then the payment is left by [leave] and the dialog's "Salir". */
    private fun leaveCardPayment(main: MainToolbarsViewActivity, cards: List<View>, leave: () -> Unit) {
        cards.first { main.getString(R.string.receipts_tag_rejected) in AppHost.visibleTexts(it) }
            .findViewById<Button>(R.id.card_receipt_icon_pay_with_card).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.payWithCardFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.payWithCardPay)?.isEnabled == true })
        leave()
        var exit: Button? = null
        assertTrue(AppHost.waitUntil {
            exit = login.allFragments(main.supportFragmentManager).filterIsInstance<DialogFragment>().mapNotNull { it.dialog }
                .firstOrNull { it.isShowing && main.getString(R.string.receipts_dialog_title_confirm_exit) in AppHost.visibleTexts(it.window?.decorView) }
                ?.findViewById<Button>(R.id.bDialogSimpleNo)
            exit?.let { it.isShown && it.width > 0 } == true
        })
        assertEquals(main.getString(R.string.dialog_close_session_get_out), exit!!.text.toString())
        exit!!.performClick()
    }

    @Test
    fun receiptGoneFromTheServerShowsTheErrorInsteadOfAPdf() {
        val main = dashboard()
        openReceipts(main, "2000345678")
        val paid = receiptCards(main, 3)[0]
        // The tap comes once the screen has loaded, as a person's would: its banner's state, rendered
        // after the error, would close the error dialog (BaseFragment.onStateNormal).
        val screen = login.allFragments(main.supportFragmentManager).filterIsInstance<com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsFragment>().single()
        val vm = androidx.lifecycle.ViewModelProvider(screen).get(com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel::class.java.name, com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel::class.java)
        val requests = es.babel.easymvvm.android.viewmodel.EmaViewModel::class.java.getDeclaredField("job").apply { isAccessible = true }.get(vm) as kotlinx.coroutines.Job
        assertTrue(AppHost.waitUntil { requests.children.none { it.isActive } })
        // The insurer no longer holds the receipt's document.
        server.store.data.getAsJsonArray("receipts").remove(receipt("2000345678", "2", 1))
        paid.findViewById<Button>(R.id.buttonDownloadReceipts).performClick()

        val titles = listOf(main.getString(R.string.dialog_simple_title_error), main.getString(R.string.app_update_app_maintenance_title))
        assertTrue(AppHost.waitUntil { shownDialogTexts(main).any { it in titles } })
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun renewalAmountsShowTheStartingPriceAndDate() {
        val main = dashboard()
        renewalDashboard(main)
        // The renewal has a Suma discount, so its amount opens the amounts and receipts detail.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.renewalInformationDatesArrow)?.isShown == true })
        main.findViewById<View>(R.id.renewalInformationDatesContainer).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.amountsAndReceiptsViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabVigorStart)?.text?.toString() == "15/09/2025" })
        assertTrue("255" in main.findViewById<TextView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabAmountStart).text)
    }

    /** With the renewal in [moment], the renewal from the policy detail's renewal notice. */
    private fun renewalInMoment(moment: String, firstReceiptPaid: String, polRef: String = "2000345678"): MainToolbarsViewActivity {
        val main = dashboard {
            renewal(polRef).addProperty("estadoRenov", moment)
            renewal(polRef).addProperty("indPrimerReciboPagado", firstReceiptPaid)
        }
        login.policyDetail(main, polRef)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.lyRenovation)?.isShown == true })
        assertEquals(listOf(main.getString(R.string.label_ly_renovation)), AppHost.visibleTexts(main.findViewById(R.id.lyRenovation)))
        main.findViewById<View>(R.id.lyRenovation).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
        return main
    }

    /** The renewal dashboard's advantage card of that title: its button, once the card pager shows it. */
    private fun advantageCard(main: MainToolbarsViewActivity, title: String): Button {
        val pager = { main.findViewById<ViewGroup>(R.id.renewalCardsContainerViewPager) }
        val card = { pager()?.let { p -> (0 until p.childCount).map { p.getChildAt(it) } }.orEmpty().firstOrNull { page -> views(page).any { it is TextView && it.id == R.id.cardRenewalTitle && it.text.toString() == title } } }
        assertTrue(AppHost.waitUntil { card()?.findViewById<View>(R.id.cardRenewalButton) != null })
        return card()!!.findViewById(R.id.cardRenewalButton)
    }

    @Test
    fun renewalOnlineShopVoucherShowsItsAmount() {
        // In the renewal's first moment, not yet paid: both vouchers are on offer.
        val main = renewalInMoment("R1", "N")
        advantageCard(main, main.getString(R.string.renewal_dashboard_paid_adavantages_amazon_title)).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.amazonAdvantageViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvAdvantageDisscount)?.text?.contains("20") == true })
    }

    /** The car's renewal, which has no date of its last negotiation, opens in its first moment too. */
    @Test
    fun carRenewalInItsFirstMomentShowsItsDashboard() {
        val main = renewalInMoment("R1", "N", "1000234567")
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.renewalInformationPoliceTitle)?.text?.isNotEmpty() == true })
    }

    @Test
    fun renewalFuelVoucherIsPendingUntilTheRenewalIsPaid() {
        val main = renewalInMoment("R1", "N")
        advantageCard(main, main.getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title)).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.cepsaAdvantageViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvAdvantageCepsaDiscount)?.text?.contains("15") == true })
        // Pending until the renewal is paid: the voucher goes to the client's e-mail, valid from the new period.
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvAdvantageCepsaDescription)?.text?.contains("lucia.martin@example.org") == true })
        assertTrue("15/09/2025" in main.findViewById<TextView>(R.id.tvAdvantageCepsaValidityDate).text)
    }

    /** Rotated on the renewal, its advantage cards come back with their title and their button still opens the voucher. */
    @Test
    fun renewalAdvantageCardComesBackAfterARotation() {
        val main = renewalInMoment("R1", "N")
        advantageCard(main, main.getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title))
        val rotated = AppHost.recreate() as MainToolbarsViewActivity
        advantageCard(rotated, rotated.getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title)).performClick()
        assertTrue(AppHost.waitUntil { login.nav(rotated).currentDestination?.id == R.id.cepsaAdvantageViewFragment })
    }

    @Test
    fun giftCardCouponIsSentToTheClientsEmail() {
        // The renewal is paid in the gift-card campaign's moment: the coupon can be sent.
        val main = renewalInMoment("R2", "S")
        advantageCard(main, main.getString(R.string.my_advantages_gift_card_corte_ingles)).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.advantageViewFragment })
        val send = main.getString(R.string.resend_to_same_email)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.getGiftButton)?.text?.toString() == send })
        assertTrue("lucia.martin@example.org" in main.findViewById<TextView>(R.id.tvCreditCarOutcome).text)
        main.findViewById<Button>(R.id.getGiftButton).performClick()

        assertTrue(AppHost.waitUntil { server.store.data.getAsJsonArray("eciCoupons")?.size() == 1 })
        val coupon = server.store.data.arr("eciCoupons").single()
        assertEquals("lucia.martin@example.org", coupon.str("email"))
        assertEquals("2000345678", coupon.str("polRef"))
    }

    /** The renewal's amounts and receipts, from its dashboard's amount. */
    private fun renewalAmounts(main: MainToolbarsViewActivity) {
        renewalDashboard(main)
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.renewalInformationDatesArrow)?.isShown == true })
        // With a conditional refund the amount gives way to its "see amount" text.
        main.findViewById<TextView>(R.id.tvRenewalInfoSeeAmount).let { assertTrue(!it.isShown || it.text.toString() == main.getString(R.string.label_tv_renewal_info_see_amount)) }
        main.findViewById<View>(R.id.renewalInformationDatesContainer).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.amountsAndReceiptsViewFragment })
    }

    /** The client cancelled another home policy: its unused premium is deducted from the renewal, the rest transferred. */
    private fun conditionalRefund() {
        renewal().add("devolucionCondicionada", com.google.gson.JsonObject().apply {
            addProperty("direccion", "CL DEL MOLINO 12"); addProperty("estado", "A"); addProperty("imptAcum", 40.0); addProperty("indVehiculo", "H")
        })
        renewal().addProperty("importeTransferencia", 40.0)
        renewal().addProperty("importeDevolucionCondicionada", 0.0)
    }

    @Test
    fun conditionalRefundShowsItsAmountAndHowItIsTransferred() {
        val main = dashboard { conditionalRefund() }
        renewalAmounts(main)
        val list = { main.findViewById<RecyclerView>(R.id.tvMyRenewalAmountsAndReceiptsDetailTabRv) }
        val refundRow = { rows(list()).firstOrNull { row -> AppHost.visibleTexts(row).any { it.startsWith("-") && "40" in it } } }
        assertTrue(AppHost.waitUntil { refundRow() != null })
        assertEquals(list().adapter!!.itemCount, rows(list()).count { it.height > 0 })
        refundRow()!!.findViewById<View>(R.id.itemRenewalSimpleLayoutTypeOneMoreInfo).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.refund_amount })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.refund_mount_title)?.text?.contains("CL DEL MOLINO 12") == true })
        main.onBackPressedDispatcher.onBackPressed()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.amountsAndReceiptsViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.refund_amount)?.text?.contains("40") == true })
        main.findViewById<View>(R.id.how_to_receive_amount).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.refund })
        val description = { main.findViewById<TextView>(R.id.tvRefundMoneyDescription)?.text?.toString().orEmpty() }
        assertTrue(AppHost.waitUntil { "40" in description() && "1332" in description() })
    }

    @Test
    fun refundDiscountOfAReceiptShowsTheConditionalRefund() {
        val main = dashboard {
            conditionalRefund()
            receipt("2000345678", "3", 2).addProperty("tieneDescCampanas", true)
            receipt("2000345678", "3", 2).add("listaRecibosDescuentos", com.google.gson.JsonParser.parseString("""[{"motivo": "DEVOLUCION POLIZA CANCELADA", "importe": 40.0}]"""))
        }
        openReceipts(main, "2000345678")
        receiptCards(main, 3)[2].findViewById<View>(R.id.card_receipt_container).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptsDiscountsFragment })
        // The discount tells of the cancelled home, from the renewal's conditional refund.
        assertTrue(AppHost.waitUntil { rows(main.findViewById(R.id.rvDiscounts)).any { row -> AppHost.visibleTexts(row).any { "CL DEL MOLINO 12" in it } } })
    }

    @Test
    fun rejectedReceiptWarnsBeforeTheRenewalAndLeadsToTheReceipts() {
        // The home policy is being renewed and the bank returned its pending receipt.
        val main = dashboard {
            receipt("2000345678", "3", 2).addProperty("situacion", "D")
        }
        login.policyDetail(main, "2000345678")
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.lyRenovation)?.isShown == true })
        main.findViewById<View>(R.id.lyRenovation).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.rejectFragment })
        main.findViewById<View>(R.id.btnGoToReceipts).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptsFragment })
        val rejected = main.getString(R.string.receipts_tag_rejected)
        assertTrue(AppHost.waitUntil { receiptCards(main, 1).any { rejected in AppHost.visibleTexts(it) } })
    }

    @Test
    fun giftCardCouponIsSentToAnotherChosenEmail() {
        val main = renewalInMoment("R2", "S")
        advantageCard(main, main.getString(R.string.my_advantages_gift_card_corte_ingles)).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.modifyEmail)?.isShown == true })
        // The link of "modify the e-mail".
        val modify = main.findViewById<TextView>(R.id.modifyEmail)
        (modify.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).single().onClick(modify) }

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sendGiftCardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvSendGiftModifyEmailToSend)?.hasOnClickListeners() == true })
        main.findViewById<View>(R.id.tvSendGiftModifyEmailToSend).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.selectEmailFragment })
        val work = { rows(main.findViewById(R.id.rvEmails)).firstOrNull { "lucia.trabajo@example.org" in AppHost.visibleTexts(it) } }
        // The screen reloads its e-mails each time it shows (under the loading dialog); the person taps once they are loaded.
        assertTrue(AppHost.waitUntil { work() != null && !login.loadingShown(main) })
        // A reload that lands after the tap clears the check; the person taps again until it stays.
        assertTrue(AppHost.waitUntil {
            work()?.findViewById<View>(R.id.checkSelectedEmail)?.visibility == View.VISIBLE ||
                run { work()?.takeIf { !login.loadingShown(main) }?.findViewById<View>(R.id.container)?.performClick(); false }
        })
        // The toolbar's save makes it the notification e-mail, then back to the gift card.
        val contact = { server.store.data.arr("contactEmails").singleOrNull { it.str("email") == "lucia.trabajo@example.org" } }
        val numSec = contact()!!.str("numSecEmail")
        assertEquals(main.getString(R.string.save), main.findViewById<Button>(R.id.bToolbarExit).takeIf { it.isShown }?.text?.toString())
        main.findViewById<Button>(R.id.bToolbarExit).performClick()
        assertTrue(AppHost.waitUntil { server.store.client.obj("beanNotificacion")?.str("emailNormal") == "lucia.trabajo@example.org" })
        // The app adds the chosen contact e-mail again: the server takes it in place of the old entry, one copy.
        assertTrue(AppHost.waitUntil { contact()?.let { it.str("numSecEmail") != numSec } == true })
        main.onBackPressedDispatcher.onBackPressed()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sendGiftCardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSendGiftModifyEmailUser)?.text?.toString() == "lucia.trabajo@example.org" })
        main.findViewById<Button>(R.id.bSendGiftModifyEmailGetCode).performClick()

        assertTrue(AppHost.waitUntil { server.store.data.getAsJsonArray("eciCoupons")?.size() == 1 })
        assertEquals("lucia.trabajo@example.org", server.store.data.arr("eciCoupons").single().str("email"))
    }

    @Test
    fun halfYearlyOptionShowsItsReceipts() {
        val main = dashboard()
        val options = periodicities(main)
        options.scrollToPosition(1)
        assertTrue(AppHost.waitUntil { options.findViewHolderForAdapterPosition(1) != null })
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvPaymentOptionSeeReceipts).performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.receiptsViewFragment })
        assertTrue(AppHost.waitUntil { (main.findViewById<RecyclerView>(R.id.rvReceipts)?.adapter?.itemCount ?: 0) == 2 })
        assertTrue(AppHost.waitUntil { rows(main.findViewById(R.id.rvReceipts)).size == 2 })
        val receipts = rows(main.findViewById(R.id.rvReceipts)).map { AppHost.visibleTexts(it) }
        assertTrue(receipts.toString(), receipts[0].any { "15/09/2025" in it } && receipts[1].any { "15/03/2026" in it })
    }
}
