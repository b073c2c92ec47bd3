/*
 * Kodein binding function that builds a new ContextPhoneManager on each call, wrapping the Context
 * resolved from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ContextPhoneManager
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContextPhoneManagerFactory : (NoArgSimpleBindingKodein<Any>) -> ContextPhoneManager {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>): ContextPhoneManager {
        // ContextTypeReference carries the full Context type for the lookup, and the null tag
        // selects the untagged binding.
        val context = bindingKodein.dkodein.Instance(TT(ContextTypeReference()), null)
        return ContextPhoneManager(context)
    }

}
