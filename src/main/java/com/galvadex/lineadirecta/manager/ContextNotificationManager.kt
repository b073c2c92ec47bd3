/*
 * Shows a system notification from a NotificationModel. The visual part (icons, a channel on
 * Android O and later, a big picture or big text style) is built on the calling thread. A
 * coroutine on the shared concurrency manager then reads the last session to settle which screen a
 * tap should open. checkScreenNavigation turns that screen into a PendingIntent, either a
 * navigation deep link into the main activity or a view intent for a URL. The notification is then
 * posted under a random id. If the session lookup throws, the notification is still posted,
 * pointing at the login screen.
 */
package com.galvadex.lineadirecta.manager

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.toBitmap
import com.galvadex.lineadirecta.domain.RANDOM_MAX_ID_NOTIFICATION
import com.galvadex.lineadirecta.domain.manager.NotificationManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.NotificationNavigationModel
import com.galvadex.lineadirecta.domain.model.notification.NotificationModel
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.utils.fromHtml
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import es.babel.easymvvm.core.concurrency.tryCatchFinally
import kotlinx.coroutines.cancel
import java.security.SecureRandom

private const val TICKER = "ticker"

class ContextNotificationManager(
  private val context: Context,
  private val resourcesManager: ResourceManager,
  private val concurrencyManager: ConcurrencyManager,
  private val lastSessionUseCase: GetLastSessionUseCase
) : NotificationManager {

  companion object {
    private const val NO_RESOURCE = -1
  }

  override fun showNotification(notification: NotificationModel) {
    val notificationManager = context.getSystemService(
      Context.NOTIFICATION_SERVICE
    ) as android.app.NotificationManager

    val largeIcon: Bitmap
    // The small icon always comes from the resource manager; only the large icon can be overridden
    // per notification.
    val notificationIconSmall: Int = resourcesManager.getNotificationIconSmall()
    // A notification's own icon resource wins; otherwise the resource manager's default large icon
    // is decoded.
    if (notification.icon != null) {
      largeIcon = BitmapFactory.decodeResource(
        context.resources,
        notification.icon ?: NO_RESOURCE
      )
    } else {
      largeIcon = BitmapFactory.decodeResource(
        context.resources,
        resourcesManager.getNotificationIcon()
      )
    }
    val notificationBuilder: Notification.Builder

    // Channels exist only from API 26. Creating a channel with an id that already exists does not
    // add a second channel, so this runs on every notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationChannel = NotificationChannel(
        "FIREBASE_NOTIFICATION_CHANNEL_PENALTY_ID_TAG",
        "ticker",
        android.app.NotificationManager.IMPORTANCE_HIGH
      )
      notificationChannel.description = "notifyChannelDescription"
      notificationChannel.enableLights(true)
      notificationChannel.lightColor = Color.RED
      notificationChannel.enableVibration(true)
      notificationManager.createNotificationChannel(notificationChannel)

      // setChannelId on the next line replaces the id passed here, so the notification is posted
      // to the channel created just above.
      notificationBuilder =
        Notification.Builder(context, "FIREBASE_NOTIFICATION_PENALTY_TAG")
      notificationBuilder.setChannelId("FIREBASE_NOTIFICATION_CHANNEL_PENALTY_ID_TAG")
    } else {
      notificationBuilder = Notification.Builder(context)
    }

    val style = Notification.BigPictureStyle()
    // Built before the style is chosen. When the image is null, toBitmap is not called and the
    // style holds no bitmap.
    val bigPicture = style.bigPicture(notification.image?.toBitmap())

    // setAutoCancel removes the notification once tapped, and the content text is parsed from HTML
    // before display.
    notificationBuilder
      .setContentTitle(notification.title)
      .setContentText(notification.content.fromHtml())
      .setAutoCancel(true)
      .setSmallIcon(notificationIconSmall)
      .setLargeIcon(largeIcon)
      .setStyle(
        if (
          notification.image.isNullOrEmpty().not() &&
          notification.trackInfo?.first.isNullOrEmpty().not()
        ) {
          // The picture style is used only when the image is non-empty and trackInfo's first
          // element is non-empty as well; either one missing falls back to big text.
          bigPicture
        } else {
          Notification.BigTextStyle()
        }
      )

    // Read before the coroutine starts; the when below switches on this value.
    val screenNotification =
      notification.screen

    // The session lookup runs asynchronously, so the notification appears only after it returns or
    // fails. Either path ends by cancelling this task only, so the other pending lookups on the
    // shared manager still post their notifications.
    concurrencyManager.launch {
      tryCatchFinally(
        tryBlock = {
          //Checks the token.
          val session = lastSessionUseCase.execute(Unit)

          notification.copy(
            screen =
            when (screenNotification) {
              // Receipts stay as the target only when the session has a token and the app has a
              // live task. For example, a token with no running task gives LOGIN.
              NotificationNavigationModel.RECEIPTS_VIEW -> {
                when (!session.token.isEmpty() && isApplicationRunning(context = context)) {
                  true -> NotificationNavigationModel.RECEIPTS_VIEW

                  false -> NotificationNavigationModel.LOGIN
                }
              }

              // Penalties and URL targets pass through unchanged and need no session.
              NotificationNavigationModel.PENALTIES_LIST_VIEW -> {
                NotificationNavigationModel.PENALTIES_LIST_VIEW
              }

              NotificationNavigationModel.OPEN_URL -> {
                NotificationNavigationModel.OPEN_URL
              }

              else -> {
                // Any other value, null included, is mapped to LOGIN.
                NotificationNavigationModel.LOGIN
              }
            }
          ).let { model ->

            setPendingIntentAndLaunchNotification(
              builder = notificationBuilder,
              notificationManager = notificationManager,
              notification = model
            )

          }
        },
        catchBlock = {

          // in case of any exception we need to continue with the regular notification.
          setPendingIntentAndLaunchNotification(
            builder = notificationBuilder,
            notificationManager = notificationManager,
            notification = notification.copy(
              screen = NotificationNavigationModel.LOGIN
            )
          )
        },
        finallyBlock = {
          cancel()
        })

    }

  }

  /**
   * Checks the app's own tasks and is true when any task's base activity has this package name,
   * compared ignoring case. A task with no base activity never matches.
   */
  private fun isApplicationRunning(context: Context) =

    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
      .appTasks.any {
        context.packageName
          .equals(it.taskInfo.baseActivity?.packageName, true)
      }

  /**
   * Fallback used when a deep link yields no PendingIntent. It is a broadcast intent aimed at this
   * class, with the fixed request code 0, so repeated calls update the same PendingIntent.
   */
  private fun getDefaultIntent(context: Context): PendingIntent =
    PendingIntent.getBroadcast(
      context, 0, Intent(
        context,
        this::class.java
      ), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )


  /**
   * The builder is shared by both paths of the coroutine in showNotification; this sets the
   * content intent last, just before build.
   */
  private fun setPendingIntentAndLaunchNotification(
    builder: Notification.Builder,
    notificationManager: android.app.NotificationManager,
    notification: NotificationModel
  ) {
    builder.setContentIntent(
      checkScreenNavigation(notification = notification)
    )

    // The id is drawn from zero up to RANDOM_MAX_ID_NOTIFICATION. Notifications with different ids
    // stack, while a repeated id replaces the one already shown.
    notificationManager.notify(
      SecureRandom().nextInt(RANDOM_MAX_ID_NOTIFICATION),
      builder.build()
    )
  }

  /**
   * Builds the pending intent that opens the destination given by
   * the screen of the [notification], passing its extra data and
   * tracking ids as arguments.
   */
  private fun checkScreenNavigation(
    notification: NotificationModel
  ): PendingIntent? {
    // Stays null when the screen is null or matches no branch, and the notification then carries
    // no content intent.
    var pendingIntent: PendingIntent? = null
    // Each call gets its own request code, so earlier intents keep their own extras.
    val requestCode = SecureRandom().nextInt()

    notification.screen?.let {
      when (it) {
        NotificationNavigationModel.PENALTIES_LIST_VIEW -> {
          // The penalties list opens the home dashboard and carries only the tracking ids, with no
          // intent key or extra data.
          val destination = R.id.homeDashboardViewFragment

          // All deep links use a per-call request code with FLAG_UPDATE_CURRENT, so each
          // notification keeps the extras of its own intent.
          pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(destination)
            .setArguments(
              Bundle().apply {
                handleAdobeTrackInfo(
                  bundle = this,
                  messageId = notification.messageId,
                  deliveryId = notification.deliveryId
                )
              }
            )
            .createTaskStackBuilder()
            .getPendingIntent(
              requestCode,
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ) ?: getDefaultIntent(context)

        }

        // Receipts open the same dashboard as penalties but add the intent key and the extra data
        // pair, so the destination can tell the two apart.
        NotificationNavigationModel.RECEIPTS_VIEW -> {
          val destination = R.id.homeDashboardViewFragment

          pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(destination)
            .setArguments(
              Bundle().apply {
                putString("notification_intent_key", "notification_unpaid_receipts")

                // The pair's first value is the key and the second, as text, is the value. When
                // extraData is null, this stores the text "null" under a null key.
                putString(notification.extraData?.first, notification.extraData?.second.toString())

                handleAdobeTrackInfo(
                  bundle = this,
                  messageId = notification.messageId,
                  deliveryId = notification.deliveryId
                )

              }
            )
            .createTaskStackBuilder()
            .getPendingIntent(
              requestCode,
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ) ?: getDefaultIntent(context)

        }
        // Login, remembered login and light login differ only in destination; each carries the
        // same intent key, extra data and tracking ids as receipts.
        NotificationNavigationModel.LOGIN -> {
          val destination = R.id.LoginViewFragment

          pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(destination)
            .setArguments(
              Bundle().apply {
                putString("notification_intent_key", "notification_unpaid_receipts")

                putString(notification.extraData?.first, notification.extraData?.second.toString())
                handleAdobeTrackInfo(
                  bundle = this,
                  messageId = notification.messageId,
                  deliveryId = notification.deliveryId
                )

              }
            )
            .createTaskStackBuilder()
            .getPendingIntent(
              requestCode,
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ) ?: getDefaultIntent(context)

        }

        NotificationNavigationModel.REMEMBERED_LOGIN -> {
          val destination = R.id.rememberedLoginViewFragment

          pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(destination)
            .setArguments(
              Bundle().apply {
                putString("notification_intent_key", "notification_unpaid_receipts")

                putString(notification.extraData?.first, notification.extraData?.second.toString())
                handleAdobeTrackInfo(
                  bundle = this,
                  messageId = notification.messageId,
                  deliveryId = notification.deliveryId
                )

              }
            )
            .createTaskStackBuilder()
            .getPendingIntent(
              requestCode,
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ) ?: getDefaultIntent(context)

        }
        NotificationNavigationModel.LIGHT_LOGIN -> {
          val destination = R.id.lightLoginViewFragment

          pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(MainToolbarsViewActivity::class.java)
            .setGraph(R.navigation.navigation_main)
            .setDestination(destination)
            .setArguments(
              Bundle().apply {
                putString("notification_intent_key", "notification_unpaid_receipts")

                putString(notification.extraData?.first, notification.extraData?.second.toString())
                handleAdobeTrackInfo(
                  bundle = this,
                  messageId = notification.messageId,
                  deliveryId = notification.deliveryId
                )

              }
            )
            .createTaskStackBuilder()
            .getPendingIntent(
              requestCode,
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ) ?: getDefaultIntent(context)

        }
        // A missing url becomes an empty string before parsing. The request code here is the fixed
        // 0 rather than the per-call code.
        NotificationNavigationModel.OPEN_URL -> {
          val url: Uri = Uri.parse(notification.url ?: "")
          // Because the URI is part of PendingIntent matching, different URLs still get distinct
          // PendingIntents; two notifications with the same URL share one.
          pendingIntent = PendingIntent.getActivity(
            context, 0,
            Intent(Intent.ACTION_VIEW, url), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
          )
        }
        else -> {
        }
      }
    }
    return pendingIntent
  }

  /**
   * Each id is put only when non-null, so a missing key in the arguments means that id was absent.
   */
  private fun handleAdobeTrackInfo(
    bundle: Bundle, messageId: String?, deliveryId: String?,
  ) {
    messageId?.let { bundle.putString("notification_message_id", messageId) }
    deliveryId?.let { bundle.putString("notification_delivery_id", deliveryId) }
  }
}
