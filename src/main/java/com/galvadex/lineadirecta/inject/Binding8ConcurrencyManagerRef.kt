/*
 * Keeps the ConcurrencyManager generic type at runtime for Kodein instance resolution.
 */
package com.galvadex.lineadirecta.inject

import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import org.kodein.di.TypeReference

class Binding8ConcurrencyManagerRef : TypeReference<ConcurrencyManager>()
