/*
 * Kodein type token whose superclass type argument captures ManagementMotorNavigator for runtime
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorNavigator

import org.kodein.di.TypeReference

class ManagementMotorNavigatorTypeRef : TypeReference<ManagementMotorNavigator>()
