/*
 * Holds the screen state for confirming a changed phone/email or postal address, plus the policy
 * and documentation context it came from, and derives the analytics screen name from the
 * confirmation type. Defaults describe a phone/email confirmation for a car policy with no policy
 * loaded.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ConfirmChangesRequestState(
    val emailField: String = "",
    val mobilePhoneField: String = "",
    val addressField: AddressModel = AddressModel(),
    val type: ConfirmChangesRequestStateType = ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL,
    val typePolice: PoliceModel.Type = PoliceModel.Type.CAR,
    val comeFromEditPolice : Boolean = false,
    val police: PoliceModel? = null,
    val codeAnalytics: String = "",
    val hayDocsPendientesEnviar: Boolean? = false,
    val documentIsTypeRescision: Boolean? = false,
    val beanListadosDocumentosDescargaEnvioModel: BeanListadosDocumentosDescargaEnvioModel? = null,
    val documentationModel: DocumentationDownloadModel? = null

): EmaBaseState {

    /**
     * Selects which confirmation variant is shown, and so which screen name getScreenName returns.
     */
    enum class ConfirmChangesRequestStateType {
        CONFIRM_PHONE_EMAIL,
        CONFIRM_ADDRESS,
        CONFIRM_ADDRESS_FROM_DOCUMENTATION
    }

    /**
     * CONFIRM_ADDRESS reaches the else branch, so codeAnalytics "abc" yields
     * "abc_confirmacion_direccion".
     */
    fun getScreenName() : String {
        return when(type) {
            ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                "${codeAnalytics}_confirmacion_telefonoemail"
            }

            // This branch ignores codeAnalytics, so the documentation address screen always
            // reports the same fixed name.
            ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION -> {
                "_miPoliza_detalle_documentacion_direccionEnvio"
            }

            else -> "${codeAnalytics}_confirmacion_direccion"
        }
    }
}
