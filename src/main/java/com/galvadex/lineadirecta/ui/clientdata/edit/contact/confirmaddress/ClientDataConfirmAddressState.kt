/*
 * Holds the state of an address confirmation screen: flags for the original and suggested options,
 * the suggested address as separate text fields with province, city and road codes, the nested
 * contact edit state, and an analytics code that picks the page name.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress

import com.galvadex.lineadirecta.domain.model.SuggestedAddressModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import es.babel.easymvvm.core.state.EmaBaseState

data class ClientDataConfirmAddressState(
    val original: Boolean = false,
    val ClientDataEditContactState: ClientDataEditContactState = ClientDataEditContactState(),
    val suggested: Boolean = false,
    val suggestedAddressProvinceField: String = "",
    val suggestedAddressCityField: String = "",
    val suggestedAddressRoadField: String = "",
    val suggestedAddressNumberField: String = "",
    val suggestedAddressFloorField: String = "",
    val suggestedAddressDoorField: String = "",
    val suggestedAddressBoxNumberField: String = "",
    val suggestedAddressZipCodeField: String = "",
    val codCity: String = "",
    val codRoad: String = "",
    val postalAddress: Boolean = false,
    val codProvince: String = "",
    val suggestedAddressAdditionalInfoField: String = "",
    val codeAnalytics: String = "",
    val suggestedAddress: SuggestedAddressModel = SuggestedAddressModel()
) : EmaBaseState {
    /**
     * The page name is computed again on each read, so it always matches the current
     * codeAnalytics; an empty code keeps the default name.
     */
    val screenName: String
        get() {
            var pageName = "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion_Sugerida"
            if (codeAnalytics.isNotEmpty()) {
                // The code goes in front of a fixed suffix, so codeAnalytics "X" gives
                // "X_confirmacion_direccion_Nueva_Direccion_Sugerida".
                pageName = String.format("%s_confirmacion_direccion_Nueva_Direccion_Sugerida", codeAnalytics)
            }
            return pageName
        }
}
