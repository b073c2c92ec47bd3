/*
 * Shows one notification described by a NotificationModel and returns nothing.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.notification.NotificationModel

interface NotificationManager {
    fun showNotification(notification: NotificationModel)
}
