package com.galvadex.lineadirecta.ui.renewal

/**
 * Función que se encarga de gestionar cuando no se ha podido obtener el detalle de las tarjetas bancarias
 */
internal fun RenewalDashboardViewModel.onCardDetailError(error: Throwable) {
    // The received error reaches the error state unchanged.
    updateToErrorState(error)
}
