// Stand-in for the Adobe Experience Platform mobile SDK (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.adobe.marketing.mobile

/**
 * Campaign Classic push registration and tracking. With no Adobe backend, the calls have no
 * effect.
 */
object CampaignClassic {

    @JvmField
    val EXTENSION: Class<*> = CampaignClassic::class.java

    @JvmStatic
    fun registerDevice(token: String, userKey: String, additionalParameters: Map<String, Any>) = Unit

    @JvmStatic
    fun trackNotificationReceive(trackInfo: Map<String, String>) = Unit

    @JvmStatic
    fun trackNotificationClick(trackInfo: Map<String, String>) = Unit
}
