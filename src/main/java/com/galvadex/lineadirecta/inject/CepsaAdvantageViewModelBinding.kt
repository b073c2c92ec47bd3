/*
 * Builds the view model from four instances taken from the direct Kodein container. Each instance
 * is keyed by one of this package's TypeReference subclasses, with no tag.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage.CepsaAdvantageViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * As a function object from binding context to view model, it can be passed wherever Kodein
 * expects a binding lambda.
 */
internal object CepsaAdvantageViewModelBinding: (NoArgBindingKodein<*>) -> CepsaAdvantageViewModel {
    /**
     * Arguments are resolved in constructor order, and tag = null selects the untagged binding. If
     * a type has no binding, resolution fails.
     */
    override fun invoke(p1: NoArgBindingKodein<*>): CepsaAdvantageViewModel = CepsaAdvantageViewModel(
        p1.dkodein.Instance(type = TT(CepsaAdvantageLogAnalyticsEventUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(CepsaAdvantageGetUriTokenWebUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(CepsaAdvantageGetClientDataMyPersonalDataUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(CepsaAdvantageGetInsuranceManagementMotorUseCaseTypeReference()), tag = null)
    )

}
