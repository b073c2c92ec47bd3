/*
 * Starts the personal data load through the view model's session use case runner, with failures
 * going to PersonalDataErrorHandler.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

internal class PersonalDataHandler(val viewModel: CoverageContractResumeViewModel) : (CoverageContractResumeState) -> Unit by({
    /**
     * Nothing is loaded while the state has no police.
     */
    it.police?.let { policeModel ->
        viewModel.executeSessionUseCaseWithException(
            PersonalDataLoader(viewModel),
            PersonalDataErrorHandler(viewModel),
        )
    }
})
