package com.galvadex.lineadirecta

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import android.widget.Switch
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.splash.SplashViewActivity
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.stubserver.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * Access, session, settings and polls, from the app's start: the forced update dialog,
 * quick login of a remembered user with the fingerprint and a cancelled prompt,
 * password change on the web ending the session, log-out from the profile menu directly
 * or through the close-session poll, its store-rating question, an expired session,
 * the "call us" screen, and settings: error reports, surveys, fingerprint.
 */
@RunWith(RobolectricTestRunner::class)
class AccessJobsTest {

    private val login = LoginJobTest()

    private fun dashboard(before: () -> Unit = {}): MainToolbarsViewActivity = login.dashboard(before).also { main ->
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.clHomeHeader)?.isShown == true })
    }

    /** The profile menu under the user's initials, then its settings entry. */
    private fun openSettings(main: MainToolbarsViewActivity): Switch {
        main.findViewById<View>(R.id.clHomeHeader).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvHomeProfileSettings)?.isShown == true })
        main.findViewById<View>(R.id.tvHomeProfileSettings).performClick()
        assertTrue(AppHost.waitUntil {
            login.nav(main).currentDestination?.id == R.id.settingsViewFragment &&
                main.findViewById<Switch>(R.id.swErrorMonitoring)?.isShown == true
        })
        // The stored settings and the surveys consent from the server load while the person reads the screen.
        assertTrue(AppHost.waitUntil { main.findViewById<Switch>(R.id.swPollChecks).isChecked })
        // Showing the consent fires the switch's listener: the screen stores the mark on the device
        // (rewriting the stored settings) and renders again; a change made meanwhile could be undone.
        val preferences = (main.application as KodeinAware).kodein.direct.instance<com.galvadex.lineadirecta.domain.manager.PreferencesManager>()
        val settings = login.allFragments(main.supportFragmentManager).filterIsInstance<com.galvadex.lineadirecta.ui.settings.SettingsViewFragment>().single()
        assertTrue(AppHost.waitUntil {
            preferences.getPreferences().preferencesUserModel.preferencesPoll.mark == com.galvadex.lineadirecta.domain.model.PollMark.YES &&
                settings.vm.checkState { it is es.babel.easymvvm.core.state.EmaState.Normal }
        })
        return main.findViewById(R.id.swErrorMonitoring)
    }

    @Test
    fun errorReportsSwitchIsStoredForTheNextVisitToSettings() {
        val preferences = (ApplicationProvider.getApplicationContext<android.app.Application>() as KodeinAware).kodein.direct.instance<com.galvadex.lineadirecta.domain.manager.PreferencesManager>()
        // Reports allowed on an earlier visit, stored before signing in (the sign-in's own writes
        // keep it): the switch shows it once the stored settings have loaded.
        val main = dashboard {
            preferences.getPreferences().let { preferences.savePreferences(it.copy(preferencesUserModel = it.preferencesUserModel.copy(allowErrorMonitoring = true))) }
        }
        val first = openSettings(main)
        assertTrue(AppHost.waitUntil { first.isChecked })
        val wanted = false
        first.performClick()
        assertTrue(AppHost.waitUntil { preferences.getPreferences().preferencesUserModel.allowErrorMonitoring == wanted })

        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        val again = openSettings(main)
        assertNotSame(first, again)
        assertTrue(AppHost.waitUntil { again.isChecked == wanted })
    }

    /**
     * The app comes back from the background after the server ended the session: the restored
     * dashboard's calls get 401, the expired-session screen shows, and reconnecting leads to login.
     */
    @Test
    fun expiredSessionOffersReconnectingThroughLogin() {
        val before = dashboard()
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(before, saved)
        AppHost.server!!.store.expireSessions()

        val main = Robolectric.buildActivity(MainToolbarsViewActivity::class.java, before.intent).setup(saved).get()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.expiredSessionViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bExpiredSessionReconnect)?.isShown == true })
        assertTrue(main.getString(R.string.label_expired_session_title) in AppHost.visibleTexts(main.window.decorView))
        // Back is blocked here: the toolbar shows no arrow, and the device back leaves the screen as it is.
        assertTrue(main.findViewById<View>(R.id.lToolbar).isShown && !main.findViewById<View>(R.id.ivToolbarBack).isShown)
        main.onBackPressed()
        AppHost.waitUntil(1_000) { false }
        assertEquals(R.id.expiredSessionViewFragment, login.nav(main).currentDestination?.id)

        AppHost.tap { main.findViewById(R.id.bExpiredSessionReconnect) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id in setOf(R.id.LoginViewFragment, R.id.loginViewFragment) })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLoginAccess)?.isShown == true })
    }

    /** The button [id] of the dialog on screen, once it shows. */
    private fun dialogButton(main: MainToolbarsViewActivity, id: Int): View? =
        login.allFragments(main.supportFragmentManager).asSequence()
            .filterIsInstance<androidx.fragment.app.DialogFragment>()
            .filter { it.dialog?.isShowing == true }
            .mapNotNull { it.dialog?.window?.decorView?.findViewById<View>(id) }
            .firstOrNull()

    /** The profile menu's close-session entry, confirmed in the question that follows. */
    private fun closeSession(main: MainToolbarsViewActivity, beforeConfirming: () -> Unit = {}) {
        // The dashboard's own loads settle first; each new state of the home page closes its dialogs.
        AppHost.waitUntil(3_000) { false }
        main.findViewById<View>(R.id.clHomeHeader).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvHomeProfileCloseSession)?.isShown == true })
        main.findViewById<View>(R.id.tvHomeProfileCloseSession).performClick()
        assertTrue(AppHost.waitUntil { dialogButton(main, R.id.bDialogSimpleYes)?.isShown == true })
        beforeConfirming()
        dialogButton(main, R.id.bDialogSimpleYes)!!.performClick()
    }

    private fun sessions(main: MainToolbarsViewActivity): SessionRepository =
        (main.application as KodeinAware).kodein.direct.instance()

    /** With no poll waiting, confirming the question ends the session and shows the login screen. */
    @Test
    fun logOutFromTheProfileMenuEndsTheSession() {
        val main = dashboard()
        AppHost.server!!.store.data.obj("polls")!!.addProperty("estadoMarcaIG", "N")
        assertEquals("12345678Z", sessions(main).getSession().document)

        closeSession(main)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.loginViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLoginAccess)?.isShown == true })
        assertTrue(runCatching { sessions(main).getSession() }.isFailure)
    }

    /**
     * With the close-session poll offered, confirming opens it; the answers go to the server, the
     * thank-you dialog follows, and accepting it returns to the dashboard, which ends the session
     * and shows the login screen.
     */
    /** The close-session poll from the dashboard, its four questions bound as it opens. */
    private fun openClosingPoll(): Pair<MainToolbarsViewActivity, androidx.recyclerview.widget.RecyclerView> {
        val main = dashboard()
        val toolbars = main.mainToolbarsViewModel
        closeSession(main) { assertTrue(AppHost.waitUntil { toolbars.pollQuestions != null }) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.pollValorationFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pollRecyclerList)?.adapter?.itemCount == 4 })
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pollRecyclerList)
        assertTrue(AppHost.waitUntil { list.childCount == 4 })
        return main to list
    }

    @Test
    fun closeSessionPollAnswersAreStoredInTheServer() {
        val (main, list) = openClosingPoll()
        // Only the free-text question has a text field.
        assertEquals(listOf(false, false, false, true), (0..3).map { list.getChildAt(it).findViewById<View>(R.id.etPollMessage).isShown })
        // Answered top to bottom: "Enviar" waits for the third rating (ratings raised from 0 with the plus sign: 7, 5 and 6), then the free text.
        listOf(7, 5, 6).forEachIndexed { index, times ->
            assertTrue(!main.findViewById<Button>(R.id.pollSendForm).isEnabled)
            repeat(times) { AppHost.tap { list.getChildAt(index).findViewById(R.id.plusSeekBar) } }
        }
        assertTrue(main.findViewById<Button>(R.id.pollSendForm).isEnabled)
        AppHost.tap { list.getChildAt(3).findViewById(R.id.etPollMessage) }
        list.getChildAt(3).findViewById<android.widget.EditText>(R.id.etPollMessage).setText("Todo bien")
        AppHost.tap { main.findViewById(R.id.pollSendForm) }

        val answers = AppHost.server!!.store.data.obj("polls")!!.getAsJsonArray("answers")
        assertTrue(AppHost.waitUntil { answers.size() == 1 })
        val saved = answers[0].asJsonObject
        assertEquals("S", saved.get("indRealizada").asString)
        assertEquals("12345678Z", saved.get("documento").asString)
        assertEquals(listOf("V7", "V5", "V6", "Todo bien"),
            saved.getAsJsonArray("respuestasApp").map { it.asJsonObject.get("valor").asString })

        // Ratings under the server's threshold: no store question, the thank-you dialog instead.
        assertTrue(AppHost.waitUntil { dialogButton(main, R.id.btnAccept)?.isShown == true })
        dialogButton(main, R.id.btnAccept)!!.performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.loginViewFragment })
        assertTrue(AppHost.waitUntil { runCatching { sessions(main).getSession() }.isFailure })
    }

    /**
     * "Remember me" with the fingerprint offered on the light login, then log-out and the login
     * screen's access: the remembered user's screen with its fingerprint prompt showing. The
     * device's reader stands in through Robolectric's fingerprint shadow.
     */
    private fun rememberedUserScreen(): Pair<MainToolbarsViewActivity, ShadowFingerprintManager> {
        val main = login.openLightLogin()
        shadowOf(main.application).grantPermissions(android.Manifest.permission.USE_FINGERPRINT)
        val reader = Shadow.extract<ShadowFingerprintManager>(main.getSystemService(FingerprintManager::class.java))
        reader.setIsHardwareDetected(true)
        reader.setDefaultFingerprints(1)

        main.findViewById<Switch>(R.id.swLightLoginRememberPassword).performClick()
        assertTrue(AppHost.waitUntil { dialogButton(main, R.id.bDialogSimpleYes)?.isShown == true })
        dialogButton(main, R.id.bDialogSimpleYes)!!.performClick()
        AppHost.waitUntil(1_000) { false }
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.clHomeHeader)?.isShown == true })
        AppHost.server!!.store.data.obj("polls")!!.addProperty("estadoMarcaIG", "N")
        closeSession(main)
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.loginViewFragment })

        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLoginAccess)?.isShown == true })
        AppHost.waitUntil(1_000) { false }
        main.findViewById<Button>(R.id.bLoginAccess).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.rememberedLoginViewFragment })
        assertTrue(AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return main to reader
    }

    @Test
    fun rememberedUserLogsInAgainWithTheFingerprint() {
        val (main, reader) = rememberedUserScreen()
        reader.authenticationSucceeds()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).any { "1000234567" in it } })
    }

    /** Cancelling the fingerprint leaves the password field; signing in with it empty marks it. */
    @Test
    fun cancelledFingerprintLeavesThePasswordWhichMustNotBeEmpty() {
        val (main, _) = rememberedUserScreen()
        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(R.id.bBiometricCancel).performClick()
        assertTrue(AppHost.waitUntil { !prompt.isShowing })

        main.findViewById<Button>(R.id.bRememberedLoginSign).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.tvRememberedLoginErrorPassword).visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.label_tv_remembered_login_error_password), main.findViewById<android.widget.TextView>(R.id.tvRememberedLoginErrorPassword).text.toString())
        assertEquals(R.id.rememberedLoginViewFragment, login.nav(main).currentDestination?.id)
    }

    /**
     * Settings' change-password link opens the insurer's web page with the client's web token;
     * when the page reports the change (the app's deep link), the app ends the session and shows
     * the light login.
     */
    @Test
    fun passwordChangedOnTheWebEndsTheSession() {
        val main = dashboard()
        openSettings(main)
        main.findViewById<View>(R.id.tvSettingsChangePassword).performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.forgotten_password })
        val web = main.findViewById<android.webkit.WebView>(R.id.wvShowWebView)
        assertTrue(AppHost.waitUntil { shadowOf(web).lastLoadedUrl != null })
        val token = AppHost.server!!.store.webKeys.keys.single()
        assertTrue(shadowOf(web).lastLoadedUrl, "tokenWeb=$token" in shadowOf(web).lastLoadedUrl)
        // The insurer's change-password page (the client's data entry, with the campaign of the change).
        assertTrue(shadowOf(web).lastLoadedUrl, "idTransicion=lInicioMisDatos" in shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastLoadedUrl, "Cambio%20contrasenia" in shadowOf(web).lastLoadedUrl)

        val done = android.net.Uri.parse(main.getString(R.string.DEEP_LINK_LONG) + "://pass")
        shadowOf(web).webViewClient.shouldInterceptRequest(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = done
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.lightLoginViewFragment })
        assertTrue(runCatching { sessions(main).getSession() }.isFailure)
        assertTrue(!sessions(main).isSessionRemembered())
    }

    /**
     * The change-password page from settings is left by back and by the toolbar arrow (settings
     * show again, without the page's title); settings, left, show the tab bar again.
     */
    @Test
    fun changePasswordPageIsLeftByBackAndByTheArrow() {
        val main = dashboard()
        openSettings(main)
        for (leave in listOf<() -> Unit>({ main.onBackPressed() }, { main.findViewById<View>(R.id.ivToolbarBack).performClick() })) {
            main.findViewById<View>(R.id.tvSettingsChangePassword).performClick()
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.forgotten_password && main.findViewById<View>(R.id.ivToolbarBack).isShown })
            leave()
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.settingsViewFragment && main.findViewById<View>(R.id.tvSettingsChangePassword)?.isShown == true })
            assertTrue(main.findViewById<TextView>(R.id.tvToolbarTitle).text.isEmpty() && !main.findViewById<View>(R.id.lTabbar).isShown)
        }
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment && main.findViewById<View>(R.id.lTabbar).isShown })
    }

    /**
     * A cancelled policy's card opens the insurer's web site with a web token; with the server out
     * of reach the "call us" screen shows instead, its phone dials, and accepting returns home.
     */
    @Test
    fun callUsScreenShowsWhenTheServerCannotBeReached() {
        val main = login.openLightLogin()
        AppHost.server!!.store.policy("1000234567").addProperty("estado", "C")
        login.signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        val card = { login.allFragments(main.supportFragmentManager)
            .filterIsInstance<com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment<*>>()
            .firstOrNull { it.data?.ref == "1000234567" && it.view?.hasOnClickListeners() == true } }
        assertTrue(AppHost.waitUntil { card() != null })
        AppHost.waitUntil(2_000) { false }

        AppHost.server!!.stop()
        card()!!.requireView().performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.call_us_error })
        val phone = main.getString(R.string.call_us_motor_phone)
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvCallUsErrorSubTitle)?.isShown == true })
        // The message to tap, then the button below it; each shown, enabled and with a size, as a person taps them.
        val message = main.findViewById<View>(R.id.tvCallUsErrorSubTitle)
        val accept = main.findViewById<Button>(R.id.btCallUsErrorAccept)
        assertTrue(listOf(message, accept).all { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 } && message.bottom <= accept.top)
        message.performClick()
        var dial: android.content.Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_DIAL }?.also { dial = it } != null })
        assertEquals(phone, dial!!.data?.schemeSpecificPart)
        assertTrue(phone, Regex("[0-9 ]{9,}").matches(phone))

        accept.performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
    }

    /** Settings show the client's consent to surveys from the server; switching it off tells the server. */
    @Test
    fun surveysSwitchInSettingsIsStoredInTheServer() {
        val main = dashboard()
        openSettings(main)
        val surveys = main.findViewById<Switch>(R.id.swPollChecks)
        assertTrue(AppHost.waitUntil { surveys.isChecked })
        surveys.performClick()
        val polls = AppHost.server!!.store.data.obj("polls")!!
        assertTrue(AppHost.waitUntil { polls.get("estadoMarca").asString == "N" })
        assertTrue(!surveys.isChecked)
    }

    /** Settings label their switches and rows; the conditions and privacy rows open pages with a text under the title. */
    @Test
    fun settingsShowTheirLabelsAndTheLegalPagesTheirText() {
        val main = dashboard()
        openSettings(main)
        val labels = listOf(R.string.label_sw_settings_home_finger_print, R.string.label_sw_error_monitoring, R.string.label_sw_poll_checks,
            R.string.label_tv_settings_tech_support, R.string.label_tv_settings_home_conditions, R.string.label_tv_settings_home_privacy,
            R.string.label_tv_settings_change_password).map { main.getString(it) }
        assertTrue(AppHost.visibleTexts(main.window.decorView).containsAll(labels))
        for ((row, title) in listOf(R.id.tvSettingsHomeConditions to R.string.legaladvice_conditions_title, R.id.tvSettingsHomePrivacy to R.string.legaladvice_privacy_title)) {
            main.findViewById<View>(row).performClick()
            assertTrue(AppHost.waitUntil {
                login.nav(main).currentDestination?.id == R.id.legalViewFragment &&
                    main.findViewById<TextView>(R.id.tvSplashLegalTitle)?.text?.toString() == main.getString(title) &&
                    main.findViewById<TextView>(R.id.tvSplashLegalMessage).text.let { it.isNotBlank() && it.toString() != main.getString(title) }
            })
            main.onBackPressed()
            assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.settingsViewFragment && main.findViewById<View>(row)?.isShown == true })
        }
    }

    /**
     * On a device with a fingerprint reader, switching the fingerprint on in settings asks for
     * confirmation; confirming stores the choice for the next visit.
     */
    @Test
    fun fingerprintSwitchInSettingsIsStoredForTheNextVisit() {
        val main = dashboard()
        shadowOf(main.application).grantPermissions(android.Manifest.permission.USE_FINGERPRINT)
        val reader = Shadow.extract<ShadowFingerprintManager>(main.getSystemService(FingerprintManager::class.java))
        reader.setIsHardwareDetected(true)
        reader.setDefaultFingerprints(1)
        openSettings(main)
        val fingerprint = main.findViewById<Switch>(R.id.swSettingsHomeFingerPrint)
        assertTrue(AppHost.waitUntil { fingerprint.isEnabled && !fingerprint.isChecked })
        fingerprint.performClick()
        assertTrue(AppHost.waitUntil { dialogButton(main, R.id.bDialogSimpleYes)?.isShown == true })
        dialogButton(main, R.id.bDialogSimpleYes)!!.performClick()
        assertTrue(AppHost.waitUntil { dialogButton(main, R.id.bDialogSimpleYes) == null })
        assertTrue(fingerprint.isChecked)

        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment })
        openSettings(main)
        assertTrue(AppHost.waitUntil { main.findViewById<Switch>(R.id.swSettingsHomeFingerPrint).isChecked })
    }

    /** Version 5.3.0 as the server's [which] version, for both stores (Google and Huawei devices). */
    private fun newVersion(store: com.galvadex.lineadirecta.stubserver.StubStore, which: String) =
        listOf("ANDROID", "HUAWEI").forEach { store.data.obj("appVersions")!!.obj(it)!!.addProperty(which, "5.3.0") }

    private fun dialogShowing(main: MainToolbarsViewActivity, text: String) = login.allFragments(main.supportFragmentManager)
        .filterIsInstance<androidx.fragment.app.DialogFragment>()
        .any { it.dialog?.isShowing == true && text in AppHost.visibleTexts(it.dialog?.window?.decorView) }

    /**
     * A version below the server's minimum must update: download opens the store, the other
     * choice the insurer's web site, and the dialog stays.
     */
    @Test
    fun forcedUpdateLeavesOnlyTheStoreOrTheWebSite() {
        val main = login.openLoginScreen { newVersion(it, "latest"); newVersion(it, "minimum") }
        val web = main.getString(R.string.app_update_navigate_web)
        assertTrue(AppHost.waitUntil { dialogShowing(main, web) })
        dialogButton(main, R.id.btnAccept)!!.performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, store?.action)
        assertTrue(store.data.toString(), store.data.toString().startsWith("market://details?id="))

        dialogButton(main, R.id.btCancel)!!.performClick()
        val site = shadowOf(main).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, site?.action)
        assertTrue(site.data.toString(), site.data.toString().endsWith("/clientes/login.init.faces"))
        assertTrue(dialogShowing(main, web))
    }

    /**
     * High ratings in the close-session poll bring the store-rating question; rating opens the
     * store and the visit is remembered, then the session ends on the login screen.
     */
    @Test
    fun highRatingsBringTheStoreRatingQuestion() {
        val (main, list) = openClosingPoll()
        (0..2).forEach { index -> repeat(9) { AppHost.tap { list.getChildAt(index).findViewById(R.id.plusSeekBar) } } }
        AppHost.tap { main.findViewById(R.id.pollSendForm) }

        val question = main.getString(R.string.polls_dialog_accept)
        assertTrue(AppHost.waitUntil { dialogShowing(main, question) })
        dialogButton(main, R.id.btnAccept)!!.performClick()
        var store: android.content.Intent? = null
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_VIEW }?.also { store = it } != null })
        assertTrue(store!!.dataString, store!!.dataString!!.startsWith("market://details?id="))
        val stored = main.getSharedPreferences("PREFERENCES_LDA", android.content.Context.MODE_PRIVATE)
        assertTrue(AppHost.waitUntil {
            stored.getString("PREFERENCES_SYSTEM", null)?.let { saved ->
                java.io.ObjectInputStream(java.io.ByteArrayInputStream(android.util.Base64.decode(saved, android.util.Base64.NO_WRAP)))
                    .use { (it.readObject() as com.galvadex.lineadirecta.domain.model.PreferencesSystemModel).playStoreNavigated.navigated }
            } == true
        })
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.loginViewFragment })
        assertTrue(runCatching { sessions(main).getSession() }.isFailure)
    }
}
