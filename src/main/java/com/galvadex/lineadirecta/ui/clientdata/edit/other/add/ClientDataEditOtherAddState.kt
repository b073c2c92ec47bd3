/*
 * Holds the immutable state of the screen that adds an email or a mobile phone. The current step
 * selects which field is being edited and which analytics screen name is reported. codeAnalytics
 * changes that name only for the phone step.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other.add

import es.babel.easymvvm.core.state.EmaBaseState

data class ClientDataEditOtherAddState(
    val default: Boolean = false,
    val fieldString: String = "",
    val step: ClientDataEditOtherAddStateStep = ClientDataEditOtherAddStateStep.EDITING_EMAIL,
    val comeFromSuplements: Boolean = false,
    val codeAnalytics: String = ""
) : EmaBaseState {

    /**
     * Each constant is one input mode of the screen, and screenName maps each of them to a screen
     * name.
     */
    enum class ClientDataEditOtherAddStateStep {
        EDITING_EMAIL,
        EDITING_MOBILE_PHONE,
        EDITING_EMAIL_FROM_RENEWAL;
    }

    val screenName: String
        get() = when (step) {
            ClientDataEditOtherAddStateStep.EDITING_EMAIL -> {
                "_miPoliza_detalle_miRenovacion_FaltaEmail_Aniadir"
            }
            // This step reports the same name as EDITING_EMAIL, so analytics cannot tell the two
            // email entry paths apart.
            ClientDataEditOtherAddStateStep.EDITING_EMAIL_FROM_RENEWAL -> {
                "_miPoliza_detalle_miRenovacion_FaltaEmail_Aniadir"
            }
            ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE -> {
                // For example, codeAnalytics "abc" gives
                // "abc_confirmacion_telefonoemail_OtrosDatos_Nuevo_Telef". The default empty code
                // falls back to the fixed "telefono" edition name.
                if(codeAnalytics.isNotEmpty()){
                    String.format("%s_confirmacion_telefonoemail_OtrosDatos_Nuevo_Telef", codeAnalytics)
                }else{
                    String.format("_home_misDatos_OtrosDatos_Edicion_%s", "telefono")
                }
            }
        }
}
