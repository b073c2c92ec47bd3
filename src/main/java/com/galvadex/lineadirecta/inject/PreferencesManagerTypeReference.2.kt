package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Subclassing keeps PreferencesManager visible at runtime despite generic type erasure.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
