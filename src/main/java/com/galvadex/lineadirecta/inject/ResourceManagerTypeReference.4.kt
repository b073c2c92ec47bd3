package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

/**
 * The subclass captures ResourceManager as a runtime type for Kodein resolution.
 */
class ResourceManagerTypeReference: TypeReference<ResourceManager>()
