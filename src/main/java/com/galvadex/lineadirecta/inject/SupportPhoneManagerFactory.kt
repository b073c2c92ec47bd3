/*
 * Binding function that creates a SupportPhoneManager from the result of isPenelope(), without
 * resolving anything from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.SupportPhoneManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object SupportPhoneManagerFactory : (NoArgSimpleBindingKodein<Any>) -> SupportPhoneManager {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>): SupportPhoneManager {
        // isPenelope() is called again on every invoke.
        return SupportPhoneManager(isPenelope())
    }

}
