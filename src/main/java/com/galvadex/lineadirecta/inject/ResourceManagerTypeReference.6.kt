package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [ResourceManager]
 */
class ResourceManagerTypeReference : TypeReference<ResourceManager>()
