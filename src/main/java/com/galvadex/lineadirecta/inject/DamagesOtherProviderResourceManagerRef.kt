/*
 * Subclassing TypeReference keeps ResourceManager readable at runtime for type-based Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class DamagesOtherProviderResourceManagerRef : TypeReference<ResourceManager>()
