/*
 * Holds a single result string, empty by default, and implements java.io.Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseManagementMotorColorModel(val result: String = "") : Serializable
