/*
 * Receives HMS push messages, parses the data string as JSON into HuaweiNotificationModel and
 * flattens its name/value pairs into a map. That map goes to the same NotificationConstructor the
 * Firebase service uses, so both push providers share one display path. JSON parsing errors and
 * display errors are caught together and reported by one fixed log line.
 */
package com.galvadex.lineadirecta.firebase

import android.util.Log
import com.galvadex.lineadirecta.manager.notification.NotificationConstructor
import com.galvadex.lineadirecta.model.HuaweiNotificationModel
import com.google.gson.Gson
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class MyHuaweiMessagingService : HmsMessageService(), KodeinAware {
    override val kodein: Kodein by closestKodein()

    private val notificationConstructor: NotificationConstructor by instance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        runCatching {
            Log.d(TAG, "From: ${remoteMessage.from}")
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            // The payload is JSON with a list of name/value pairs; turn it into a map
            val notificationData = Gson().fromJson(remoteMessage.data, HuaweiNotificationModel::class.java)
                .paramNameValue.map { it.name to it.value }.toMap()
            // If two pairs share a name, toMap keeps the later value, so show receives one value
            // per name.
            notificationConstructor.show(notificationData)
        }.exceptionOrNull()?.also {
            Log.e(TAG, "ERROR: PUSH RECEIVED BUT PARAMS ARE WRONG")
        }
    }

    /**
     * Left empty: a refreshed HMS token is neither logged nor stored.
     */
    override fun onNewToken(token: String) {
    }

    companion object {
        private const val TAG = "MyHuaweiMsgService"
    }
}
