/*
 * Keeps the ResourceManager type at runtime for Kodein instance resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class Binding8ResourceManagerRef : TypeReference<ResourceManager>()
