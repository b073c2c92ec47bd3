/*
 * Builds the home-screen widget's RemoteViews, wires a tap action onto each area and pushes the
 * result to every placed instance of this provider. A load starts from onUpdate or from a
 * broadcast carrying WIDGET_ID_KEY: both store the manager and widget ids, then onLoadWidget
 * creates a presenter and runs a main-thread coroutine. That coroutine asks isRemembered, builds
 * the PendingIntents, builds the views from them, calls showWidgets and finally updateWidgets. All
 * of this is shared through lateinit fields, so that order is required: the views read the
 * intents, and the setters and updateWidgets read the views. The companion's updateAllWidgets
 * drives the same path on a fresh instance.
 */
package com.galvadex.lineadirecta.ui.widget.View

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.navigation.NavDeepLinkBuilder

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.widget.Presenter.IPresenterWidget
import com.galvadex.lineadirecta.ui.widget.Presenter.PresenterWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of App Widget functionality.
 */
class Widget : AppWidgetProvider(), IWidget {

    /**
     * Set by onUpdate or onReceive before each load; updateWidgets reads both, so calling it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appWidgetManager: AppWidgetManager
    private lateinit var appWidgetIds: IntArray
    /**
     * Replaced on every load; the setters only change this object, and the screen changes only
     * when updateWidgets sends it.
     */
    private lateinit var views: RemoteViews
    private lateinit var presenterWidget: IPresenterWidget
    //PendingIntent
    private lateinit var pendingIntentSuma: PendingIntent
    /**
     * Each card gets its own request code (suma 1, tow 2, report 3), so the system keeps them as
     * separate PendingIntents despite FLAG_UPDATE_CURRENT.
     */
    private lateinit var pendingIntentTow: PendingIntent
    private lateinit var pendingIntentReport: PendingIntent
    private lateinit var pendingIntentLogin: PendingIntent

    /**
     * Broadcasts WIDGET_ID_KEY back to this provider, which makes onReceive reload the widget.
     */
    private lateinit var pendingIntentUpdate: PendingIntent

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        this.appWidgetManager = appWidgetManager
        this.appWidgetIds = appWidgetIds

        onLoadWidget(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class dispatches the standard widget actions, such as routing an update to
        // onUpdate; only the refresh action is handled here.
        super.onReceive(context, intent)

        if (WIDGET_ID_KEY == intent.action) {
            // The refresh broadcast carries no ids, so the ids of every placed instance are looked
            // up from the component.
            appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, Widget::class.java)
            appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

            onLoadWidget(context)
        }
    }

    private fun onLoadWidget(context: Context) {
        presenterWidget = PresenterWidget(context, this)

        // onLoadWidget returns before this coroutine runs, so the fields are assigned later on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val bRemembered = presenterWidget.isRemembered()
            // Must run before initializeRemoteViews, which reads the PendingIntent fields.
            initializeIntents(context, bRemembered)
            views = initializeRemoteViews(context)
            // Started once views is set, as the presenter's own coroutine calls the view setters.
            presenterWidget.showWidgets()

            // Setter calls made after this point appear only after another updateWidgets.
            updateWidgets()
        }
    }

    private fun initializeRemoteViews(context: Context): RemoteViews {

        val remoteViews = RemoteViews(context.packageName, R.layout.widget)

        remoteViews.setOnClickPendingIntent(R.id.includeSumaCard, pendingIntentSuma)
        remoteViews.setOnClickPendingIntent(R.id.includeTow, pendingIntentTow)
        remoteViews.setOnClickPendingIntent(R.id.includeReport, pendingIntentReport)
        remoteViews.setOnClickPendingIntent(R.id.btn_first_time_access, pendingIntentLogin)

        // Both the first-time-access area and the top bar image send the refresh broadcast.
        remoteViews.setOnClickPendingIntent(R.id.ll_first_time_access, pendingIntentUpdate)
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_top_bar, pendingIntentUpdate)

        return remoteViews
    }

    override fun updateWidgets() {
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    override fun setSumaCardViewVisibility(visibility: Int) {
        views.setViewVisibility(R.id.includeSumaCard, visibility)
    }

    override fun setTowViewVisibility(visibility: Int) {
        views.setViewVisibility(R.id.includeTow, visibility)
    }

    override fun setReportViewVisibility(visibility: Int) {
        views.setViewVisibility(R.id.includeReport, visibility)
    }

    override fun setLoginViewVisibility(visibility: Int) {
        views.setViewVisibility(R.id.ll_first_time_access, visibility)
    }

    override fun setSumaCardText(sumaDiscountAcumulatedMoney: String) {
        views.setTextViewText(R.id.tvSumaSumText, sumaDiscountAcumulatedMoney)
    }

    private suspend fun initializeIntents(context: Context, bRemembered: Boolean) {

        // If bRemembered is true, all three cards open rememberedLoginViewFragment; otherwise they
        // open lightLoginViewFragment. The login button always opens LoginViewFragment.
        val idNavigationFragment = if (bRemembered) R.id.rememberedLoginViewFragment else R.id.lightLoginViewFragment

        //suma card intent
        val builderSuma = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(idNavigationFragment)

        val bundleSuma = Bundle()
        // The three card intents differ only in this argument's value, so one destination receives
        // widget_suma_card, widget_tow or widget_report.
        bundleSuma.putString("widget_intent_key", "widget_suma_card")

        // If getPendingIntent returns null, the default broadcast is used instead.
        pendingIntentSuma = builderSuma.setArguments(bundleSuma).createTaskStackBuilder().getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) ?: getDefaultIntent(context)


        //tow intent
        val builderTow = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(idNavigationFragment)

        val bundleTow = Bundle()
        bundleTow.putString("widget_intent_key", "widget_tow")

        pendingIntentTow = builderTow.setArguments(bundleTow).createTaskStackBuilder().getPendingIntent(2, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) ?: getDefaultIntent(context)

        //reports intent
        val builderReports = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(idNavigationFragment)

        val bundleReports = Bundle()
        bundleReports.putString("widget_intent_key", "widget_report")

        pendingIntentReport = builderReports.setArguments(bundleReports).createTaskStackBuilder().getPendingIntent(3, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) ?: getDefaultIntent(context)

        //first time intent
        pendingIntentLogin = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(R.id.LoginViewFragment)
            .createTaskStackBuilder().getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) ?: getDefaultIntent(context)


        val intentUpdate = Intent(context, this.javaClass).setAction(WIDGET_ID_KEY)
        // Request code 0 is shared with the default intent, but the action differs, so they stay
        // distinct PendingIntents.
        pendingIntentUpdate = PendingIntent.getBroadcast(context, 0, intentUpdate, this.queIntentFlag())
    }

    private fun getDefaultIntent(context: Context): PendingIntent {
        // Carries no action, so a tap on it fails onReceive's WIDGET_ID_KEY check and triggers no
        // reload.
        return PendingIntent.getBroadcast(context, 0, Intent(context ,this.javaClass) ,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun queIntentFlag(): Int {
        // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there; earlier versions get 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
    }

    companion object {
        const val WIDGET_ID_KEY = "mywidgetproviderwidgetids"

        fun updateAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, Widget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

            // With no placed widgets, nothing is built.
            if (appWidgetIds.isNotEmpty()) {
                // A new provider instance holds its own state; it does not share fields with the
                // instance the system invokes.
                val widget = Widget()
                widget.onUpdate(context, appWidgetManager, appWidgetIds)
            }
        }
    }
}
