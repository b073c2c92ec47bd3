package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

/**
 * Invoking with a state runs GetInsuranceLoader on it, with failures routed to
 * GetInsuranceErrorHandler.
 */
internal class GetInsuranceHandler(private val viewModel: CoverageContractResumeViewModel) : (CoverageContractResumeState) -> Unit by({
    viewModel.executeSessionUseCaseWithException(
        loader = GetInsuranceLoader(viewModel, it),
        errorHandler = GetInsuranceErrorHandler(viewModel),
    )
})
