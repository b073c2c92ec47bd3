/*
 * Provides UpdateAppointmentDataUseCase, constructed with the container's LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.UpdateAppointmentDataUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The lookup runs when this lambda is invoked, so LdaRepository must already be bound.
 */
internal val UpdateAppointmentDataUseCaseBinding: NoArgBindingKodein<Any>.() -> UpdateAppointmentDataUseCase = {
    UpdateAppointmentDataUseCase(instance<LdaRepository>())
}
