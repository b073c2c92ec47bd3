package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

/**
 * [ResourceManager] DI Kodein definition,
 * which is declared here to make accessible within this submodule only.
 */
@Suppress("ClassName")
internal class ResourceManagerTypeReference : TypeReference<ResourceManager>()
