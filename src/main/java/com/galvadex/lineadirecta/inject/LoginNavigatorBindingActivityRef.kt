/*
 * Subclassing TypeReference keeps the Activity type available to Kodein at runtime.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import org.kodein.di.TypeReference

class LoginNavigatorBindingActivityRef : TypeReference<Activity>()
