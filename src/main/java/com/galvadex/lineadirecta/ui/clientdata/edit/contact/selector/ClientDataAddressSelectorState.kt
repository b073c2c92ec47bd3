/*
 * Immutable screen state for the address selector. It holds the query, the result items and the
 * Type that chooses whether provinces, towns or roads are listed.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector

import com.galvadex.lineadirecta.domain.model.ClientDataAddressSelectorItemModel
import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedState

import es.babel.easymvvm.core.state.EmaBaseState

data class ClientDataAddressSelectorState(
    val title: String = "",
    val heading: String = "",
    val type: Type,
    val query: String = "",
    val searchTextPosition: Int = -1,
    val items: List<ClientDataAddressSelectorItemModel> = emptyList(),
    val showMain: Boolean = true,
    val codProvincia: String = "",
    val codPoblacion: String = "",
    val codeAnalytics: String = "",
    val reportInvolvedState: ReportInvolvedState = ReportInvolvedState()
) : EmaBaseState {

    /**
     * The analytics screen name is built only when codeAnalytics is set. "X" gives
     * "X_confirmacion_direccion_Nueva_Direccion_Sugerida", and an empty code gives an empty
     * string.
     */
    fun getScreenName() =
        if (codeAnalytics.isNotEmpty()) "${codeAnalytics}_confirmacion_direccion_Nueva_Direccion_Sugerida"
        else ""

    enum class Type {
        PROVINCE,
        TOWN,
        ROAD
    }
}
