/*
 * Kodein type token capturing Activity, which ReportTypeNavigatorBinding uses for its lookup.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity

import org.kodein.di.TypeReference

class ReportTypeActivityTypeRef : TypeReference<Activity>()
