/*
 * Supplies LdaApiErrorHandler with the container's ResourceManager, resolved by type token and
 * creating a new handler on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.net.LdaApiErrorHandler
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object LdaApiErrorHandlerFactory : (NoArgSimpleBindingKodein<Any>) -> LdaApiErrorHandler {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>): LdaApiErrorHandler {
        // The null tag selects the untagged ResourceManager binding.
        val resourceManager = bindingKodein.dkodein.Instance(TT(ResourceManagerTypeReference()), null)
        return LdaApiErrorHandler(resourceManager)
    }

}
