/*
 * Reloads the client's personal data through the session use case runner and merges it into the
 * normal state. Price and renewal data are kept from the state passed in, and any failure switches
 * to the error state.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel

internal class UpdateDataAction(
    private val viewModel: AdvantageViewModel,
) : (AdvantageState) -> Unit {

    override fun invoke(it: AdvantageState) {
        viewModel.executeSessionUseCaseWithException(
            {
                val personalData: ResponseClientDataMyPersonalDataModel = viewModel.getClientDataMyPersonalDataUseCase.execute(Unit)

                // Inside copy, the unqualified responseSendCoupon is the receiver state's own
                // value, while price and responseRenewalModel come from the invoked state it.
                viewModel.updateToNormalState {
                    copy(
                        price = it.price,
                        email = personalData.beanNotificacion?.email,
                        emailNormal = personalData.beanNotificacion?.emailNormal,
                        responseRenewalModel = it.responseRenewalModel,
                        responseSendCoupon = responseSendCoupon,
                        responseClientDataMyPersonalDataModel = personalData
                    )
                }
            }, {
                viewModel.updateToErrorState(it)
            }
        )

    }

}
