/*
 * Wraps one registration plate string, empty by default, as value-compared data.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestManagementMotorRegistrationPlateModel(val registrationPlate : String = "")
