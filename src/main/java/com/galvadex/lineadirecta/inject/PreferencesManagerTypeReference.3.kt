package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

/**
 * Keeps PreferencesManager's type available at runtime, since generic arguments are otherwise
 * erased.
 */
class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
