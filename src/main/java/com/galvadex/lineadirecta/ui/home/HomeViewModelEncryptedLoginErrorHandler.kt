/*
 * Error handler bound to a HomeViewModel and a policy. Invoking it puts that view model into the
 * error state with the given throwable.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import kotlinx.coroutines.CoroutineScope

class HomeViewModelEncryptedLoginErrorHandler(
    private val viewModel: HomeViewModel,
    private val data: PoliceModel
) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        viewModel.updateToErrorState(e)
    }
}
