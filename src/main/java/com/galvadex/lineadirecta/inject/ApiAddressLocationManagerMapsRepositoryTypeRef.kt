/*
 * Captures MapsRepository as a runtime type so Kodein can look up its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.MapsRepository
import org.kodein.di.TypeReference

class ApiAddressLocationManagerMapsRepositoryTypeRef :
        TypeReference<MapsRepository>()
