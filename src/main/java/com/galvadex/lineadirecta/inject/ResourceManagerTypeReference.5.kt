package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

/**
 * Subclassing keeps ResourceManager in the superclass signature despite JVM erasure.
 */
internal class ResourceManagerTypeReference : TypeReference<ResourceManager>()
