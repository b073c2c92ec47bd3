package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

/**
 * Concrete subclass keeps ResourceManager readable at runtime despite generic erasure.
 */
class RememberedLoginProviderResourceManagerRef : TypeReference<ResourceManager>()
