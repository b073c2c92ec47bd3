/*
 * Captures LdaRepository as a runtime type so Kodein can look up its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import org.kodein.di.TypeReference

class ApiAddressLocationManagerLdaRepositoryTypeRef :
        TypeReference<LdaRepository>()
