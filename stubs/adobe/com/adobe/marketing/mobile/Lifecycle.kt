// Stand-in for the Adobe Experience Platform mobile SDK (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.adobe.marketing.mobile

/** The app lifecycle extension; the app only registers it. */
object Lifecycle {
    @JvmField
    val EXTENSION: Class<*> = Lifecycle::class.java
}
