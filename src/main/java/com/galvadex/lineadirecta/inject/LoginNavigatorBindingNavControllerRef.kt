/*
 * Subclassing TypeReference keeps NavController's type readable at runtime despite erasure.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import org.kodein.di.TypeReference

class LoginNavigatorBindingNavControllerRef : TypeReference<NavController>()
