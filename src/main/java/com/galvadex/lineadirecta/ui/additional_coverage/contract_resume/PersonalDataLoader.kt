/*
 * Coroutine body that shows the loading state, fetches the client's personal data and then returns
 * to the normal state with that data stored.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class PersonalDataLoader(private val viewModel: CoverageContractResumeViewModel) : suspend CoroutineScope.() -> Unit by({
    viewModel.updateToAlternativeState(EmaExtraData(CoverageContractResumeViewModel.LOADING))
    val clientPersonalData = viewModel.getMyPersonalDataUseCase.execute(Unit)
    /**
     * If execute throws, this update is never reached.
     */
    viewModel.updateToNormalState(PersonalDataStateUpdate(clientPersonalData))
})
