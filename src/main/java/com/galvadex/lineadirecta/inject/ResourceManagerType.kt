/*
 * Kodein type reference for ResourceManager, usable anywhere inside this module.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

internal class ResourceManagerType : TypeReference<ResourceManager>()
