/*
 * Captures the Activity type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import org.kodein.di.TypeReference

class ReportDocumentationNavigatorActivityType : TypeReference<Activity>()
