// Stand-in for Kodein's org.kodein.di.instance (the later Kodein name), written from the app's callers; it forwards to org.kodein.di.generic.instance.
@file:JvmName("KodeinInstanceShim")
package org.kodein.di

import org.kodein.di.generic.instance as genericInstance

/**
 * Gets an instance of T, bound with this tag, from the receiver's Kodein.
 */
inline fun <reified T : Any> KodeinAware.instance(tag: Any? = null): KodeinProperty<T> = genericInstance<T>(tag)
