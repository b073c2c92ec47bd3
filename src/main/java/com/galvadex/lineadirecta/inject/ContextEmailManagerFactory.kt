/*
 * Kodein binding function that builds a ContextEmailManager from the container's Android Context,
 * creating a new manager on each call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ContextEmailManager
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContextEmailManagerFactory : (NoArgSimpleBindingKodein<Any>) -> ContextEmailManager {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>): ContextEmailManager {
        // The null tag means only the untagged Context binding is looked up.
        val context = bindingKodein.dkodein.Instance(TT(ContextTypeReference()), null)
        return ContextEmailManager(context)
    }

}
