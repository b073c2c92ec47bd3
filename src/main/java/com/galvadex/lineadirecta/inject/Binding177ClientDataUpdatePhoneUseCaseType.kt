/*
 * Captures the ClientDataUpdatePhoneUseCase type at runtime, keeping its generic argument for
 * Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import org.kodein.di.TypeReference

internal class Binding177ClientDataUpdatePhoneUseCaseType : TypeReference<ClientDataUpdatePhoneUseCase>()
