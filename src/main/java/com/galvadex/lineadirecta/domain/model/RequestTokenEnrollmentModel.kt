/*
 * Carries an enrollment token, a language and device data, together with a callback that takes any
 * reported Throwable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestTokenEnrollmentModel(
    val token: String,
    val language: String,
    val deviceData: RequestDeviceDataModel,
    val errorListener: (Throwable) -> Unit
) : Serializable
