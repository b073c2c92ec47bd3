/*
 * Kodein type token whose superclass type argument captures NavController for lookup.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController

import org.kodein.di.TypeReference

class NavControllerTypeRef : TypeReference<NavController>()
