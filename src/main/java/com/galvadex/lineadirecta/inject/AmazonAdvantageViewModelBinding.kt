/*
 * Builds an AmazonAdvantageViewModel from four collaborators taken from the Kodein container.
 * invoke casts the binding context to DKodeinAware and resolves each dependency, untagged, through
 * its matching TypeReference subclass in this package. It then passes the four results to the
 * constructor in the order it declares them.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.amazonAdvantage.AmazonAdvantageViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AmazonAdvantageViewModelBinding :  (NoArgBindingKodein<*>) -> AmazonAdvantageViewModel {
    override fun invoke(context: NoArgBindingKodein<*>): AmazonAdvantageViewModel {
        // If the context is not DKodeinAware, this cast throws ClassCastException before any
        // lookup runs. dkodein is the container that every later Instance call queries.
        val di = (context as DKodeinAware).dkodein
        // A null tag selects the untagged binding, and the cast narrows the untyped result to the
        // concrete type.
        val logAnalyticEventUseCase = di.Instance(TT(AmazonAdvantageViewModelBindingLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        val getUriTokenWebUseCase = di.Instance(TT(AmazonAdvantageViewModelBindingGetUriTokenWebUseCaseType()), null) as GetUriTokenWebUseCase
        val myPersonalDataUseCase = di.Instance(TT(AmazonAdvantageViewModelBindingGetClientDataMyPersonalDataUseCaseType()), null) as GetClientDataMyPersonalDataUseCase
        val insuranceManagementMotorUseCase = di.Instance(TT(AmazonAdvantageViewModelBindingGetInsuranceManagementMotorUseCaseType()), null) as GetInsuranceManagementMotorUseCase
        return AmazonAdvantageViewModel(logAnalyticEventUseCase, getUriTokenWebUseCase, myPersonalDataUseCase, insuranceManagementMotorUseCase)
    }
}
