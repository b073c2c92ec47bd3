/*
 * Invoked with the resume state, it hands the view model a SubmitCoverageAction built from itself
 * and that state, with a fallback lambda that opens the error screen.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

internal class SubmitCoverageClickedHandler(
    val viewModel: CoverageContractResumeViewModel
) : (CoverageContractResumeState) -> Unit {
    override fun invoke(state: CoverageContractResumeState) {
        viewModel.executeSessionUseCaseWithException(
            SubmitCoverageAction(
                this,
                state
            ),
            {
                viewModel.navigateToErrorScreen()
            })
    }
}
