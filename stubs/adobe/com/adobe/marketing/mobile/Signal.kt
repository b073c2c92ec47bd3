// Stand-in for the Adobe Experience Platform mobile SDK (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.adobe.marketing.mobile

/** The signal extension; the app only registers it. */
object Signal {
    @JvmField
    val EXTENSION: Class<*> = Signal::class.java
}
