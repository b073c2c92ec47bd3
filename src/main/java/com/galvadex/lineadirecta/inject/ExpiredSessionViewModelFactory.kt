/*
 * Builds an ExpiredSessionViewModel from a no-argument Kodein binding context, pulling its logout,
 * logger and analytics dependencies from the container each time the factory is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.expiredsession.ExpiredSessionViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ExpiredSessionViewModelFactory : (NoArgBindingKodein<Any>) -> ExpiredSessionViewModel {

    override fun invoke(noArgs: NoArgBindingKodein<Any>): ExpiredSessionViewModel {
        // The arguments are positional, so their order must match the constructor's parameter
        // list.
        return ExpiredSessionViewModel(
                noArgs.dkodein.Instance(TT(LogoutUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(LoggerTypeReference()), null),
                noArgs.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()), null)
        )
    }
}
