/*
 * Type token that lets Kodein resolve LdaRepository by its full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class LdaRepositoryTypeReference : TypeReference<LdaRepository>()
