/*
 * Receives Firebase Cloud Messaging pushes and passes each message's data map straight to the
 * injected NotificationConstructor for display. Kodein resolves that constructor lazily from the
 * closest container. Any exception while showing is caught and logged, so a bad payload does not
 * crash the service.
 */
package com.galvadex.lineadirecta.firebase

import android.util.Log
import com.galvadex.lineadirecta.manager.notification.NotificationConstructor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class MyFirebaseMessagingService : FirebaseMessagingService(), KodeinAware {
    override val kodein: Kodein by closestKodein()

    private val notificationConstructor: NotificationConstructor by instance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Failures from show are caught here, and only a fixed error line is logged, not the
        // exception itself.
        runCatching {
            Log.d(TAG, "From: ${remoteMessage.from}")

            val notificationData = remoteMessage.data
            notificationConstructor.show(notificationData)
        }.exceptionOrNull()?.also {
            Log.e(TAG, "ERROR: PUSH RECEIVED BUT PARAMS ARE WRONG")
        }
    }

    override fun onNewToken(token: String) {
        // The new token is only logged; nothing here stores or sends it.
        Log.d(TAG, "Refreshed token: $token")
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
