package com.galvadex.lineadirecta.ui.renewal

/**
 * Función que se encarga de gestionar cuando no se ha podido realizar el pago
 */
internal fun RenewalDashboardViewModel.onPayRenewalError(error: Throwable) {
    // Shows the error state with a new Throwable, whatever error was received.
    updateToErrorState(Throwable())
}
