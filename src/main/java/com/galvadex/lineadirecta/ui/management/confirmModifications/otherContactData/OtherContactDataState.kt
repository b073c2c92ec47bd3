/*
 * Immutable screen state holding the loaded personal-data model, an optional status string and an
 * analytics prefix.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel

import es.babel.easymvvm.core.state.EmaBaseState

data class OtherContactDataState(
    val state: String? = null,
    val clientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel = ResponseClientDataMyPersonalDataModel(),
    val codeAnalytics: String = "",
) : EmaBaseState {
    val screenName: String
        get() = if (codeAnalytics.isNotEmpty()) {
            String.format("%s_confirmacion_telefonoemail_OtrosDatos", codeAnalytics)
        } else {
            "_miPoliza"
        }
}
