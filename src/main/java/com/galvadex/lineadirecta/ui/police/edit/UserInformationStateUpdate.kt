/*
 * Turns the client's personal data into the contact email and address held in the police edit
 * state. Both are read from beanNotificacion. The address fields are mapped into an AddressModel
 * and converted with toContactAddress before a copy of the state is returned.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel

class UserInformationStateUpdate(
    private val personalData: ResponseClientDataMyPersonalDataModel
) : (EditPoliceState) -> EditPoliceState {

    override fun invoke(state: EditPoliceState): EditPoliceState {
        val email = personalData.beanNotificacion?.email.checkNull()
        // If beanNotificacion is null, every address field is null, yet the AddressModel is still
        // built and converted.
        val address = AddressModel(
            viaType = personalData.beanNotificacion?.tipoVia,
            name = personalData.beanNotificacion?.descri50Via,
            number = personalData.beanNotificacion?.numero,
            floor = personalData.beanNotificacion?.piso,
            door = personalData.beanNotificacion?.puerta,
            province = personalData.beanNotificacion?.descri30Provincia,
            town = personalData.beanNotificacion?.descri50Poblacion,
            postCode = personalData.beanNotificacion?.codPostal
        )
        // Only userAddress and userEmail change, and every other state field is carried over by
        // copy.
        return state.copy(
            userAddress = address.toContactAddress(),
            userEmail = email
        )
    }

}
