package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

/**
 * Type token used wherever a ResourceManager instance is resolved from the container.
 */
class ResourceManagerTypeReference : TypeReference<ResourceManager>()
