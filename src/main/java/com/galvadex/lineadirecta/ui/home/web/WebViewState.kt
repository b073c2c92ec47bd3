/*
 * Immutable screen state that holds the page model, which is null until loaded, and the step being
 * shown.
 */
package com.galvadex.lineadirecta.ui.home.web

import com.galvadex.lineadirecta.model.WebModel

import es.babel.easymvvm.core.state.EmaBaseState

data class WebViewState(
    val webModel: WebModel? = null,
    val step: WebViewStateStep = WebViewStateStep.DETALLE_POLIZA,

    ) : EmaBaseState {
    enum class WebViewStateStep {
        RENEWAL, DETALLE_POLIZA
    }
}
