package com.galvadex.lineadirecta.inject

import android.app.Activity
import org.kodein.di.TypeReference

/**
 * Reference of [Activity] to provide [ManagementMotorNavigatorFactory]
 */
class ManagementMotorActivityRef : TypeReference<Activity>()
