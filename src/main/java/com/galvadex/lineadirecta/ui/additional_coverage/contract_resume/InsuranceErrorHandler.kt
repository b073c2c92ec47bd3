/*
 * Any error, of whatever type, leads straight to the view model's error screen.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

internal class InsuranceErrorHandler(private val viewModel: CoverageContractResumeViewModel) {
    suspend operator fun invoke(error: Throwable) {
        viewModel.navigateToErrorScreen()
    }
}
