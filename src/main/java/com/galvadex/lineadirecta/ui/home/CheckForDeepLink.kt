/*
 * Launches a coroutine in viewModelScope that decrypts the given key through the use case and
 * passes the result to checkTowState. Any Throwable from either step reaches a handler that does
 * nothing.
 */
package com.galvadex.lineadirecta.ui.home

import androidx.lifecycle.viewModelScope
import com.galvadex.lineadirecta.domain.usecase.GetDecryptedTowPkInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HomeDashboardViewModel.checkTowPkForDeepLink(pkExtViajero: String) {
    viewModelScope.launch {
        try {
            val towPk = getDecryptedTowPkUseCase.execute(GetDecryptedTowPkInput(pkExtViajero))
            checkTowState(towPk)
        } catch (throwable: Throwable) {
            onCheckForDeepLinkError(throwable)
        }
    }
}

// Errors while decrypting the deep link id are ignored
private val onCheckForDeepLinkError: suspend CoroutineScope.(Throwable) -> Unit = {}
