/*
 * Kodein type token capturing Activity, which ReportManagementDetailNavigatorBinding uses for its
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity

import org.kodein.di.TypeReference

class ReportManagementDetailActivityTypeRef : TypeReference<Activity>()
