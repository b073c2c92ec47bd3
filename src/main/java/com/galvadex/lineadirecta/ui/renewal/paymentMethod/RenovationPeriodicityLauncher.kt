/*
 * Starts the renewal periodicity load as a job via executeUseCaseWithException, pairing the
 * request with a handler that opens the error screen on failure. The Ref holders are passed
 * through as they are, so the request's writes are visible to whoever made the launcher.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

internal class RenovationPeriodicityLauncher(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val responseRenovationHome: Ref.ObjectRef<ResponseRenovationHomeDomainModel?>,
    private val isOneItem: Ref.BooleanRef,
    private val responseRenovationMotor: Ref.ObjectRef<ResponseRenovationMotorDomainModel?>,
) : (RenewalPaymentMethodState) -> Job {
    override fun invoke(state: RenewalPaymentMethodState): Job =
        viewModel.executeUseCaseWithException(
            RenovationPeriodicityRequest(
                viewModel,
                state,
                responseRenovationHome,
                isOneItem,
                responseRenovationMotor,
            )::invoke,
            RenovationPeriodicityErrorHandler(viewModel)::invoke,
        )
}
