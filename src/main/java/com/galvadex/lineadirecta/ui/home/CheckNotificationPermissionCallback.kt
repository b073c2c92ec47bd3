package com.galvadex.lineadirecta.ui.home

/**
 * Callback for the notification permission request; the result is ignored.
 */
object CheckNotificationPermissionCallback : (Boolean) -> Unit {
    /**
     * Nothing happens whether the permission is granted or denied.
     */
    override fun invoke(granted: Boolean) {
    }
}
