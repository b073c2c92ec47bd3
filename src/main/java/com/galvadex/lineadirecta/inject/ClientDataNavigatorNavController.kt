package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import org.kodein.di.TypeReference

/**
 * Captures the NavController type for the Kodein lookup.
 */
class ClientDataNavigatorNavController : TypeReference<NavController>()
