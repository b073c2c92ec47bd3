/*
 * Sources a notification can come from; NotificationModel.isAdobe tests for ADOBE.
 */
package com.galvadex.lineadirecta.domain.model.notification

enum class NotificationType {
    FIREBASE,
    ADOBE,
    UNKNOWN
}
