/*
 * Contract for showing a notification built from a push payload map.
 */
package com.galvadex.lineadirecta.manager.notification

interface NotificationConstructor {

    fun show(data: Map<String, String>): Boolean
}
