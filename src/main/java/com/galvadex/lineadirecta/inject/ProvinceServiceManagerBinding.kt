/*
 * Builds a ProvinceServiceManager and hands it the ConcurrencyManager resolved from the Kodein
 * container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.ProvinceServiceManager
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Unlike the repository-backed bindings, this one depends only on ConcurrencyManager.
 */
internal val ProvinceServiceManagerBinding: NoArgSimpleBindingKodein<Any>.() -> ProvinceServiceManager = {
    ProvinceServiceManager(instance<ConcurrencyManager>())
}
