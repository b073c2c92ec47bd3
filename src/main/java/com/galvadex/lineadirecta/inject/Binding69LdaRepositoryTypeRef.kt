/*
 * Captures LdaRepository as a runtime Kodein type token for binding lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class Binding69LdaRepositoryTypeRef :
        TypeReference<LdaRepository>()
