/*
 * Builds a coupon request from the advantage state and sends it through the view model's session
 * use case runner. It then shows a sent or a validating dialog and returns to the normal state,
 * while failures go to the error state.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel

internal class SendCouponAction(
    private val viewModel: AdvantageViewModel,
) : (AdvantageState) -> Unit {

    override fun invoke(data: AdvantageState) {
        viewModel.executeSessionUseCaseWithException({
            val postSendCouponEciUseCase = viewModel.postSendCouponEciUseCase
            // Email prefers the state's emailNormal and falls back to the notification email in
            // the personal data. currentApp depends on isPenelope, and the price is sent in its
            // string form.
            val beanSendCouponEciFromAppModel = BeanSendCouponEciFromAppModel(
                polRef = data.police?.ref,
                numsecRenov = data.responseRenewalModel?.numsecRenov,
                numsecVar = data.police?.numSecVar,
                totalAmount = data.price.toString(),
                currentApp = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta",
                name = data.responseClientDataMyPersonalDataModel?.nombre,
                surname = data.responseClientDataMyPersonalDataModel?.apellido1,
                email = data.emailNormal
                    ?: data.responseClientDataMyPersonalDataModel?.beanNotificacion?.emailNormal,
                treatmentCode = data.responseRenewalModel?.codigoTratamiento
            )

            val response = postSendCouponEciUseCase.execute(beanSendCouponEciFromAppModel)

            // Only an explicit true counts as success, so false or null both lead to the
            // validating dialog.
            if (response.bool == true) {
                viewModel.sentSuccesfullyDialog()
            } else {
                viewModel.validatingDialog()
            }

            viewModel.updateToNormalState()
        }, {
            viewModel.updateToErrorState(it)
        })
    }
}
