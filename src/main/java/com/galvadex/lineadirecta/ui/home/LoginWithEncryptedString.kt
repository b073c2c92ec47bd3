/*
 * Fetches a web URI for the policy's ref and opens it in the browser. The alternative state is set
 * while the use case runs and is restored to normal before navigating.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator

internal suspend fun HomeViewModel.loginWithEncryptedString(data: PoliceModel) {
    updateToAlternativeState()
    val url = getUriTokenWebUseCase.execute(
        GetUriTokenWebUseCase.Input(
            refPolice = data.ref
        )
    )
    updateToNormalState()
    navigate(HomeNavigator.Navigation.GoWebBrowser(url))
}
