package com.galvadex.lineadirecta.domain.handlers

import com.galvadex.lineadirecta.domain.model.PoliceDetailModel
import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel

/**
 * Handler encargado de almacenar los estados [statePolice] [comesFromTow] [requestOpenReport]
 * [comesFromInjury]
 * todos variables MUY IMPORTANTES estas se usarán en la aplicación para saber cómo se mostrará o ocultará ciertos componentes
 *
 * @property statePolice
 * @property comesFromTow
 * @property requestOpenReport
 * @property comesFromInjury
 */
data class HandlerStates(
        //Handler para policía
        var statePolice: PoliceDetailModel? = null,
        var comesFromTow: Boolean = false,
        var requestOpenReport: RequestOpenReportModel? = null,
        var comesFromInjury: Boolean = false
) {
    /**
     * Restores the constructor defaults, both models to null and both flags to false, so
     * components shown or hidden from these states return to their starting display.
     */
    fun clear() {
        statePolice = null
        comesFromTow = false
        requestOpenReport = null
        comesFromInjury = false
    }
}
