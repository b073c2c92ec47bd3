/*
 * Handles an incoming push payload. It picks the Adobe builder when the "_mId" key is present and
 * the Firebase builder otherwise, then builds the model. Adobe receipts are reported through
 * AdobeNotificationManager, and the model is then passed to NotificationManager for display.
 */
package com.galvadex.lineadirecta.manager.notification

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.manager.NotificationManager
import com.galvadex.lineadirecta.domain.model.notification.NotificationModel

class ContextNotificationConstructor(
    private val notificationManager: NotificationManager,
    private val adobeManager: AdobeNotificationManager
) : NotificationConstructor {

    override fun show(data: Map<String, String>): Boolean {
        // An empty payload is rejected before any builder runs, so nothing is tracked or shown and
        // the caller gets false. Any other payload returns true.
        if (data.isEmpty()) return false
        val notification = getNotificationBuilder(data).getNotification(data)
        // Tracking is reported before the notification is displayed.
        processWithTracking(notification)
        notificationManager.showNotification(notification)
        return true
    }

    private fun processWithTracking(notificationModel: NotificationModel) {
        if (notificationModel.isAdobe) {
            trackAdobe(
                notificationModel.trackInfo?.first,
                notificationModel.trackInfo?.second
            )
        }
    }

    private fun trackAdobe(messageId: String?, deliveryId: String?) {
        adobeManager.trackNotificationReceiver(messageId, deliveryId)
    }

    private fun isAdobe(data: Map<String, String>): Boolean {
        val adobeKey = "_mId"
        return data.containsKey(adobeKey)
    }

    private fun getNotificationBuilder(data: Map<String, String>) =
        if (isAdobe(data)) AdobeNotificationBuilder() else FirebaseNotificationBuilder()
}
