/*
 * Creates the PhonesServiceManager for Kodein by pulling a ConcurrencyManager and a
 * GetListPhonesUseCase from the container and passing both to its constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListPhonesUseCase
import com.galvadex.lineadirecta.manager.PhonesServiceManager

import es.babel.easymvvm.core.concurrency.ConcurrencyManager

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [PhonesServiceManagerFactory] is the class that performs the operations to create the instance of [PhonesServiceManager]
 */
object PhonesServiceManagerFactory : (NoArgSimpleBindingKodein<*>) -> PhonesServiceManager {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): PhonesServiceManager {
        val concurrencyManager: ConcurrencyManager = receiver.dkodein.Instance(TT(object : TypeReference<ConcurrencyManager>() {}), null)
        // This looks up another use case rather than a repository, so GetListPhonesUseCase must
        // have its own binding for this lookup to succeed.
        val getListPhonesUseCase: GetListPhonesUseCase = receiver.dkodein.Instance(TT(object : TypeReference<GetListPhonesUseCase>() {}), null)
        return PhonesServiceManager(concurrencyManager, getListPhonesUseCase)
    }
}
