/*
 * Loads the bank data and payer name for a policy, from the motor or the home insurance lookup.
 * The results are written into the view-model state, with a loading state shown in between.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The state is captured at construction, so the policy read is the one it held then.
 */
internal class InsuranceLoader(
    private val viewModel: CoverageContractResumeViewModel,
    private val state: CoverageContractResumeState
) {
    suspend operator fun invoke() {
        viewModel.updateToAlternativeState(EmaExtraData(CoverageContractResumeViewModel.LOADING))

        // With no policy, nothing is fetched and the loading state is left at once.
        state.police?.let { selectedPolice ->
            val bankData: ManagementBankModel
            val payerFullName: String

            // The motor result exposes payerFullName as a field, while the home result computes it
            // through getPayerFullName().
            if (!selectedPolice.isHome()) {
                viewModel.getMotorInsurance(selectedPolice).let {
                    bankData = it.bankData
                    payerFullName = it.payerFullName
                }
            } else {
                viewModel.getHomeInsurance(selectedPolice).let {
                    bankData = it.bankData
                    payerFullName = it.getPayerFullName()
                }
            }

            // The copy starts from the current state, not the captured one, so fields changed
            // since construction are kept.
            viewModel.updateToNormalState {
                it.copy(
                    bankData = bankData,
                    personalData = it.personalData,
                    payerFullName = payerFullName
                )
            }
        } ?: viewModel.updateToNormalState()
    }
}
