/*
 * Serializable wrapper for one registrationPlate string, empty by default when not supplied.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestMotorManagementRegistrationPlateApi(
    val registrationPlate: String = ""
) : Serializable
