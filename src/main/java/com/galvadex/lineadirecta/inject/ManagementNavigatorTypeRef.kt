/*
 * Kodein type token whose superclass type argument captures ManagementNavigator for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.ManagementNavigator

import org.kodein.di.TypeReference

class ManagementNavigatorTypeRef : TypeReference<ManagementNavigator>()
