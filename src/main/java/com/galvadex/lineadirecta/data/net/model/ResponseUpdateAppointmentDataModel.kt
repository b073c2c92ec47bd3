/*
 * Carries one nullable flag, so it has three states: true, false or absent.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseUpdateAppointmentDataModel(
    val bool: Boolean?
) : Serializable
