// Stand-in for the Adobe Experience Platform mobile SDK (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.adobe.marketing.mobile

/** Receives the result of an SDK call. */
fun interface AdobeCallback<T> {
    fun call(value: T)
}
