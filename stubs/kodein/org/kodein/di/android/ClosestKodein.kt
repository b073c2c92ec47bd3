// Stand-in for the Kodein Android glue (kodein-di-framework-android, org.kodein.di.android), written from the app's callers.
package org.kodein.di.android

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyDelegate
import kotlin.reflect.KProperty

/**
 * The Kodein closest to the object holding the property: for a fragment its parent fragment's or
 * activity's, for a view the one of its context, for a context (activity, service) the
 * application's.
 */
fun closestKodein(): LazyDelegate<Kodein> = kodeinDelegate { thisRef -> closestTo(thisRef) }

/**
 * The Kodein closest to this context: the first KodeinAware context among it and the contexts it
 * wraps, else the application's.
 */
fun closestKodein(context: Context): LazyDelegate<Kodein> = kodeinDelegate { contextKodein(context) }

private fun kodeinDelegate(find: (Any?) -> Kodein): LazyDelegate<Kodein> = object : LazyDelegate<Kodein> {
    override fun provideDelegate(receiver: Any?, prop: KProperty<Any?>): Lazy<Kodein> = lazy { find(receiver) }
}

private fun closestTo(thisRef: Any?): Kodein = when (thisRef) {
    is Fragment -> ((thisRef.parentFragment ?: thisRef.activity) as? KodeinAware)?.kodein
        ?: appKodein(thisRef.requireContext())
    is View -> contextKodein(thisRef.context)
    is Context -> appKodein(thisRef)
    else -> throw IllegalArgumentException("No Kodein near ${thisRef?.javaClass?.name}")
}

private fun contextKodein(context: Context): Kodein {
    var current: Context? = context
    while (current != null) {
        if (current is KodeinAware) return current.kodein
        current = (current as? ContextWrapper)?.baseContext
    }
    return appKodein(context)
}

private fun appKodein(context: Context): Kodein = (context.applicationContext as KodeinAware).kodein
