/*
 * Notification as delivered for display and tracking, with accessors derived from type and
 * trackInfo.
 */
package com.galvadex.lineadirecta.domain.model.notification

import com.galvadex.lineadirecta.domain.model.NotificationNavigationModel

data class NotificationModel(
    val title: String,
    val content: String,
    val type: NotificationType,
    val image: String? = null,
    val icon: Int? = null,
    val screen: NotificationNavigationModel? = null,
    val extraData: Pair<String, Any>? = null,
    val trackInfo: Pair<String?, String?>? = null,
    val url: String? = null,
) {
    val isAdobe: Boolean
        get() = type == NotificationType.ADOBE
    /**
     * messageId and deliveryId read the first and second halves of trackInfo. Both are null when
     * trackInfo is null, and either may be null on its own.
     */
    val messageId: String?
        get() = trackInfo?.first
    val deliveryId: String?
        get() = trackInfo?.second
}
