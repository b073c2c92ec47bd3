/*
 * Carries the ResourceManager type for the receipt list lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class ListReceiptsResourceManagerRef : TypeReference<ResourceManager>()
