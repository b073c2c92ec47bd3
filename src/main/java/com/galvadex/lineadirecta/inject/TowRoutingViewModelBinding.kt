/*
 * Assembles a TowRoutingViewModel from nine dependencies, resolved when invoke runs. Each comes
 * from the direct Kodein container by type token with a null tag. The tokens are the TypeReference
 * subclasses in this package, plus LogAnalyticsEventTypeReference.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.tow.routing.TowRoutingViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowRoutingViewModelBinding : (NoArgBindingKodein<Any>) -> TowRoutingViewModel {

    override fun invoke(args: NoArgBindingKodein<Any>): TowRoutingViewModel {
        // Each Instance call takes its return type from the token, so two swapped tokens of
        // different types fail to compile. Arguments must still keep the constructor's positional
        // order.
        return TowRoutingViewModel(
            args.dkodein.Instance(TT(GetTowServiceDataUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(CancelTowServiceUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(CalculateRoutesUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(GetClientAndUpdateSessionTypeReference()), null),
            args.dkodein.Instance(TT(GetUriTokenWebUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(PhoneManagerTypeReference()), null),
            args.dkodein.Instance(TT(GetIpUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(GetWebTokenToLoginUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(LogAnalyticsEventTypeReference()), null)
        )
    }
}
