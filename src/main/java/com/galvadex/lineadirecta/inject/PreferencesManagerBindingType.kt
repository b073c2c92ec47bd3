/*
 * Keeps PreferencesManager as a runtime type for a Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

class PreferencesManagerBindingType : TypeReference<PreferencesManager>()
