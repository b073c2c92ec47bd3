/*
 * Type reference that lets the sinister list use case resolve an LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class GetSinisterListLdaRepositoryRef : TypeReference<LdaRepository>()
