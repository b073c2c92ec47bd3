/*
 * Failure callback that ignores the Throwable it receives and sends the user to the error screen.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import kotlinx.coroutines.CoroutineScope

internal class PersonalDataErrorHandler(private val viewModel: CoverageContractResumeViewModel) : suspend CoroutineScope.(Throwable) -> Unit by({
    viewModel.navigateToErrorScreen()
})
