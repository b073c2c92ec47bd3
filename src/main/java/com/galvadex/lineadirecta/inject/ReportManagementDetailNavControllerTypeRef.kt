/*
 * Kodein type token capturing NavController, which ReportManagementDetailNavigatorBinding uses for
 * its lookup.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController

import org.kodein.di.TypeReference

class ReportManagementDetailNavControllerTypeRef : TypeReference<NavController>()
