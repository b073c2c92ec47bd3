package com.galvadex.lineadirecta

import android.app.NotificationManager
import android.content.Context
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.firebase.MyFirebaseMessagingService
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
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
 * Issue 7, "home and shortcuts": a push notification delivered to the app's messaging service as
 * the push host would, and the home-screen widget updated as the launcher would.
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
            putString("title", "Nueva multa")
            putString("body", "Tienes una multa nueva")
            putString("screen", "app.multas.listado")
        })
        service.onMessageReceived(message)

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(AppHost.waitUntil { notifications.allNotifications.isNotEmpty() })
        val posted = notifications.allNotifications.single()
        val shown = shadowOf(posted)
        assertEquals("Nueva multa", shown.contentTitle.toString())
        assertEquals("Tienes una multa nueva", shown.contentText.toString())
        val opens = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(MainToolbarsViewActivity::class.java.name, opens.component?.className)
        val ids = opens.getIntArrayExtra("android-support-nav:controller:deepLinkIds")
        // No session is stored on the device, so the tap opens the log-in screen (the graph's start).
        assertEquals(listOf(R.id.graph_main), ids?.toList())
        assertEquals("notification_unpaid_receipts", opens.getBundleExtra("android-support-nav:controller:deepLinkExtras")?.getString("notification_intent_key"))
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
    }
}
