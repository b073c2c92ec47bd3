package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import org.kodein.di.TypeReference

/**
 * Reference of [NavController] to provide [ManagementMotorNavigatorFactory]
 */
class ManagementMotorNavControllerRef : TypeReference<NavController>()
