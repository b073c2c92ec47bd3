/*
 * Holds just one boolean response and is Java-serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseRenewalUpdateMotorDomainModel(
    val response: Boolean
) : Serializable
