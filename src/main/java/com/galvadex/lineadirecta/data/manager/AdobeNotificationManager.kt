/*
 * Contract for setting up the push-messaging SDK, registering a device for a person reference, and
 * reporting notification receipt and opens.
 */
package com.galvadex.lineadirecta.data.manager

import android.app.Application

interface AdobeNotificationManager {

    fun configureAppId(application: Application)

    fun registerDevice(refPerson: String)

    fun trackNotificationReceiver(messageId: String?, deliveryId: String?)

    fun trackNotificationClick(messageId: String?, deliveryId: String?)
}
