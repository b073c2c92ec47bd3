package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.model.BeanNotificacion
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Loads the client's notification contact data into the form. An empty email or phone is shown as
 * the "not informed" text, which the focus actions compare against. The address fields are left
 * as they are: they hold the new address being entered.
 */
internal fun userInformationUpdatedAction(
    viewModel: ClientDataEditContactViewModel
): (ClientDataEditContactState) -> Unit = {
    viewModel.executeSessionUseCaseWithException({
        viewModel.updateToAlternativeState(EmaExtraData(ClientDataEditContactViewModel.DIALOG_LOADING))
        val personalData = viewModel.getMyPersonalDataUseCase.execute(Unit)
        val notification = personalData.beanNotificacion ?: BeanNotificacion()
        val notInformed = viewModel.resourceManager.getClientDataNotInformed()
        viewModel.updateToNormalState { state: ClientDataEditContactState ->
            state.copy(
                emailField = notification.email.takeUnless { it.isNullOrEmpty() } ?: notInformed,
                mobilePhoneField = notification.movil.takeUnless { it.isNullOrEmpty() } ?: notInformed,
                homePhoneField = notification.fijo.takeUnless { it.isNullOrEmpty() } ?: notInformed,
                mobilePhoneNormal = notification.movilNormal.orEmpty(),
                homePhoneNormal = notification.fijoNormal.orEmpty(),
                emailNumSecEmail = notification.emailNumSec?.toString().orEmpty(),
                emailState = notification.emailEstado.orEmpty(),
                phoneState = notification.movilEstado.orEmpty(),
                phoneNumSec = notification.movilNumSec?.toString().orEmpty(),
                homePhoneState = notification.fijoEstado.orEmpty(),
                homePhoneNumSec = notification.fijoNumSec?.toString().orEmpty(),
                isMobilePhoneDeleted = notification.movil.isNullOrEmpty(),
                isHomePhoneDeleted = notification.fijo.isNullOrEmpty()
            )
        }
    }, {
        viewModel.onServerErrorAnalyticClientDataContact()
        viewModel.updateToErrorState(it)
    })
}
