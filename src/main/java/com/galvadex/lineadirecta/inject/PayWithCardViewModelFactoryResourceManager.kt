/*
 * Subclasses TypeReference so Kodein can read ResourceManager as the resolved type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class PayWithCardViewModelFactoryResourceManager : TypeReference<ResourceManager>()
