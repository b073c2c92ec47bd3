/*
 * Named TypeReference subclass that keeps ResourceManager readable at runtime for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class ResourceManagerTypeRef : TypeReference<ResourceManager>()
