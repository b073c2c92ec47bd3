/*
 * Runs the dashboard's first start on the view model. It switches to the alternative state, loads
 * user and insurance data, handles any redirect from the widget, then records the user's refPerson
 * as the analytics property "id_referenciaPersona".
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.analytics.UserPropertyAnalyticModel

/** Carga inicial del dashboard: datos de usuario, redirección desde el widget y analítica. */
internal class HomeDashboardViewModelOnStartFirstTime1(
    private val viewModel: HomeDashboardViewModel,
) {
    /**
     * This is a suspend function, so it must be called from a coroutine. The four view model steps
     * are called in the order shown.
     */
    suspend fun run() {
        with(viewModel) {
            updateToAlternativeState()
            useCaseGetUserAndInsuranceWithWelcomeMessageAndVersion()
            redirectFromWidget()
            checkDataState { state ->
                setUserPropertyAnalytic(
                    userPropertyAnalyticModel = UserPropertyAnalyticModel(
                        value = state.user.refPerson,
                        key = "id_referenciaPersona",
                    )
                )
            }
        }
    }
}
