/*
 * Captures the ClientDataUpdateEmailUseCase type so it survives erasure for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import org.kodein.di.TypeReference

internal class Binding177ClientDataUpdateEmailUseCaseType : TypeReference<ClientDataUpdateEmailUseCase>()
