/*
 * Captures HomeViewModel as a Kodein TypeReference subclass, usable as a binding or lookup key.
 */
package com.galvadex.lineadirecta.ui.home

import org.kodein.di.TypeReference

class HomeViewModelTypeRef : TypeReference<HomeViewModel>()
