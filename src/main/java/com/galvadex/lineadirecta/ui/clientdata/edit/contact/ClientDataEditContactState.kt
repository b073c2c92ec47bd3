/*
 * Holds the immutable state of the contact-editing form: email, mobile and home phones, and a
 * structured address. It also carries flags for the entry path and an editing step. Two derived
 * properties compute the analytics screen name and whether saving is allowed. Updates are made by
 * copying the data class.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.model.ProvinceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.RoadModel
import com.galvadex.lineadirecta.domain.model.TownModel

import es.babel.easymvvm.core.state.EmaBaseState

const val ADDRESS_LENGTH: Int = 5

/**
 * Every field has a default, so ClientDataEditContactState() is a valid empty form: blank strings,
 * empty address models, all flags false and step SHOW_FIELDS.
 */
data class ClientDataEditContactState(
    val fromSuplements: Boolean = false,
    val fromDocumentation: Boolean = false,
    val isFromCoverageContract: Boolean = false,
    val codeAnalytics: String = "",
    val emailField: String = "",
    val mobilePhoneField: String = "",
    val homePhoneField: String = "",
    val mobilePhoneNormal: String = "",
    val homePhoneNormal: String = "",
    val addressProvinceField: ProvinceModel = ProvinceModel(),
    val addressCityField: TownModel = TownModel(),
    val addressRoadField: RoadModel = RoadModel(),
    val addressNumberField: String = "",
    val addressFloorField: String = "",
    val addressDoorField: String = "",
    val addressZipCodeField: String = "",
    val addressZipCodeSuggested: String = "",
    val addressAdditionalInfoField: String = "",
    val postalAddress: Boolean = false,
    val postalAddressBeginning: Boolean = false,
    val isMobilePhoneDeleted: Boolean = false,
    val isHomePhoneDeleted: Boolean = false,
    val onlyHasCompanyPolices: Boolean = false,
    val step: ClientDataEditContactStateStep = ClientDataEditContactStateStep.SHOW_FIELDS,
    //email
    val emailNumSecEmail: String = "",
    val emailState: String = "",
    val emailUser: String = "",
    //movil
    val phoneType: String = "",
    val phoneTypePhone: RequestClientDataUpdatePhoneModel.PhoneType = RequestClientDataUpdatePhoneModel.PhoneType.MOBILE_PHONE_TYPE,
    val phoneState: String = "",
    val phoneNumSec: String = "",
    //fijo
    val homePhoneType: String = "",
    val homePhoneTypePhone: RequestClientDataUpdatePhoneModel.PhoneType = RequestClientDataUpdatePhoneModel.PhoneType.HOME_PHONE_TYPE,
    val homePhoneState: String = "",
    val homePhoneNumSec: String = ""
): EmaBaseState{
    // Recomputed on each read. For example, codeAnalytics "abc" gives
    // "abc_confirmacion_direccion_Nueva_Direccion", while an empty codeAnalytics always gives the
    // fixed edit-screen name.
    val screenName
        get() =
            if(codeAnalytics.isNotEmpty()) {
                String.format("%s_confirmacion_direccion_Nueva_Direccion", codeAnalytics)
            }else {
                "_home_misDatos_DatosContacto_Edicion"
            }

    // Both branches need a non-empty province value, city name and road name, plus a zip code of
    // exactly five characters, so "2800" fails and "28001" passes.
    val isSaveButtonEnabled : Boolean
        get() {
            // When postalAddress is true, the house number is not checked.
            return if(postalAddress) {
                addressProvinceField.value.isNotEmpty()
                        && addressCityField.name.isNotEmpty()
                        && addressRoadField.name.isNotEmpty()
                        && addressRoadField.name.length == 5
                        && addressZipCodeField.isNotEmpty()
                        && addressZipCodeField.length == 5
            } else {
                // When postalAddress is false, an empty addressNumberField alone keeps saving
                // disabled.
                addressProvinceField.value.isNotEmpty()
                        && addressCityField.name.isNotEmpty()
                        && addressRoadField.name.isNotEmpty()
                        && addressNumberField.isNotEmpty()
                        && addressZipCodeField.isNotEmpty()
                        && addressZipCodeField.length == 5
            }
        }

    enum class PhoneType {
        MOBILE,
        HOME
    }

    // SHOW_FIELDS is the default of step; the other values are named after single sections of the
    // form.
    enum class ClientDataEditContactStateStep {
        SHOW_FIELDS,
        EDITING_EMAIL,
        EDITING_MOBILE_PHONE,
        EDITING_HOME_PHONE,
        EDITING_ADDRESS
    }
}
