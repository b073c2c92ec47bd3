/*
 * Kodein type token whose superclass type argument captures CoverageContractNavigator for runtime
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.CoverageContractNavigator

import org.kodein.di.TypeReference

class CoverageContractNavigatorTypeRef : TypeReference<CoverageContractNavigator>()
