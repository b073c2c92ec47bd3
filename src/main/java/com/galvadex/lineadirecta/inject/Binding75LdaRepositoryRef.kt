/*
 * Names the LdaRepository type as a Kodein type reference for container lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class Binding75LdaRepositoryRef : TypeReference<LdaRepository>()
