/*
 * Suspending request that loads the renewal payment types for a motor or home policy, stores them
 * in the shared Ref holders and then navigates. A loading dialog is shown first and cleared before
 * navigation.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class RenovationPeriodicityRequest(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val state: RenewalPaymentMethodState,
    private val responseRenovationHome: Ref.ObjectRef<ResponseRenovationHomeDomainModel?>,
    private val isOneItem: Ref.BooleanRef,
    private val responseRenovationMotor: Ref.ObjectRef<ResponseRenovationMotorDomainModel?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateToAlternativeState(EmaExtraData(RenewalPaymentMethodViewModel.SHOW_DIALOG_LOADING))
        // "H" marks a home renewal, anything else is a motor renewal
        val car = state.responseRenewalModel?.indVehiculo != "H"
        // A null responseRenewalModel or indVehiculo also makes car true, so the motor path is
        // taken.
        if (car) {
            responseRenovationMotor.element = viewModel.getRenovationMotor(state)
            // True only for exactly one entry: one pay type gives true and two give false. A null
            // response gives null == 1, which is false.
            isOneItem.element = responseRenovationMotor.element?.listTypePay?.size == 1

        } else {
            responseRenovationHome.element = viewModel.getRenovationHome(state)
            isOneItem.element = responseRenovationHome.element?.payTypeInfoList?.size == 1
        }
        viewModel.updateToNormalState()
        // One payment type leads to the error screen. Otherwise fractional payments open with both
        // refs, and the one not written here keeps its earlier value.
        if (isOneItem.element) {
            viewModel.navigateToErrorScreen()
        } else {
            viewModel.navigateToFractionalPayments(
                responseRenovationMotor.element,
                responseRenovationHome.element
            )
        }
    }
}
