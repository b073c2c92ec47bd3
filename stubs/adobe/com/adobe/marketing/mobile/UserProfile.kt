// Stand-in for the Adobe Experience Platform mobile SDK (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.adobe.marketing.mobile

/** The user profile extension; the app only registers it. */
object UserProfile {
    @JvmField
    val EXTENSION: Class<*> = UserProfile::class.java
}
