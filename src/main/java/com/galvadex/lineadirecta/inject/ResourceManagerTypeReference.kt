/*
 * Type token that lets Kodein resolve ResourceManager by its full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class ResourceManagerTypeReference : TypeReference<ResourceManager>()
