package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import org.kodein.di.TypeReference

/**
 * Keeps NavController readable at run time for lookup by type.
 */
internal class ClientDataAddressSelectorNavigatorNavController : TypeReference<NavController>()
