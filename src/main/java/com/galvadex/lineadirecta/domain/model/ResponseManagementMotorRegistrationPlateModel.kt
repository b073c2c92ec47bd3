/*
 * Holds a single result string, empty by default, and is not Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseManagementMotorRegistrationPlateModel(val result: String = "")
