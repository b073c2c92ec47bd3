/*
 * Builds a new confirmation state from fetched personal data. It copies the notification email,
 * mobile and address into the form fields and leaves the rest of the state as it was. The data is
 * given once at construction, and the instance is then applied to whatever state is current.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel

internal class ConfirmChangesRequestViewModelUserInformationUpdated(
    private val personalData: ResponseClientDataMyPersonalDataModel
) : (ConfirmChangesRequestState) -> ConfirmChangesRequestState {
    override fun invoke(state: ConfirmChangesRequestState): ConfirmChangesRequestState {
        // Email and mobile go through checkNull, while address parts pass as they are. A missing
        // notification bean therefore gives an address whose parts are all null, not a null
        // address.
        return state.copy(
            emailField = personalData.beanNotificacion?.email.checkNull(),
            mobilePhoneField = personalData.beanNotificacion?.movil.checkNull(),
            addressField = AddressModel(
                personalData.beanNotificacion?.tipoVia,
                personalData.beanNotificacion?.descri50Via,
                personalData.beanNotificacion?.numero,
                personalData.beanNotificacion?.piso,
                personalData.beanNotificacion?.puerta,
                personalData.beanNotificacion?.descri30Provincia,
                personalData.beanNotificacion?.descri50Poblacion,
                personalData.beanNotificacion?.codPostal
            )
        )
    }
}
