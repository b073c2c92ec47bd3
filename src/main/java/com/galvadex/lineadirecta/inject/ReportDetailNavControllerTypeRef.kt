/*
 * Kodein type token capturing NavController, which ReportDetailNavigatorBinding uses for its
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController

import org.kodein.di.TypeReference

class ReportDetailNavControllerTypeRef : TypeReference<NavController>()
