package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

/**
 * Invoking with a state runs InsuranceLoader on it, with failures routed to
 * InsuranceErrorHandler.
 */
internal class GetInsuranceHandler(private val viewModel: CoverageContractResumeViewModel) : (CoverageContractResumeState) -> Unit by({
    viewModel.executeSessionUseCaseWithException(
        { InsuranceLoader(viewModel, it)() },
        { InsuranceErrorHandler(viewModel)(it) },
    )
})
