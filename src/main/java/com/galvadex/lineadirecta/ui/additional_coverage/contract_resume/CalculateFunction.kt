/*
 * Runs the price recalculation for the coverage being contracted. It picks the policy and calls
 * the motor or home update use case. The returned receipts, documentation type and effective date
 * go into the view-model state. Unless this is a client-data update, it then starts the
 * personal-data and insurance loads. Every step runs in the block given to
 * executeUseCaseWithException, whose trailing lambda leads to the error screen.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

/**
 * The instance is used as a plain function from state to Job. isUpdateClientData is fixed at
 * construction and decides whether the follow-up loads run.
 */
internal class CalculateFunction(
    private val viewModel: CoverageContractResumeViewModel,
    private val isUpdateClientData: Boolean
) : (CoverageContractResumeState) -> Job {
    override fun invoke(state: CoverageContractResumeState): Job =
        viewModel.executeUseCaseWithException({
            // Loading is shown first. updateToNormalState later replaces it, or navigation to the
            // error screen takes over.
            viewModel.updateToAlternativeState(EmaExtraData(CoverageContractResumeViewModel.LOADING))

            // Prefer the latest stored version of the policy, falling back to the one in the state;
            // with neither, the loading state is left and nothing is calculated
            val selectedPolice = viewModel.clientManager.getLastPolice(state.police?.ref ?: "")
                ?: state.police
                ?: return@executeUseCaseWithException viewModel.updateToNormalState()

            // Home and motor policies go through different update use cases. Both send the chosen
            // coverage id as coverageToContract.
            val receiptsList = if (!selectedPolice.isHome()) {
                // The vehicle indicator is derived from the policy type. Unlike the home request,
                // no entry date is sent here.
                viewModel.updateMotorUseCase.execute(RequestUpdateMotorManagementModel(
                    vehicleInd = selectedPolice.type.getIndVehicle(),
                    numsecRenov = selectedPolice.numsecRenov,
                    numsecVar = selectedPolice.numSecVar,
                    polRef = selectedPolice.ref,
                    coverageToContract = state.coverage?.id
                ))
            } else {
                // Only the home request carries an entry-into-force date, taken from
                // state.currentDate(), and the updateCoverage flag.
                viewModel.updateHomeUseCase.execute(RequestUpdateHomeManagementModel(
                    polRef = selectedPolice.ref,
                    numsecVar = selectedPolice.numSecVar,
                    numsecRenov = selectedPolice.numsecRenov,
                    fechaEntradaVigor = state.currentDate(),
                    updateCoverage = true,
                    coverageToContract = state.coverage?.id
                ))
            }

            viewModel.updateToNormalState {
                // The copy is built from the current state. The coverage, however, comes from the
                // state given to invoke.
                it.copy(
                    police = selectedPolice,
                    coverage = state.coverage,
                    receipts = receiptsList.receiptList,
                    documentationType = receiptsList.documentationType,
                    effectiveDate = receiptsList.effectiveDate
                )
            }

            // For a client-data update, the flow ends once the state holds the new receipts, and
            // neither follow-up load runs.
            if (isUpdateClientData) return@executeUseCaseWithException

            // Personal data is fetched for every documentation type other than NONE.
            if (receiptsList.documentationType != ResponseGenericSuplementModel.GenerateDocumentationType.NONE)
                viewModel.getPersonalData()

            // Reached on every path that is not a client-data update, after the optional
            // personal-data fetch.
            viewModel.getInsurance()
        }) {
            viewModel.navigateToErrorScreen()
        }
}
