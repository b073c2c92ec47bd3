/*
 * Application entry point that builds the dependency graph and then sets up Adobe notifications.
 * The data module is imported into the builder, and the app module is returned for the base class
 * to install.
 */
package com.galvadex.lineadirecta.base

import com.galvadex.lineadirecta.data.injection.generateDataModule
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.inject.generateAppModule
import es.babel.easymvvm.android.base.EmaApplication
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class LdaApplication : EmaApplication() {

    /**
     * Resolved lazily from Kodein, so it must not be read before injection is set up.
     */
    private val adobeNotificationManager: AdobeNotificationManager by instance()

    override fun injectAppModule(kodein: Kodein.MainBuilder) = setupAppModules(kodein)

    private fun setupAppModules(kodein: Kodein.MainBuilder): Kodein.Module {
        kodein.import(generateDataModule())
        return generateAppModule(this)
    }

    override fun onCreate() {
        // super.onCreate comes first so the graph exists when the manager is first resolved.
        super.onCreate()
        initializeAdobeNotifications()
    }

    private fun initializeAdobeNotifications() {
        adobeNotificationManager.configureAppId(this)
    }
}
