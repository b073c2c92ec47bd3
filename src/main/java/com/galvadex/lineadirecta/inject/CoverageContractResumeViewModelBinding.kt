/*
 * Builds a CoverageContractResumeViewModel for Kodein from nine dependencies. Each one is fetched
 * from the calling container by an untagged type lookup. Every dependency has its own
 * TypeReference subclass, but the key is the captured type, so each request lands on whatever
 * binding exists for that type. The arguments are positional and follow the view model
 * constructor's parameter order, so adding or reordering constructor parameters means editing this
 * list to match.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateAdditionalCoverageMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.CoverageContractResumeViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A stateless singleton that implements Kodein's no-argument factory function type, so the object
 * itself serves as the factory.
 */
internal object CoverageContractResumeViewModelBinding : (NoArgBindingKodein<Any>) -> CoverageContractResumeViewModel {
    /**
     * Each argument repeats the DKodeinAware cast on the same context. Lookups run in argument
     * order, and an exception from any cast or lookup stops construction before the view model is
     * created, so later dependencies are never resolved.
     */
    override fun invoke(kodein: NoArgBindingKodein<Any>): CoverageContractResumeViewModel =
        CoverageContractResumeViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeGetClientDataMyPersonalDataUseCaseType()), null) as GetClientDataMyPersonalDataUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeGetInsuranceManagementMotorUseCaseType()), null) as GetInsuranceManagementMotorUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeGetInsuranceManagementHomeUseCaseType()), null) as GetInsuranceManagementHomeUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeConfirmSuplementMotorUseCaseType()), null) as ConfirmSuplementMotorUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeConfirmSuplementHomeUseCaseType()), null) as ConfirmSuplementHomeUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeUpdateAdditionalCoverageMotorUseCaseType()), null) as UpdateAdditionalCoverageMotorUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeUpdateHomeUseCaseType()), null) as UpdateHomeUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeClientManagerType()), null) as ClientManager,
            (kodein as DKodeinAware).dkodein.Instance(TT(CoverageContractResumeLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        )
}
