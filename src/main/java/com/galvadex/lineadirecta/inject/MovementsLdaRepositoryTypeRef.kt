/*
 * Captures LdaRepository as a runtime type for GetSumaMovementsUseCaseBinding's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

@Suppress("ClassName")
class MovementsLdaRepositoryTypeRef : TypeReference<LdaRepository>()
