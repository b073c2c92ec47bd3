// Stand-in for the Adobe Experience Platform mobile SDK (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.adobe.marketing.mobile

import android.app.Application

/**
 * Core of the SDK: remembers the application, the registered extensions and the app id.
 */
object MobileCore {

    @Volatile
    private var application: Application? = null

    @Volatile
    private var appId: String? = null

    private val extensions = LinkedHashSet<Class<*>>()

    @JvmStatic
    fun setApplication(application: Application) {
        this.application = application
    }

    /**
     * Registers [extensions] at once, then gives [completionCallback] the list of every
     * extension registered so far.
     */
    @JvmStatic
    fun registerExtensions(extensions: List<Class<*>>, completionCallback: AdobeCallback<Any>?) {
        val registered = synchronized(this.extensions) {
            this.extensions.addAll(extensions)
            this.extensions.toList()
        }
        completionCallback?.call(registered)
    }

    @JvmStatic
    fun configureWithAppID(appId: String) {
        this.appId = appId
    }
}
