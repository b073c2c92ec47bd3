/*
 * Type reference that lets the penalties use case resolve an LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class GetPenaltiesLdaRepositoryRef : TypeReference<LdaRepository>()
