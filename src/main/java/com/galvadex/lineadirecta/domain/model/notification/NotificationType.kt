package com.galvadex.lineadirecta.domain.model.notification

/**
 * isAdobe in NotificationModel tests for ADOBE.
 */
internal enum class NotificationType {
    FIREBASE,
    ADOBE,
    UNKNOWN
}
