/*
 * Kodein type token whose superclass type argument captures AdditionalCoverageNavigator for
 * runtime lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.AdditionalCoverageNavigator

import org.kodein.di.TypeReference

class AdditionalCoverageNavigatorTypeRef : TypeReference<AdditionalCoverageNavigator>()
