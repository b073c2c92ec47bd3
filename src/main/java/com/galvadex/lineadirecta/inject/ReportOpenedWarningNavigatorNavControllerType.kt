/*
 * Captures the NavController type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import org.kodein.di.TypeReference

class ReportOpenedWarningNavigatorNavControllerType : TypeReference<NavController>()
