/*
 * Kodein type token capturing NavController, which ReportTypeNavigatorBinding uses for its lookup.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController

import org.kodein.di.TypeReference

class ReportTypeNavControllerTypeRef : TypeReference<NavController>()
