/*
 * Captures ResourceManager as a runtime type token for container lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

internal class ContextNotificationManagerResourceRef : TypeReference<ResourceManager>()
