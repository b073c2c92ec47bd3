/*
 * Type key that HomeViewModelFactory uses to look up ResourceManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class HomeResourceManagerReference : TypeReference<ResourceManager>()
