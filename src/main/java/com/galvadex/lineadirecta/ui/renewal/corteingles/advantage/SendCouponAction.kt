package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanBooleanRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel

internal class SendCouponAction(
    private val viewModel: AdvantageViewModel,
) : (AdvantageState) -> Unit {

    override fun invoke(data: AdvantageState) {
        viewModel.executeSessionUseCaseWithException({
            val postSendCouponEciUseCase = viewModel.postSendCouponEciUseCase
            // Email comes from the state first and falls back to the notification email in the
            // personal data; the channel code depends on isPenelope().
            val beanSendCouponEciFromAppModel = BeanSendCouponEciFromAppModel(
                ref = data.police?.ref,
                idRenovacion = data.responseRenewalModel?.numsecRenov,
                contrato = data.police?.numSecVar,
                val10 = data.price.toString(),
                codCanal = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta",
                nombre = data.responseClientDataMyPersonalDataModel?.nombre,
                apellidos = data.responseClientDataMyPersonalDataModel?.apellido1,
                email = data.emailNormal
                    ?: data.responseClientDataMyPersonalDataModel?.beanNotificacion?.emailNormal,
                codCondicionProducto = data.responseRenewalModel?.codigoTratamiento
            )

            val fResponse = postSendCouponEciUseCase.execute(beanSendCouponEciFromAppModel)
            val response = fResponse as BeanBooleanRetornoModel

            // Comparing with true treats a null flag as false, so a null result also shows the
            // validating dialog.
            if (response.bool == true) {
                viewModel.sentSuccesfullyDialog()
            } else {
                viewModel.validatingDialog()
            }

            // Runs after either dialog, so both outcomes return to the normal state.
            viewModel.updateToNormalState()
        }, {
            viewModel.updateToErrorState(error = it)
        })
    }
}
