package com.galvadex.lineadirecta

import android.app.NotificationManager
import android.content.Context
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.firebase.MyFirebaseMessagingService
import com.galvadex.lineadirecta.firebase.MyHuaweiMessagingService
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment
import com.galvadex.lineadirecta.ui.splash.SplashViewActivity
import com.galvadex.lineadirecta.ui.widget.View.Widget
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home and shortcuts: a push notification delivered to the app's messaging service as
 * the push host would, the home-screen widget updated as the launcher would (a tile opens its tab
 * after signing in), and the app tutorial opened from the dashboard; a push tapped while a session
 * is open, a Huawei push, the hire tab's quote page, the tab bar's documents entry and tow tab;
 * the dashboard's policy cards and their renewal notice.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun pushNotificationIsPostedAndOpensTheScreenItNames() {
        AppHost.startServer()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("title", "Recibo devuelto")
            putString("body", "Tienes un recibo devuelto")
            putString("screen", "app.recibos.listado")
            putString("polref", "1000234567")
        })
        service.onMessageReceived(message)

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(AppHost.waitUntil { notifications.allNotifications.isNotEmpty() })
        val posted = notifications.allNotifications.single()
        val shown = shadowOf(posted)
        assertEquals("Recibo devuelto", shown.contentTitle.toString())
        assertEquals("Tienes un recibo devuelto", shown.contentText.toString())
        val opens = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(MainToolbarsViewActivity::class.java.name, opens.component?.className)
        val ids = opens.getIntArrayExtra("android-support-nav:controller:deepLinkIds")
        // No session is stored on the device, so the tap opens the log-in screen (the graph's start).
        assertEquals(listOf(R.id.graph_main), ids?.toList())
        assertEquals("notification_unpaid_receipts", opens.getBundleExtra("android-support-nav:controller:deepLinkExtras")?.getString("notification_intent_key"))

        // Tapped, then signed in: the receipts of the policy the push names.
        val main = Robolectric.buildActivity(MainToolbarsViewActivity::class.java, opens).setup().get()
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLoginAccess)?.isShown == true })
        main.findViewById<Button>(R.id.bLoginAccess).performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLightLoginSign) != null })
        LoginJobTest().signIn(main, "12345678Z", "Clave2024")
        policyReceiptsShown(main)
    }

    /** The receipts screen of the car policy 1000234567, listing its receipts. */
    private fun policyReceiptsShown(main: MainToolbarsViewActivity) {
        assertTrue(AppHost.waitUntil { LoginJobTest().nav(main).currentDestination?.id == R.id.receiptsFragment })
        assertTrue(AppHost.waitUntil { AppHost.visibleTexts(main.window.decorView).containsAll(listOf("01/03/2025", "412,37 €")) })
    }

    @Test
    fun homeScreenWidgetShowsItsTilesAndATileOpensTheApp() {
        AppHost.startServer()
        val launcher = shadowOf(AppWidgetManager.getInstance(context))
        val id = launcher.createWidget(Widget::class.java, R.layout.widget)
        val shown = launcher.getViewFor(id)
        assertTrue(AppHost.waitUntil { shown.findViewById<View>(R.id.includeSumaCard).hasOnClickListeners() })
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.ll_first_time_access).visibility)

        shown.findViewById<View>(R.id.includeSumaCard).performClick()
        val opened = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(MainToolbarsViewActivity::class.java.name, opened?.component?.className)
        assertEquals(listOf(R.id.graph_main, R.id.lightLoginViewFragment), opened?.getIntArrayExtra("android-support-nav:controller:deepLinkIds")?.toList())
        assertEquals("widget_suma_card", opened?.getBundleExtra("android-support-nav:controller:deepLinkExtras")?.getString("widget_intent_key"))

        // The claims tile opens the log-in; signed in, its tab opens the car policy's claims web.
        shown.findViewById<View>(R.id.includeReport).performClick()
        val main = Robolectric.buildActivity(MainToolbarsViewActivity::class.java, shadowOf(context as android.app.Application).nextStartedActivity).setup().get()
        assertTrue(AppHost.waitUntil { main.findViewById<Button>(R.id.bLightLoginSign) != null })
        LoginJobTest().signIn(main, "12345678Z", "Clave2024")
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.dataString?.contains("poliza=1000234567") == true })
    }

    /** Signed in before, with the insurer's server now out of reach: the widget still shows its tiles, and the app goes on. */
    @Test
    fun widgetWithTheServerOutOfReachStillShowsItsTiles() {
        LoginJobTest().dashboard()
        AppHost.closeScreens()
        AppHost.server!!.stop()
        // On a device an exception that reaches the main thread ends the app; the host only prints it.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val launcher = shadowOf(AppWidgetManager.getInstance(context))
            val shown = launcher.getViewFor(launcher.createWidget(Widget::class.java, R.layout.widget))
            AppHost.waitUntil(3_000) { false }
            assertTrue(shown.findViewById<View>(R.id.includeSumaCard).hasOnClickListeners())
            assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.ll_first_time_access).visibility)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** With no tow under way, the tab bar's tow tab opens the tow request for the car policy. */
    @Test
    fun towTabWithNoTowUnderWayOpensTheTowRequest() {
        val login = LoginJobTest()
        val main = login.dashboard()
        val tab = { allViews(main.findViewById(R.id.lTabbar)).filterIsInstance<Button>().firstOrNull { it.text == main.getString(R.string.main_tabbar_crane) } }
        assertTrue(AppHost.waitUntil { tab()?.isShown == true })
        tab()!!.performClick()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.towFormFragment && main.findViewById<View>(R.id.btnTowSelectorReserveNow)?.isShown == true })
    }

    @Test
    fun tutorialOpenedFromTheDashboardIsStoredAsSeen() {
        val login = LoginJobTest()
        val main = login.dashboard()
        val nav = login.nav(main)

        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvHomeProfileTutorial)?.hasOnClickListeners() == true })
        // The profile menu opens from the header.
        tap(main, R.id.clHomeHeader)
        tap(main, R.id.tvHomeProfileTutorial)
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.tutorialViewFragment && main.findViewById<TextView>(R.id.tvTutorialJump)?.hasOnClickListeners() == true })
        // The welcome page offers both "Empezar" and "Saltar", which its panel does not cover.
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.bTutorialStart)?.isShown == true })
        val (panel, jump) = listOf(R.id.clTutorialWelcome, R.id.tvTutorialJump).map { android.graphics.Rect().apply { main.findViewById<View>(it).getGlobalVisibleRect(this) } }
        assertTrue(!android.graphics.Rect.intersects(panel, jump))
        tap(main, R.id.tvTutorialJump)

        val stored = context.getSharedPreferences("PREFERENCES_LDA", Context.MODE_PRIVATE)
        assertTrue(AppHost.waitUntil {
            stored.getString("PREFERENCES_SYSTEM", null)?.let { saved ->
                java.io.ObjectInputStream(java.io.ByteArrayInputStream(android.util.Base64.decode(saved, android.util.Base64.NO_WRAP)))
                    .use { (it.readObject() as com.galvadex.lineadirecta.domain.model.PreferencesSystemModel).tutorialShown }
            } == true
        })
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.homeDashboardViewFragment })
    }

    /** The dashboard fetches the email hash once: that it was sent is stored, so no later dashboard asks again. */
    @Test
    fun emailHashFetchedByTheDashboardIsStoredAsSent() {
        LoginJobTest().dashboard()
        val preferences = com.galvadex.lineadirecta.data.manager.ContextPreferencesManager(context)
        assertTrue(AppHost.waitUntil { preferences.getPreferences().preferencesSystemModel.sendEmailHashFirstTime })
    }

    /**
     * The dashboard's policy cards show, within their page, the car's state, plate, product and
     * start date, and the home's state and renewal notice. The notice has no tap of its own: a tap
     * on it is the card's, which opens the policy, where "Mi renovación" opens the renewal. The car's
     * card opens its page, titled for a car or a motorbike alike.
     */
    @Test
    fun policyCardsShowTheirStateAndTheRenewalNoticeLeadsToTheRenewal() {
        val login = LoginJobTest()
        val main = login.dashboard()
        val card = { ref: String -> login.allFragments(main.supportFragmentManager).filterIsInstance<HomeInsuranceViewFragment<*>>().firstOrNull { it.data?.ref == ref }?.view }
        val whole = { view: View? -> view != null && view.isShown && view.height > 0 && android.graphics.Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height } }
        assertTrue(AppHost.waitUntil { card("1000234567")?.let { car -> listOf(R.id.tvCarInsuranceState, R.id.tvCarInsuranceCarplate, R.id.tvCarInsuranceProduct, R.id.tvCarInsuranceDate).all { whole(car.findViewById(it)) } } == true })
        val tappable = { view: View? -> view?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } } }
        // The car's page, which the motorbike shares, has a title that suits both.
        AppHost.tap { tappable(card("1000234567")?.findViewById(R.id.tvCarInsuranceState)) }
        assertTrue(AppHost.waitUntil { main.findViewById<TextView>(R.id.tvInsuranceDetailMotorTitle)?.isShown == true })
        assertEquals("Seguro de vehículo", main.findViewById<TextView>(R.id.tvInsuranceDetailMotorTitle).text.toString())
        main.onBackPressed()
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.homeDashboardViewFragment && card("2000345678") != null })
        // Swiped to the home policy's card.
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomeInsurance).setCurrentItem(1, false)
        val notice = { card("2000345678")?.findViewById<View>(R.id.lyRenovation) }
        assertTrue(AppHost.waitUntil { whole(card("2000345678")?.findViewById(R.id.tvHomeInsuranceState)) && whole(notice()) })
        AppHost.tap { tappable(notice()?.takeIf(whole)) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.policeDetailFragment })
        AppHost.tap { login.allFragments(main.supportFragmentManager).filterIsInstance<com.galvadex.lineadirecta.ui.police.PoliceDetailFragment>().firstOrNull()?.view?.findViewById(R.id.lyRenovation) }
        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.renewalDashboardViewFragment })
    }

    /** Taps [id] as a person would: once it is shown, enabled and has a size. */
    private fun tap(main: MainToolbarsViewActivity, id: Int) = AppHost.tap { main.findViewById(id) }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    private fun postedNotification(): android.app.Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        assertTrue(AppHost.waitUntil { notifications.allNotifications.isNotEmpty() })
        return notifications.allNotifications.last().also { manager.cancelAll() }
    }

    /**
     * With the app running and a session open, a receipts push opens the dashboard with the
     * unpaid-receipts key and the policy it names, which goes on to that policy's receipts; an
     * Adobe push naming a URL opens that page.
     */
    @Test
    fun pushTapWithAnOpenSessionOpensTheScreenItNames() {
        val login = LoginJobTest()
        val main = login.dashboard()
        // The launcher's task list shows the app's task, as it does while the app runs.
        val task = org.robolectric.shadows.ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(android.app.ActivityManager.RecentTaskInfo().apply {
            baseActivity = android.content.ComponentName(context, MainToolbarsViewActivity::class.java)
        })
        shadowOf(context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).setAppTasks(listOf(task))

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Recibo pendiente")
            putString("body", "Tienes un recibo sin pagar")
            putString("screen", "app.recibos.listado")
            putString("polref", "1000234567")
        }))
        val receipts = shadowOf(postedNotification().contentIntent).savedIntents.last()
        assertEquals(MainToolbarsViewActivity::class.java.name, receipts.component?.className)
        assertEquals(R.id.homeDashboardViewFragment, receipts.getIntArrayExtra("android-support-nav:controller:deepLinkIds")?.last())
        val extras = receipts.getBundleExtra("android-support-nav:controller:deepLinkExtras")
        assertEquals("notification_unpaid_receipts", extras?.getString("notification_intent_key"))
        assertEquals("1000234567", extras?.getString("notification_intent_police_key"))
        // Tapped: the receipts of the policy the push names.
        policyReceiptsShown(Robolectric.buildActivity(MainToolbarsViewActivity::class.java, receipts).setup().get())

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("_mId", "m1")
            putString("_dId", "d1")
            putString("title", "Novedades")
            putString("_msg", "Mira lo nuevo")
            putString("screen", "app.abrirurl")
            putString("urlExternal", "https://www.example.com/novedades")
        }))
        val page = shadowOf(postedNotification().contentIntent).savedIntents.last()
        assertEquals(android.content.Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.example.com/novedades", page.dataString)
    }

    /** With a session open, two pushes arriving one right after the other are both posted. */
    @Test
    fun twoPushesInARowAreBothPosted() {
        LoginJobTest().dashboard()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        listOf("Nueva multa", "Recibo devuelto").forEach { title ->
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", title)
                putString("body", title)
                putString("screen", "app.multas.listado")
            }))
        }
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(AppHost.waitUntil(5_000) { notifications.allNotifications.size == 2 })
    }

    /** A Huawei push (HMS payload of name/value pairs) is posted like a Firebase one. */
    @Test
    fun huaweiPushIsPostedFromItsNameValuePairs() {
        AppHost.startServer()
        val service = Robolectric.buildService(MyHuaweiMessagingService::class.java).create().get()
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage("hms", """
            {"paramNameValue": [{"name": "title", "value": "Nueva multa"}, {"name": "body", "value": "Tienes una multa nueva"},
             {"name": "screen", "value": "app.multas.listado"}], "priority": "high", "registrationId": "r1"}
        """.trimIndent()))
        val shown = shadowOf(postedNotification())
        assertEquals("Nueva multa", shown.contentTitle.toString())
        assertEquals("Tienes una multa nueva", shown.contentText.toString())
    }

    /**
     * The tab bar's hire tab shows the insurance products, each card with its label; the car quote
     * opens the insurer's quote page in the browser, logged in through the client's web token.
     */
    @Test
    fun hireTabOpensTheCarQuoteWithTheWebToken() {
        val login = LoginJobTest()
        val main = login.dashboard()
        val hire = main.getString(R.string.main_tabbar_contract)
        val tab = { allViews(main.findViewById(R.id.lTabbar)).filterIsInstance<Button>().firstOrNull { it.text == hire } }
        assertTrue(AppHost.waitUntil { tab()?.isShown == true })
        tab()!!.performClick()
        assertTrue(AppHost.waitUntil { main.findViewById<View>(R.id.cvHireInsuranceCar)?.isShown == true })
        // This brand offers the car and moto cards (home and other are hidden).
        for ((card, label) in listOf(R.id.cvHireInsuranceCar to R.string.label_cv_hire_insurance_car, R.id.cvHireInsuranceMotor to R.string.label_cv_hire_insurance_motor))
            assertEquals(listOf(main.getString(label)), AppHost.visibleTexts(main.findViewById(card)))

        main.findViewById<View>(R.id.cvHireInsuranceCar).performClick()
        var page: android.content.Intent? = null
        // The dashboard's notification-permission request was started before; the page follows.
        assertTrue(AppHost.waitUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_VIEW }?.also { page = it } != null })
        val url = page!!.data!!
        val token = AppHost.server!!.store.webKeys.keys.single()
        assertEquals(token, url.getQueryParameter("tokenWeb"))
        assertEquals("lCotiCoches", url.getQueryParameter("idTransicion"))
        assertEquals("coche", url.getQueryParameter("utm_content"))
    }

    /**
     * The tab bar's expanded options hold the documents entry; with two policies it opens the
     * documents-and-receipts selector.
     */
    @Test
    fun documentsEntryOfTheTabBarOpensTheDocumentsSelector() {
        val login = LoginJobTest()
        val main = login.dashboard()
        val tab = { text: Int -> allViews(main.findViewById(R.id.lTabbar)).filterIsInstance<Button>().firstOrNull { it.text == main.getString(text) } }
        assertTrue(AppHost.waitUntil { tab(R.string.documents_redirect_title)?.isShown == true })
        tab(R.string.documents_redirect_title)!!.performClick()

        assertTrue(AppHost.waitUntil { login.nav(main).currentDestination?.id == R.id.documentsAndReceiptsViewFragment })
    }
}
