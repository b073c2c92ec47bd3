/*
 * Kodein type token capturing Activity, which ContextHardwareManagerBinding uses to resolve its
 * activity.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity

import org.kodein.di.TypeReference

class ContextHardwareManagerActivityTypeRef : TypeReference<Activity>()
