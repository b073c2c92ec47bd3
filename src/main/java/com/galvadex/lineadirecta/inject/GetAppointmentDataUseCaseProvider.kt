/*
 * Acts as a Kodein no-argument binding function. Each call builds a new GetAppointmentDataUseCase
 * whose only dependency is an LdaRepository fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetAppointmentDataUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> GetAppointmentDataUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GetAppointmentDataUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return GetAppointmentDataUseCase(
            kodein.Instance(
                TT(GetAppointmentDataLdaRepositoryType())
            )
        )
    }
}
