/*
 * Type token that lets Kodein bind and retrieve ResourceManager by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

internal class ResourceManagerReference : TypeReference<ResourceManager>()
