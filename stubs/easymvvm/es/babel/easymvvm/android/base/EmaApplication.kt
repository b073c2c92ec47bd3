// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.base

import android.app.Application
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * Application holding the app-wide Kodein container, built on first use from injectAppModule.
 */
abstract class EmaApplication : Application(), KodeinAware {

    override val kodein: Kodein by Kodein.lazy {
        import(injectAppModule(this))
    }

    abstract fun injectAppModule(kodein: Kodein.MainBuilder): Kodein.Module
}
