package com.galvadex.lineadirecta.inject

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [String]
 */
class StringTypeReference : TypeReference<String>()
