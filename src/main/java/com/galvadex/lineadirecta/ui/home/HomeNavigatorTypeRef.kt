/*
 * Captures HomeNavigator as a Kodein TypeReference subclass, usable as a binding or lookup key.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.navigation.HomeNavigator

import org.kodein.di.TypeReference

class HomeNavigatorTypeRef : TypeReference<HomeNavigator>()
