package com.galvadex.lineadirecta

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.stubserver.StubServer
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Suma loyalty programme, promotions and ConducTOP, from the app's start (legal terms,
 * light login, the dashboard): using the Suma card (its QR code made from the card number, the
 * wallet pass, sharing the QR, the partners, the Cepsa notice); seeing the Suma balance and movements; joining Suma
 * (programme, tutorial, policy, conditions, signing on the page the server names, card issued) or
 * leaving the signing page; a policy's promotions: reading about and activating a pending one (after signing the
 * Suma conditions when the client has not), paying an activated one with the renewal by card, adding
 * the card of a paid one to the wallet, and the Cepsa cheques of one paid by cheque (the renewal's Cepsa
 * check screen). ConducTOP is not reached: this build's brand never asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class SumaJobsTest {

    private val login = LoginJobTest()
    private val server: StubServer get() = AppHost.server!!

    /** From the app's start: legal terms, light login with the stand-in's user, the dashboard. */
    private fun dashboard(before: () -> Unit = {}) = login.dashboard(before)

    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun sumaCardShowsItsQrCodeWalletPassAndPartners() {
        val main = dashboard()
        openSumaCard(main)
        assertTrue(AppHost.waitUntil { (main.findViewById<ImageView>(R.id.ivSumaCardQr).drawable as? BitmapDrawable)?.bitmap != null })
        assertEquals("7070 0000 1234 5678", main.findViewById<TextView>(R.id.tvSumaCardQrNumber).text.toString())
        assertEquals(listOf(main.getString(R.string.label_cl_suma_card_user_header)), AppHost.visibleTexts(main.findViewById(R.id.clSumaCardUserHeader)))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.vSumaCardQr).visibility)
        assertEquals("18,40", main.findViewById<TextView>(R.id.tvSumaCardMoney).text.toString())
        val qr = (main.findViewById<ImageView>(R.id.ivSumaCardQr).drawable as BitmapDrawable).bitmap
        assertEquals("7070000012345678", decodeQr(qr))
        // The brand's partners, Cepsa apart (it has its own notice).
        assertEquals(2, main.findViewById<ViewPager2>(R.id.vpCollaborators).adapter?.itemCount)

        tap(main, R.id.ivSumaCardQrWallet)
        var wallet: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { wallet = it } != null })
        val pass = wallet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pkpass", pass.type)
        // Left open: closing a content stream trips Robolectric's file-descriptor shadow on this JDK.
        val passBytes = main.contentResolver.openInputStream(pass.data!!)!!.readBytes()
        val passJson = java.util.zip.ZipInputStream(passBytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == "pass.json" }
            zip.readBytes().toString(Charsets.UTF_8)
        }
        assertTrue(passJson.contains("\"message\":\"7070000012345678\""))

        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(main, R.id.btnSumaCardQrShare)
        var share: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { share = it } != null })
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(AppHost.waitUntil { server.store.data.getAsJsonObject("suma").getAsJsonArray("operations")?.any { it.asJsonObject.get("operacion").asString == "compartircodigoqr" } == true })
    }

    /** Taps [id] as a person would: once it is shown, enabled and has a size. */
    private fun tap(main: MainToolbarsViewActivity, id: Int) = AppHost.tap { main.findViewById(id) }

    private fun tap(view: () -> View?) = AppHost.tap(view)

    /** The dashboard's Suma card button, then the card screen with its data loaded. */
    private fun openSumaCard(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btnHomeCardSuma)?.hasOnClickListeners() == true })
        tap(main, R.id.btnHomeCardSuma)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaCardViewFragment3 })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSumaCardQrNumber)?.text?.isNotEmpty() == true })
    }

    @Test
    fun cepsaNoticeIsShownOnTheSumaCard() {
        // The partnership with Cepsa ends (the server says so): the card tells the client.
        val main = dashboard { server.store.data.addProperty("sumaCepsaCut", true) }
        openSumaCard(main)
        fun notice() = login.allFragments(main.supportFragmentManager).filterIsInstance<com.galvadex.lineadirecta.dialog.cepsa.CepsaInfoDialog>()
            .firstOrNull { it.dialog?.isShowing == true }
        assertTrue(AppHost.waitUntil { notice() != null })
        assertTrue(main.getString(R.string.cepsa_dialog_description) in notice()!!.dialog!!.findViewById<TextView>(R.id.infoDescriptionText).text)
        tap { notice()?.dialog?.findViewById(R.id.acceptButton) }
        assertTrue(AppHost.waitUntil { notice() == null })
    }

    @Test
    fun sumaBalanceAndMovementsAreShown() {
        val main = dashboard()
        openSumaCard(main)
        assertEquals("18,40", main.findViewById<TextView>(R.id.tvSumaCardMoney).text.toString())

        tap(main, R.id.clSumaCardUserFooter)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaHistoricViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSumaHistoricProviderName)?.text?.toString() == "Repostaje" })
        assertEquals("12/05/2025", main.findViewById<TextView>(R.id.tvSumaHistoricProviderDate).text.toString())
        assertEquals("32", main.findViewById<TextView>(R.id.tvSumaHistoricEarnedPoints).text.toString())
        assertEquals("64,00", main.findViewById<TextView>(R.id.tvSumaHistoricEurosAcumulated).text.toString())
        assertEquals("3,20", main.findViewById<TextView>(R.id.tvSumaHistoricRenewalSaving).text.toString())
        // Each amount reads with its caption and in euros.
        val movement = AppHost.visibleTexts(main.findViewById(R.id.rvSumaHistoric))
        val euro = main.getString(R.string.label_tv_suma_historic_euro)
        assertEquals(listOf(main.getString(R.string.label_tv_suma_historic_euros_acumulated), "64,00", euro),
            movement.subList(movement.indexOf("64,00") - 1, movement.indexOf("64,00") + 2))
        assertEquals(listOf(main.getString(R.string.label_tv_suma_historic_renewal_saving), "3,20", euro),
            movement.subList(movement.indexOf("3,20") - 1, movement.indexOf("3,20") + 2))
    }

    /** A client who has not joined Suma: the profile's Suma programme link, "join", then the tutorial. */
    private fun openTutorial(): MainToolbarsViewActivity {
        val main = login.openLightLogin()
        // A client who has not joined yet: no card, no signed conditions.
        val suma = server.store.data.getAsJsonObject("suma")
        suma.remove("card")
        suma.add("statuses", com.google.gson.JsonArray())
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })

        // The profile menu's Suma programme link, then "join" on the programme page.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.vHomeSumaRegister)?.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.label_v_home_suma_register), main.findViewById<TextView>(R.id.vHomeSumaRegister).text.toString())
        // With no card, the dashboard offers no "see my Suma card".
        assertTrue(!main.findViewById<View>(R.id.btnHomeCardSuma).isShown)
        tap(main, R.id.clHomeHeader)
        tap(main, R.id.tvHomeProfileSUMAProgram)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaProgramViewFragment2 })
        val join = main.getString(R.string.suma_card_program_info_join_suma)
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btnSumaProgramShowDigitalCard)?.text?.toString() == join })
        tap(main, R.id.btnSumaProgramShowDigitalCard)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaTutorialViewFragment2 })
        return main
    }

    /**
     * A client who has not joined Suma, from the dashboard's profile menu through the programme
     * page, the tutorial, the choice of the car policy and the conditions, to the signing page the
     * server names.
     */
    private fun openSigningPage(car: Boolean = true): MainToolbarsViewActivity {
        val main = openTutorial()
        // The tutorial, then the choice of policy (the client has two).
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btnSumaTutorial)?.hasOnClickListeners() == true })
        tap(main, R.id.btnSumaTutorial)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaPoliceSelectorViewFragment2 })
        val policies = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSumaItems)
        assertTrue(AppHost.waitUntil { policies.childCount == 2 })
        val policy = (0 until policies.childCount).map { policies.getChildAt(it) }
            .first { ("1234LMN" in AppHost.visibleTexts(it)) == car }
        tap { policy }
        tap(main, R.id.btnSumaPoliceSelectorContinue)

        // The conditions, then the signing page the server names.
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaAcceptsConditionsViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btnSumaAcceptsConditionsContinue)?.hasOnClickListeners() == true })
        assertTrue(AppHost.visibleTexts(main.window.decorView).containsAll(listOf(
            main.getString(R.string.label_suma_accepts_conditions_text), main.getString(R.string.label_btn_suma_accepts_conditions_continue))))
        tap(main, R.id.btnSumaAcceptsConditionsContinue)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.docusignViewFragment })
        return main
    }

    /** The signing page the server named, in the web view: the person signs the conditions of [polRef] (the car's); the page returns to the app. */
    private fun signOnThePage(main: MainToolbarsViewActivity, polRef: String = "1000234567") {
        val web = main.findViewById<android.webkit.WebView>(R.id.wvDocuSign)
        assertTrue(AppHost.waitUntil { shadowOf(web).lastLoadedUrl != null })
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page.startsWith(server.baseUrl + "/firma/"))
        val form = java.net.URL(page).readText()
        assertTrue(polRef in form)
        val action = Regex("action=\"([^\"]+)\"").find(form)!!.groupValues[1]
        val signed = (java.net.URL(server.baseUrl + action).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(ByteArray(0)) }
            assertEquals(200, responseCode)
            inputStream.readBytes().toString(Charsets.UTF_8)
        }
        val back = server.baseUrl + Regex("url=([^\"]+)\"").find(signed)!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
    }

    @Test
    fun joiningSumaSignsTheConditionsAndIssuesTheCard() {
        val main = openSigningPage()
        val suma = server.store.data.getAsJsonObject("suma")
        signOnThePage(main)

        // The card is issued and on its way; the signed status is stored.
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaCardViewFragment3 })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.vSumaCardRequested)?.visibility == View.VISIBLE })
        // It says the card is on its way; the QR code, its wallet pass and "share" wait for the card.
        assertTrue(main.getString(R.string.label_v_suma_card_requested) in AppHost.visibleTexts(main.window.decorView))
        assertTrue(listOf(R.id.btnSumaCardQrShare, R.id.ivSumaCardQr, R.id.ivSumaCardQrWallet).none { main.findViewById<View>(it).isShown })
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSumaCardPolice)?.text?.toString() == "SEAT LEON 1234LMN" })
        assertEquals("S", suma.getAsJsonObject("card").get("tieneSuma").asString)
        assertTrue(suma.getAsJsonArray("statuses").any { it.asJsonObject.get("polRef").asString == "1000234567" && it.asJsonObject.get("estado").asString == "09" })
        assertTrue(AppHost.waitUntil { suma.getAsJsonArray("operations")?.any { it.asJsonObject.get("operacion").asString == "aceptacioncondicionessuma" } == true })
        backFromTheNewCardReachesTheDashboard(main)
    }

    /** Rotated on the tutorial, its pages come back: the first one still welcomes the client, and "continue" leads on. */
    @Test
    fun sumaTutorialComesBackAfterARotation() {
        openTutorial()
        val main = AppHost.recreate() as MainToolbarsViewActivity
        val page = listOf(main.getString(R.string.suma_tutorial_first_page_title), main.getString(R.string.suma_tutorial_first_page_description_polices))
        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).containsAll(page) })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.btnSumaTutorial)?.hasOnClickListeners() == true })
        tap(main, R.id.btnSumaTutorial)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaPoliceSelectorViewFragment2 })
    }

    @Test
    fun joiningSumaWithTheHomeLeavesNoJoiningUnderTheCard() {
        val main = openSigningPage(car = false)
        signOnThePage(main, "2000345678")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaCardViewFragment3 })
        backFromTheNewCardReachesTheDashboard(main) { tap(main, R.id.ivToolbarBack) }
    }

    /**
     * After joining, no Suma page offering "Unirme a Suma" stays under the card; the device
     * back ([leave]), or the card's arrow, reaches the dashboard (the signing page's handler is gone).
     * That dashboard reads the member's state and is the only one: its back leaves for the sign-in.
     */
    private fun backFromTheNewCardReachesTheDashboard(main: MainToolbarsViewActivity, leave: () -> Unit = { main.onBackPressed() }) {
        assertTrue(runCatching { login.nav(main).getBackStackEntry(R.id.sumaProgramViewFragment2) }.isFailure)
        leave()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.btnHomeCardSuma)?.isShown == true && main.findViewById<View>(R.id.vHomeSumaRegister)?.isShown != true })
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.lightLoginViewFragment })
    }

    @Test
    fun movementsOfAWithdrawnCardShowTheErrorDialog() {
        val main = dashboard()
        openSumaCard(main)
        // The card is withdrawn on the server meanwhile: its movements are refused (404).
        server.store.data.getAsJsonObject("suma").getAsJsonObject("card").addProperty("tieneSuma", "N")
        tap(main, R.id.clSumaCardUserFooter)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.sumaHistoricViewFragment })
        assertTrue(errorDialogShown(main))
    }

    @Test
    fun leavingTheSigningPageDeclinesTheConditions() {
        val main = openSigningPage()
        val suma = server.store.data.getAsJsonObject("suma")
        main.onBackPressed()
        var leave: View? = null
        assertTrue(AppHost.waitUntil {
            leave = login.allFragments(main.supportFragmentManager)
                .filterIsInstance<androidx.fragment.app.DialogFragment>()
                .filter { it.dialog?.isShowing == true }
                .firstNotNullOfOrNull { it.dialog?.window?.decorView?.findViewById<View>(R.id.btSumaCancel) }
            leave != null
        })
        tap { leave }

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        assertTrue(AppHost.waitUntil { suma.getAsJsonArray("operations")?.any { it.asJsonObject.get("operacion").asString == "noaceptacioncondicionessuma" } == true })
        assertEquals(null, suma.get("card"))
    }

    /**
     * A policy's promotions: its dashboard card, its detail, its management page, then promotions,
     * until [campaign]'s row shows [shown].
     */
    private fun openPromotions(
        polRef: String = "1000234567", campaign: String = "CAMP-CEPSA25",
        shown: Int = R.id.containerActiveCampaignCepsa, before: () -> Unit = {}
    ): MainToolbarsViewActivity {
        val main = dashboard(before)
        login.policyDetail(main, polRef)
        main.findViewById<View>(R.id.flPoliceDetailContainer).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvMotorManagementPromotions)?.hasOnClickListeners() == true })
        main.findViewById<View>(R.id.tvMotorManagementPromotions).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.promotionsViewFragment })
        assertTrue(AppHost.waitUntil { row(main, campaign)?.findViewById<View>(shown)?.visibility == View.VISIBLE })
        return main
    }

    /** The row of [campaign] in the promotions list; the person scrolls to it. */
    private fun row(main: MainToolbarsViewActivity, campaign: String): View? {
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPromotions) ?: return null
        val index = (list.adapter as? com.galvadex.lineadirecta.ui.promotions.PromotionAdapter)?.currentList
            ?.indexOfFirst { it.clvCampana == campaign }?.takeIf { it >= 0 } ?: return null
        list.scrollToPosition(index)
        return list.findViewHolderForAdapterPosition(index)?.itemView
    }

    private fun campaign(key: String) = server.store.data.getAsJsonObject("promotions").getAsJsonArray("listadoPromociones")
        .map { it.asJsonObject }.single { it.get("clvCampana").asString == key }

    private fun errorDialogShown(main: MainToolbarsViewActivity): Boolean {
        // Until 7:59 the app shows its maintenance dialog in place of the generic error (BaseFragment).
        val night = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) <= 7
        val title = main.getString(if (night) R.string.app_update_app_maintenance_title else R.string.dialog_simple_title_error)
        return AppHost.waitUntil {
            login.allFragments(main.supportFragmentManager).any { dialog ->
                dialog is androidx.fragment.app.DialogFragment && dialog.dialog?.isShowing == true &&
                    title in AppHost.visibleTexts(dialog.dialog?.window?.decorView)
            }
        }
    }

    @Test
    fun pendingPromotionIsActivated() {
        val main = openPromotions()
        row(main, "CAMP-CEPSA25")!!.findViewById<View>(R.id.btnActiveCampaignCepsa).performClick()
        assertTrue(AppHost.waitUntil { row(main, "CAMP-CEPSA25")?.findViewById<View>(R.id.containerCampaingIsActiveCepsa)?.visibility == View.VISIBLE })
        assertEquals(true, campaign("CAMP-CEPSA25").get("estadoActiva").asBoolean)
    }

    @Test
    fun promotionNoLongerPendingIsRefusedWithTheErrorDialog() {
        val main = openPromotions()
        // Closed on the server meanwhile (no longer pending): the activation is refused (409).
        campaign("CAMP-CEPSA25").addProperty("estadoPendiente", false)
        row(main, "CAMP-CEPSA25")!!.findViewById<View>(R.id.btnActiveCampaignCepsa).performClick()
        assertTrue(errorDialogShown(main))
        assertEquals(false, campaign("CAMP-CEPSA25").get("estadoActiva").asBoolean)
    }

    /** The button [button] of the dialog on screen that shows the text [text], once it shows. */
    private fun clickInDialog(main: MainToolbarsViewActivity, text: Int, button: Int) {
        var found: View? = null
        assertTrue(AppHost.waitUntil {
            found = login.allFragments(main.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>()
                .filter { it.dialog?.isShowing == true && main.getString(text) in AppHost.visibleTexts(it.dialog?.window?.decorView) }
                .firstNotNullOfOrNull { it.dialog?.findViewById<View>(button) }
            found != null
        })
        found!!.performClick()
    }

    @Test
    fun homeRefundPromotionIsReadAboutThenActivated() {
        val main = openPromotions("2000345678", "CAMP-HOG25", R.id.containerActiveCampaignHome)
        assertTrue(main.getString(R.string.label_campaign_home_title) in AppHost.visibleTexts(row(main, "CAMP-HOG25")))
        // Its information first (the promotions dialog), closed; then "activate".
        row(main, "CAMP-HOG25")!!.findViewById<View>(R.id.ivInfoHome).performClick()
        clickInDialog(main, R.string.dialog_promotions_title, R.id.bDialogPromotionsAccept)
        row(main, "CAMP-HOG25")!!.findViewById<View>(R.id.btnActiveCampaignHome).performClick()

        assertTrue(AppHost.waitUntil { row(main, "CAMP-HOG25")?.findViewById<View>(R.id.containerCampaingIsActiveHome)?.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, row(main, "CAMP-HOG25")!!.findViewById<View>(R.id.tvPayWithCardHome).visibility)
        assertEquals(true, campaign("CAMP-HOG25").get("estadoActiva").asBoolean)
    }

    @Test
    fun promotionOfAClientWhoHasNotSignedIsSignedThenActivated() {
        // The client has not signed the Suma conditions: activating leads to the signing page.
        val main = openPromotions { server.store.data.getAsJsonObject("suma").add("statuses", com.google.gson.JsonArray()) }
        row(main, "CAMP-CEPSA25")!!.findViewById<View>(R.id.btnActiveCampaignCepsa).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.docusignViewFragment2 })
        signOnThePage(main)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.promotionsViewFragment })
        assertTrue(AppHost.waitUntil { campaign("CAMP-CEPSA25").get("estadoActiva").asBoolean })
        assertTrue(server.store.data.getAsJsonObject("suma").getAsJsonArray("statuses").any { it.asJsonObject.get("polRef").asString == "1000234567" })
        assertTrue(AppHost.waitUntil { row(main, "CAMP-CEPSA25")?.findViewById<View>(R.id.containerCampaingIsActiveCepsa)?.visibility == View.VISIBLE })
        // Back on the dashboard, the member's Suma card is still theirs, with its balance.
        while (login.nav(main).currentDestination?.id != R.id.homeDashboardViewFragment) {
            val at = login.nav(main).currentDestination?.id
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id != at })
        }
        openSumaCard(main)
        assertEquals("7070 0000 1234 5678", main.findViewById<TextView>(R.id.tvSumaCardQrNumber).text.toString())
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvSumaCardMoney)?.text?.toString() == "18,40" })
    }

    /**
     * Conditions not signed and the Suma card being issued ("E"): the campaign shows its conditions
     * row; its conditions link opens them, and its switch leads to signing.
     */
    @Test
    fun promotionWithTheCardBeingIssuedShowsItsConditionsRow() {
        val main = openPromotions(shown = R.id.containerCampaingCheckButton) {
            server.store.data.getAsJsonObject("suma").add("statuses", com.google.gson.JsonArray())
            server.store.data.getAsJsonObject("suma").getAsJsonObject("card").addProperty("estadoPlastico", "E")
        }
        val link = row(main, "CAMP-CEPSA25")!!.findViewById<TextView>(R.id.tvConditions)
        (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java).first().onClick(link)
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.dataString?.endsWith("/condiciones-generales.html") == true })
        // Only its conditions row: "activate" belongs to the pending row.
        assertTrue(!row(main, "CAMP-CEPSA25")!!.findViewById<View>(R.id.btnActiveCampaignCepsa).isShown)
        row(main, "CAMP-CEPSA25")!!.findViewById<View>(R.id.btnActiveWithSwitch).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.docusignViewFragment2 })
    }

    /**
     * A pending cheque campaign with the Suma card being issued ("E", conditions not
     * signed) shows its conditions row with both links; its switch leads to signing, and once signed
     * the campaign is active and shows its "pay now" link.
     */
    @Test
    fun pendingChequeCampaignWithTheCardBeingIssuedIsSignedThenActivated() {
        val main = openPromotions(campaign = "CAMP-CHQ25", shown = R.id.containerCampaingCheckButton) {
            campaign("CAMP-CHQ25").apply { addProperty("estadoPendiente", true); addProperty("estadoPagadaConCheque", false); addProperty("estadoCampana", "P") }
            server.store.data.getAsJsonObject("suma").add("statuses", com.google.gson.JsonArray())
            server.store.data.getAsJsonObject("suma").getAsJsonObject("card").addProperty("estadoPlastico", "E")
        }
        val conditions = row(main, "CAMP-CHQ25")!!.findViewById<TextView>(R.id.tvConditions)
        assertEquals(2, (conditions.text as android.text.Spanned).getSpans(0, conditions.text.length, android.text.style.ClickableSpan::class.java).size)
        row(main, "CAMP-CHQ25")!!.findViewById<View>(R.id.btnActiveWithSwitch).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.docusignViewFragment2 })
        signOnThePage(main)

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.promotionsViewFragment })
        assertTrue(AppHost.waitUntil { campaign("CAMP-CHQ25").get("estadoActiva").asBoolean })
        assertTrue(AppHost.waitUntil { row(main, "CAMP-CHQ25")?.findViewById<View>(R.id.containerCampaingIsActiveCepsa)?.visibility == View.VISIBLE })
        val payNow = row(main, "CAMP-CHQ25")!!.findViewById<TextView>(R.id.tvPayWithCardCepsa).text as android.text.Spanned
        val link = payNow.getSpans(0, payNow.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals(main.getString(R.string.active_campaign_pay_now_with_card), payNow.substring(payNow.getSpanStart(link), payNow.getSpanEnd(link)))
    }

    /** The activated campaign's "pay now" link on the home policy's promotions. */
    private fun payNowLink(main: MainToolbarsViewActivity) {
        val link = row(main, "CAMP-CEPSA25H")!!.findViewById<TextView>(R.id.tvPayWithCardCepsa)
        (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java).single().onClick(link)
    }

    private fun homeRenewalReceipt() = server.store.data.getAsJsonArray("receipts").map { it.asJsonObject }
        .single { it.get("polRef").asString == "2000345678" && it.get("renov").asString == "3" }

    @Test
    fun activatedPromotionIsPaidWithTheRenewalByCard() {
        val main = openPromotions("2000345678", "CAMP-CEPSA25H", R.id.tvPayWithCardCepsa)
        payNowLink(main)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.payRenovationCreditCardViewFragment2 })
        tap(main, R.id.bBtnSubmitPayment)

        // The bank's page: the person pays the renewal's receipt with a card.
        ReceiptsJobsTest().payOnBankPage(main, "4548810000000012", shows = "249.9")

        // Paid: the app says so and goes back to the promotions, where the campaign shows the card's QR code.
        clickInDialog(main, R.string.receipts_dialog_message_payment_successfully, R.id.bDialogAcceptYes)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.promotionsViewFragment })
        assertTrue(AppHost.waitUntil { row(main, "CAMP-CEPSA25H")?.findViewById<View>(R.id.clQRCode)?.visibility == View.VISIBLE })
        assertEquals("T", homeRenewalReceipt().get("situacion").asString)
        assertEquals(true, campaign("CAMP-CEPSA25H").get("estadoActivaPagado").asBoolean)
        // The arrow does the promotions' own back, not the bank page's: it leaves the promotions.
        tap(main, R.id.ivToolbarBack)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id != R.id.promotionsViewFragment })
    }

    @Test
    fun renewalPaidMeanwhileLeavesNothingToPayAndShowsTheErrorDialog() {
        val main = openPromotions("2000345678", "CAMP-CEPSA25H", R.id.tvPayWithCardCepsa)
        // The renewal's receipt was paid meanwhile (direct debit): there is nothing to pay (409).
        homeRenewalReceipt().addProperty("situacion", "T")
        payNowLink(main)
        assertTrue(errorDialogShown(main))
        assertEquals(R.id.promotionsViewFragment, login.nav(main).currentDestination?.id)
    }

    @Test
    fun paidPromotionAddsTheSumaCardToTheWallet() {
        val main = openPromotions("2000345678", "CAMP-CEPSA24H", R.id.clQRCode)
        assertEquals("7070 0000 1234 5678", row(main, "CAMP-CEPSA24H")!!.findViewById<TextView>(R.id.tvSumaCardQr).text.toString())
        row(main, "CAMP-CEPSA24H")!!.findViewById<View>(R.id.passbookQR).performClick()
        var wallet: Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { wallet = it } != null })
        assertEquals("application/pkpass", wallet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    /** The Cepsa cheques of a promotion paid by cheque, from its "my codes" button; back from them. */
    @Test
    fun chequesOfAPromotionPaidByChequeShowTheirCodes() {
        val main = openPromotions(campaign = "CAMP-CHQ25", shown = R.id.clPaidByChecked)
        val codes = row(main, "CAMP-CHQ25")!!.findViewById<Button>(R.id.bPromotionsCepsaToMyCodesPaid)
        assertTrue(codes.isEnabled)
        codes.performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.cepsaCheckFragment })
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCepsaCheckQRCode)
        // Both cheques are listed; the first one (the second is below the fold) shows its code and its QR code.
        assertTrue(AppHost.waitUntil { list.adapter?.itemCount == 2 && list.childCount > 0 })
        assertTrue(AppHost.waitUntil { "30/06/2026" in main.findViewById<TextView>(R.id.tvCepsaValidityDate).text })
        val first = list.getChildAt(0)
        assertEquals("CEP-2025-000123", first.findViewById<TextView>(R.id.tvCepsaCheckCode).text.toString())
        assertEquals(main.getString(R.string.cepsa_check_amount_value, "15"), first.findViewById<TextView>(R.id.tvCepsaCheckAmount).text.toString())
        val qr = (first.findViewById<ImageView>(R.id.ivCepsaCheckQrCode).drawable as BitmapDrawable).bitmap
        assertEquals("CEP-2025-000123", decodeQr(qr))

        // The device back, then (from the codes again) the arrow, each return to the promotions, which stay.
        for (back in listOf({ main.onBackPressed() }, { tap(main, R.id.ivToolbarBack) })) {
            back()
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.promotionsViewFragment && row(main, "CAMP-CHQ25") != null })
            tap { row(main, "CAMP-CHQ25")?.findViewById(R.id.bPromotionsCepsaToMyCodesPaid) }
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.cepsaCheckFragment })
        }
    }
}
