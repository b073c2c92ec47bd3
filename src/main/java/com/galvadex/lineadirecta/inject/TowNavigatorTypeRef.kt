/*
 * Kodein type token whose superclass type argument captures TowNavigator for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.TowNavigator

import org.kodein.di.TypeReference

class TowNavigatorTypeRef : TypeReference<TowNavigator>()
