/*
 * Type token that lets Kodein resolve the ResourceManager binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

internal class PoliceDetailResourceManagerType : TypeReference<ResourceManager>()
