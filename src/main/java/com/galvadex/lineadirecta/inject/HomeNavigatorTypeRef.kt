/*
 * Kodein type token whose superclass type argument captures HomeNavigator for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorTypeRef : TypeReference<HomeNavigator>()
