/*
 * Kodein type token whose superclass type argument captures CallUsErrorNavigator for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.CallUsErrorNavigator

import org.kodein.di.TypeReference

class CallUsErrorNavigatorTypeRef : TypeReference<CallUsErrorNavigator>()
