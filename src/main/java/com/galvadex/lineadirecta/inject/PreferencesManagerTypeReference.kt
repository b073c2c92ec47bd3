/*
 * Named TypeReference subclass that carries the PreferencesManager type for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

class PreferencesManagerTypeReference : TypeReference<PreferencesManager>()
