/*
 * Kodein type token whose superclass type argument captures ConfirmChangesNavigator for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator

import org.kodein.di.TypeReference

class ConfirmChangesNavigatorTypeRef : TypeReference<ConfirmChangesNavigator>()
